/*
 * Final page of the sale upload flow, with ten feature toggles and a real-estate checkbox. Back
 * moves the vp_upload pager to page 3. Finish stores the toggle list and the checkbox state
 * through SaleUploadPreferenceManager, then sends a local ACTION_SALE_UPLOAD_FINISH broadcast for
 * a receiver to finish the upload.
 */
package com.valsaza.itamarreni.sublet.sale.upload.property_content;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;

import java.util.List;

public class SalePropertyContentFragment extends Fragment {

    /**
     * The id order here is the order of mLabelToggles, so reordering the ids reorders the list
     * that savePropertyContent receives.
     */
    @BindViews({R.id.ct_ac, R.id.ct_bars, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation,
                    R.id.ct_rss, R.id.ct_handicapped, R.id.ct_unit, R.id.ct_elevator, R.id.ct_balcony})
    List<LabelToggle> mLabelToggles;
    @BindView(R.id.cb_real_estate)
    CheckBox mCheckBoxRealEstate;
    @BindView(R.id.tv_upload_finish)
    TextView mFinish;

    public static SalePropertyContentFragment newInstance() {
        return new SalePropertyContentFragment();
    }

    /**
     * Scrolls the shared pager back to page 3 with animation.
     */
    @OnClick(R.id.btn_property_content_back)
    void onBackButtonClicked() {
        ((ViewPager)getActivity().findViewById(R.id.vp_upload)).setCurrentItem(3, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_property_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_upload_finish)
    void onFinishClicked(View view) {
        // Disabling first stops a repeat tap from sending the finish broadcast twice.
        view.setEnabled(false);
        boolean isRealEstate = mCheckBoxRealEstate.isChecked();
        // Values are stored before the broadcast is sent, so a receiver handling it finds them
        // already saved.
        SaleUploadPreferenceManager.savePropertyContent(mLabelToggles);
        SaleUploadPreferenceManager.saveIsRealEstate(isRealEstate);
        Intent intent = new Intent("com.sublet.ACTION_SALE_UPLOAD_FINISH");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        // Re-enabled after 1000 ms only while the fragment is still visible; otherwise the button
        // stays disabled.
        if(isVisible()) {
            new Handler().postDelayed(() -> view.setEnabled(true), 1000);
        }
    }
}
