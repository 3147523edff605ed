/*
 * Connects the activity's three view fields and its back button to views found under a root view,
 * and undoes this on unbind. Both constructors finish all lookups before returning, and a missing
 * id fails immediately. Unbind clears the fields and the click listener and may run only once.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class MySubletRentAdsActivity_ViewBinding implements Unbinder {

    private MySubletRentAdsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View mButtonBackView;

    public MySubletRentAdsActivity_ViewBinding(MySubletRentAdsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MySubletRentAdsActivity_ViewBinding(MySubletRentAdsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_published_ads, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextViewEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_published_ad_list, "field 'mTextViewEmptyList'", TextView.class);
        target.mTextViewAdCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_count, "field 'mTextViewAdCount'", TextView.class);

        mButtonBackView = Utils.findRequiredView(source, R.id.btn_ads_back, "method 'onBackButtonClicked'");
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap calls onBackButtonClicked once.
        mButtonBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MySubletRentAdsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextViewEmptyList = null;
        target.mTextViewAdCount = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        mButtonBackView.setOnClickListener(null);
        mButtonBackView = null;
    }
}
