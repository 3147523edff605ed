/*
 * Collects the seller's name and phone number as one page of a paged upload flow. onCreateView
 * inflates the layout, binds the views and then calls init. init pre-fills the name with the
 * logged-in user's name and subscribes to phone text changes, which drive a hint bubble; that
 * subscription lives in a CompositeDisposable that onDestroy disposes. Tapping either field shows
 * its own bubble and hides the other one. Next saves both values and moves the vp_upload pager
 * forward; Back asks for confirmation, then discards the upload and returns to SubletActivity.
 */
package com.valsaza.itamarreni.sublet.sale.upload.personal_details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.library.bubbleview.BubbleTextView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SalePersonalDetailsFragment extends Fragment {

    /**
     * Holds the phone text-change subscription. It is created in init, so it stays null until
     * onCreateView has run, which is why onDestroy checks for null.
     */
    private CompositeDisposable mCompositeDisposable;

    @BindView(R.id.et_upload_name)
    AppCompatEditText mEditTextName;
    @BindView(R.id.et_upload_phone)
    AppCompatEditText mEditTextPhone;
    @BindView(R.id.btv_name)
    BubbleTextView mBubbleName;
    @BindView(R.id.btv_phone)
    BubbleTextView mBubblePhone;

    /**
     * Must run after ButterKnife.bind because it reads the bound edit texts. It also creates the
     * disposable container before initPhone adds to it.
     */
    private void init() {
        mCompositeDisposable = new CompositeDisposable();
        mEditTextName.setText(SubletUtils.getLoggedUserName());
        initPhone();
    }

    private void initPhone() {
        // Updates the phone hint bubble according to the entered number's length
        Disposable textViewDisposable =
                RxTextView.textChanges(mEditTextPhone)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(charSequence -> {
                            // Example: "0501" (4 chars) shows too_short in red, and "0501234567"
                            // (10 chars) shows valid in green. Lengths of 12 or more match no
                            // case, so the bubble keeps the text and colour it last had.
                            switch (charSequence.length()) {
                                // A cleared field restores the neutral length hint in white.
                                case 0:
                                    mBubblePhone.setText(R.string.phone_length_checker);
                                    mBubblePhone.setTextColor(Color.WHITE);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    mBubblePhone.setText(R.string.too_short);
                                    mBubblePhone.setTextColor(Color.RED);
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                    mBubblePhone.setText(R.string.valid);
                                    mBubblePhone.setTextColor(Color.GREEN);
                                    break;
                            }
                        }, SubletUtils.onError());
        mCompositeDisposable.add(textViewDisposable);
    }

    public static SalePersonalDetailsFragment newInstance() {
        return new SalePersonalDetailsFragment();
    }


    @OnClick(R.id.btn_back)
    void onBackButtonClicked(View view) {
        // The button is disabled for 1500 ms and then re-enabled by the posted Runnable, so quick
        // repeat taps cannot stack several confirmation dialogs.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1500);
        new CFAlertDialog.Builder(getContext())
                .setTextGravity(Gravity.CENTER)
                .setTitle(R.string.exit)
                .setMessage(getString(R.string.press_ok_all_lost))
                .addButton(getString(R.string.ok),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            // Confirming clears the stored upload data first. It then starts
                            // SubletActivity and finishes the current activity with a fade, so
                            // everything entered in the flow is dropped.
                            SaleUploadPreferenceManager.clearUploadData(getContext());
                            getActivity().startActivity(new Intent(getContext(),
                                    SubletActivity.class));
                            getActivity().finish();
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        })
                .addButton(getString(R.string.cancel),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            // Cancel only closes the dialog. The button comes back on its own
                            // through the delayed Runnable.
                            dialog.dismiss();
                        })
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);
        // Binding has to come before init, which relies on the bound fields being non-null.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was created. The isDisposed
        // check avoids disposing twice.
        if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Name and phone clicks mirror each other, so at most one hint bubble is visible after a tap.
     */
    @OnClick(R.id.et_upload_name)
    void onNameClicked() {
        mBubbleName.setVisibility(View.VISIBLE);
        mBubblePhone.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_personal_details_next)
    void onNextClicked() {
        // The keyboard is hidden before the page changes. The values are saved exactly as typed,
        // and the phone bubble is only a hint that does not gate this step.
        SubletUtils.hideKeyboard(getActivity(), getView());
        SaleUploadPreferenceManager.savePersonalDetails(mEditTextName.getText().toString(), mEditTextPhone.getText().toString());
        ((MyViewPager)getActivity().findViewById(R.id.vp_upload)).setCurrentItem(1, true);
    }

    @OnClick(R.id.et_upload_phone)
    void onPhoneClicked() {
        mBubblePhone.setVisibility(View.VISIBLE);
        mBubbleName.setVisibility(View.GONE);
    }
}
