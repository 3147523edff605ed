/*
 * Connects MySaleAdsActivity to its layout. The constructor finds the list, empty-list text and
 * ad-count views by id in source and stores them in the activity's fields, then routes back-button
 * clicks to onBackButtonClicked through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. The one-argument constructor searches the window's decor view. unbind clears the fields
 * and the listener, and a second call throws.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class MySaleAdsActivity_ViewBinding implements Unbinder {
    private MySaleAdsActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view7f0a008b;

    public MySaleAdsActivity_ViewBinding(MySaleAdsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySaleAdsActivity_ViewBinding(final MySaleAdsActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_published_ads, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextViewEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_published_ad_list, "field 'mTextViewEmptyList'", TextView.class);
        target.mTextViewAdCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_count, "field 'mTextViewAdCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ads_back, "method 'onBackButtonClicked'");
        view7f0a008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MySaleAdsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.mTextViewEmptyList = null;
        target.mTextViewAdCount = null;

        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;
    }
}
