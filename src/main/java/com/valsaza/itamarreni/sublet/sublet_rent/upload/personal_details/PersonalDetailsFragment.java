/*
 * Collects a name and phone number as one page of a paged upload flow. onCreateView inflates the
 * layout and binds the views, then init fills the name from the logged-in user and subscribes to
 * phone text changes, which set the text and color of a hint bubble. That subscription is held in
 * a CompositeDisposable that onDestroy releases. Tapping a field shows its own bubble and hides
 * the other one. Next saves both fields through UploadPreferenceManager and moves the pager to
 * index 1, while Back asks for confirmation before clearing the saved upload data and returning to
 * SubletActivity.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.personal_details;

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
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PersonalDetailsFragment extends Fragment {

    @BindView(R.id.et_upload_name)
    AppCompatEditText mEditTextName;

    @BindView(R.id.et_upload_phone)
    AppCompatEditText mEditTextPhone;

    @BindView(R.id.btv_name)
    BubbleTextView mBubbleName;

    @BindView(R.id.btv_phone)
    BubbleTextView mBubblePhone;

    /**
     * Holds the phone text-change subscription. It is created in init, so it stays null if the
     * view was never created, which is why onDestroy checks for null.
     */
    private CompositeDisposable mCompositeDisposable;

    private void init() {

        // Must be created before initPhone runs, because initPhone adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();

        mEditTextName.setText(SubletUtils.getLoggedUserName());

        initPhone();
    }

    private void initPhone() {
        // Text-change stream of the phone field, used to show a length hint in the bubble
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditTextPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The length picks the hint. 0 shows the prompt in white, 1–7 shows "too
                        // short" in red, and 8–11 shows "valid" in green. A length above 11
                        // matches no case, so the bubble keeps its last message; typing a 12th
                        // digit after 11 leaves it green.
                        switch (charSequence.length()) {
                            case 0: {
                                mBubblePhone.setText(R.string.phone_length_checker);
                                mBubblePhone.setTextColor(Color.WHITE);
                                break;
                            }
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7: {
                                mBubblePhone.setText(R.string.too_short);
                                mBubblePhone.setTextColor(Color.RED);
                                break;
                            }
                            case 8:
                            case 9:
                            case 10:
                            case 11: {
                                mBubblePhone.setText(R.string.valid);
                                mBubblePhone.setTextColor(Color.GREEN);
                                break;
                            }
                        }
                    }
                }, SubletUtils.onError());

        mCompositeDisposable.add(disposable);
    }

    public static PersonalDetailsFragment newInstance() {
        return new PersonalDetailsFragment();
    }

    @OnClick(R.id.btn_back)
    void onBackButtonClicked(View view) {
        // The button stays disabled for 1500 ms, so several taps in quick succession cannot open
        // stacked dialogs. The Handler posts to the looper of the current thread, which is the UI
        // thread for a click.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1500);

        new CFAlertDialog.Builder(getContext()).setTextGravity(Gravity.CENTER)
                .setTitle(R.string.exit)
                .setMessage(getString(R.string.press_ok_all_lost))
                .addButton(getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            // Saved upload data is cleared before leaving, so the next upload
                            // starts empty. Then SubletActivity is started, the host activity is
                            // finished, and a fade transition replaces the default animation.
                            UploadPreferenceManager.clearUploadData(getContext());
                            getActivity().startActivity(new Intent(getContext(),
                                    SubletActivity.class));
                            getActivity().finish();
                            getActivity().overridePendingTransition(android.R.anim.fade_in,
                                    android.R.anim.fade_out);
                        })
                .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss()).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_details, container, false);
        // Binding must run before init, because init reads the bound fields.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips the dispose call when init never ran or the composite was already
        // disposed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @OnClick(R.id.et_upload_name)
    void onNameClicked() {
        mBubbleName.setVisibility(View.VISIBLE);
        mBubblePhone.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_personal_details_next)
    void onNextClicked() {
        // The keyboard is hidden before the page changes, so it does not stay over the next page.
        SubletUtils.hideKeyboard(getActivity(), getView());

        // Both values are saved as typed. The length hint is not enforced here, so an empty or
        // short phone number is still saved.
        UploadPreferenceManager.savePersonalDetails(mEditTextName.getText().toString(),
                mEditTextPhone.getText().toString());

        MyViewPager myViewPager = getActivity().findViewById(R.id.vp_upload);
        // Moves to pager index 1 with animation. This fragment does not check the field contents
        // first.
        myViewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.et_upload_phone)
    void onPhoneClicked() {
        mBubblePhone.setVisibility(View.VISIBLE);
        mBubbleName.setVisibility(View.GONE);
    }
}
