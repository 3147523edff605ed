/*
 * The final upload page, which collects what the rent includes, a real-estate flag and twelve
 * feature toggles, then signals that the upload steps are done. onCreateView binds the views, and
 * init gives each of the tax, water and electricity switches a listener that swaps its label
 * between the included and excluded strings. Finish reads every switch, the checkbox and the
 * toggles, and saves them through UploadPreferenceManager. It then sends the local broadcast
 * com.sublet.ACTION_UPLOAD_FINISH. Back moves the upload pager to index 4.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.property_content;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.suke.widget.SwitchButton;

import java.util.List;

public class PropertyContentFragment extends Fragment {

    @BindView(R.id.tb_upload_tax)
    SwitchButton mToggleButtonTax;
    @BindView(R.id.tb_upload_water)
    SwitchButton mToggleButtonWater;
    @BindView(R.id.tb_upload_electricity)
    SwitchButton mToggleButtonElectricity;
    @BindView(R.id.tv_upload_tax)
    TextView mTextViewTax;
    @BindView(R.id.tv_upload_water)
    TextView mTextViewWater;
    @BindView(R.id.tv_upload_electricity)
    TextView mTextViewElectricity;
    @BindView(R.id.cb_real_estate)
    CheckBox mCheckBoxRealEstate;
    @BindView(R.id.tv_upload_finish)
    TextView mFinish;
    /**
     * The order of these ids fixes the order of mLabelToggles, which is the order
     * savePropertyContent receives.
     */
    @BindViews({R.id.ct_ac, R.id.ct_pet, R.id.ct_bathroom, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation, R.id.ct_furniture, R.id.ct_elevator, R.id.ct_unit, R.id.ct_waterheat, R.id.ct_balcony, R.id.ct_parking})
    List<LabelToggle> mLabelToggles;

    private void handleIncludeElectricity() {
        // When checked, the label shows the included text; when unchecked, it shows the excluded
        // text. Each switch updates only its own label.
        mToggleButtonElectricity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked)
                    mTextViewElectricity.setText(R.string.included_electricity);
                else
                    mTextViewElectricity.setText(R.string.excluded_electricity);
            }
        });
    }

    private void handleIncludeTax() {
        mToggleButtonTax.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked)
                    mTextViewTax.setText(R.string.included_tax);
                else
                    mTextViewTax.setText(R.string.excluded_tax);
            }
        });
    }

    private void handleIncludeWater() {
        mToggleButtonWater.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked)
                    mTextViewWater.setText(R.string.included_water);
                else
                    mTextViewWater.setText(R.string.excluded_water);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because each listener is set on a bound switch field.
     */
    private void init() {
        handleIncludeTax();
        handleIncludeWater();
        handleIncludeElectricity();
    }

    public static PropertyContentFragment newInstance() {
        return new PropertyContentFragment();
    }

    @OnClick(R.id.btn_property_content_back)
    void onBackButtonClicked() {
        // The pager is looked up in the host activity by id on every click, so the activity must
        // contain R.id.vp_upload.
        ViewPager viewPager = getActivity().findViewById(R.id.vp_upload);
        // Moves the upload pager to index 4 with animation.
        viewPager.setCurrentItem(4, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_content, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    @OnClick(R.id.tv_upload_finish)
    void onFinishClicked(View view) {
        // Disabling the button first blocks a second save and broadcast while this one is handled.
        view.setEnabled(false);

        boolean isTaxIncluded = mToggleButtonTax.isChecked();
        boolean isWaterIncluded = mToggleButtonWater.isChecked();
        boolean isElectricityIncluded = mToggleButtonElectricity.isChecked();

        boolean isRealEstate = mCheckBoxRealEstate.isChecked();

        // All values are read and saved before the broadcast is sent, so a receiver that reacts to
        // it finds this page's data already stored.
        UploadPreferenceManager.savePropertyContent(mLabelToggles);
        UploadPreferenceManager.saveIncludes(isTaxIncluded, isWaterIncluded, isElectricityIncluded);

        UploadPreferenceManager.saveIsRealEstate(isRealEstate);

        // Local broadcast telling the upload flow that all steps are done
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.sublet.ACTION_UPLOAD_FINISH"));

        // The button is re-enabled after 1000 ms only if the fragment is visible at click time.
        // Otherwise it stays disabled.
        if (isVisible()) {
            new Handler().postDelayed(() -> view.setEnabled(true), 1000);
        }
    }
}
