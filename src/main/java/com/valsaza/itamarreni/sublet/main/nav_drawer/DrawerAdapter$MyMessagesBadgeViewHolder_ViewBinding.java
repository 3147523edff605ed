/*
 * Connects a MyMessagesBadgeViewHolder to the messages row: the constructor looks up the badge
 * icon and badge title views by their ids, requires them to be an ImageView and a TextView, and
 * assigns them to the holder; unbind drops them.
 */
package com.valsaza.itamarreni.sublet.main.nav_drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class DrawerAdapter$MyMessagesBadgeViewHolder_ViewBinding implements Unbinder {
    private DrawerAdapter.MyMessagesBadgeViewHolder target;

    public DrawerAdapter$MyMessagesBadgeViewHolder_ViewBinding(DrawerAdapter.MyMessagesBadgeViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_badge_icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_badge_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerAdapter.MyMessagesBadgeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind hit the null check above
        // and throw.
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
    }
}
