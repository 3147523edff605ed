/*
 * Connects a DrawerViewHolder to one drawer row: the constructor finds the icon and title views by
 * their ids and stores them in the holder's fields, and unbind clears them again.
 */
package com.valsaza.itamarreni.sublet.main.nav_drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class DrawerAdapter$DrawerViewHolder_ViewBinding implements Unbinder {
    private DrawerAdapter.DrawerViewHolder target;

    public DrawerAdapter$DrawerViewHolder_ViewBinding(DrawerAdapter.DrawerViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerAdapter.DrawerViewHolder target = this.target;
        // Each binding can be unbound only once; a second call finds the target already null and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
    }
}
