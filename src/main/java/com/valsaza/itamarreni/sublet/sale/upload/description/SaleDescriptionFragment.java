/*
 * Binds the description field and its counter with ButterKnife when the view is created and
 * subscribes to text changes to show the live character count. The subscription is disposed when
 * the view is destroyed. Next saves the text to SaleUploadPreferenceManager and moves the
 * activity's upload ViewPager forward. Back moves the pager to the previous page without saving
 * anything.
 */
package com.valsaza.itamarreni.sublet.sale.upload.description;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.reactivex.disposables.Disposable;

/**
 * Fourth sale upload step: the free-text description, with a live count of its characters.
 */
public class SaleDescriptionFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView; it is null before that.
     */
    @BindView(R.id.et_upload_description)
    AppCompatEditText mEditTextDescription;
    @BindView(R.id.tv_upload_description_count)
    TextView mTextViewCount;

    private Disposable mCountDisposable;

    /**
     * No arguments are passed; all state comes from the view and the preference manager.
     */
    public static SaleDescriptionFragment newInstance() {
        return new SaleDescriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        // Binding has to come before the subscription below, which reads the bound fields.
        ButterKnife.bind(this, view);
        // textChanges emits the current text as soon as it subscribes, so the count shows at once,
        // for example "0" for an empty field and "3" after typing "abc". length counts UTF-16
        // chars.
        mCountDisposable = RxTextView.textChanges(mEditTextDescription)
                .subscribe(text -> mTextViewCount.setText(String.valueOf(text.length())), SubletUtils.onError());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here drops the reference to the destroyed view; a fresh subscription is made
        // when onCreateView runs again.
        mCountDisposable.dispose();
    }

    /**
     * Position 2 is SalePropertyDetailsFragment.
     */
    @OnClick(R.id.btn_description_back)
    void onBackButtonClicked() {
        ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(2, true);
    }

    /**
     * Position 4 is SalePropertyContentFragment. The description is optional.
     */
    @OnClick(R.id.tv_description_next)
    void onNextClicked() {
        // The keyboard is hidden before the page changes, so it does not cover the next step.
        SubletUtils.hideKeyboard(getActivity(), getView());
        // Saved even when empty, since nothing checks the text.
        SaleUploadPreferenceManager.saveDescription(mEditTextDescription.getText().toString());
        ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(4, true);
    }
}
