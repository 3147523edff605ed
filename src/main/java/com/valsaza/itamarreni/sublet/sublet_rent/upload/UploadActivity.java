/*
 * Hosts a multi-step upload flow as fragments in a ViewPager, with a page indicator bound to it.
 * onCreate binds the views, restores Bridge state and runs init(). init() saves basic details,
 * sets up the pager and builds a broadcast receiver. The receiver is registered only between
 * onStart and onStop and listens for the upload-finish action. On that broadcast the user confirms
 * a move to BeforeUploadActivity. Back press asks before clearing the upload data and returning to
 * SubletActivity.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.livefront.bridge.Bridge;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view.BeforeUploadActivity;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UploadActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_upload)
    MyViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mStepIndicator;

    // Fields
    private BroadcastReceiver mBroadcastReceiver;

    // Methods
    private void init() {
        // init() runs after ButterKnife.bind in onCreate, so the bound pager and indicator are
        // already set when initViewPager uses them.
        UploadPreferenceManager.saveBasicDetails(this);
        initViewPager();
        // The receiver must be built here, before the first onStart, because onStart registers
        // mBroadcastReceiver and a null receiver would fail there.
        initOnFinishReceiver();
    }

    private void initOnFinishReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checks the action again even though the IntentFilter already limits delivery to
                // it.
                if (Objects.equals(intent.getAction(), "com.sublet.ACTION_UPLOAD_FINISH")) {

                    // The dialog is not cancelable, so it closes only through its OK or Cancel
                    // button; Cancel leaves the user on the current step.
                    new CFAlertDialog.Builder(UploadActivity.this)
                            .setTextGravity(Gravity.CENTER)
                            .setTitle(getString(R.string.finish))
                            .setCancelable(false)
                            .setMessage(getString(R.string.before_upload_question))
                            .addButton(getString(R.string.ok),
                                    Color.BLACK,
                                    Color.WHITE,
                                    CFAlertDialog.CFAlertActionStyle.DEFAULT,
                                    CFAlertDialog.CFAlertActionAlignment.CENTER,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        // Starts BeforeUploadActivity before finishing this one,
                                        // so the back stack does not return to the upload steps.
                                        startActivity(new Intent(UploadActivity.this, BeforeUploadActivity.class));
                                        UploadActivity.this.finish();
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    })
                            .addButton(getString(R.string.cancel),
                                    Color.BLACK,
                                    Color.WHITE,
                                    CFAlertDialog.CFAlertActionStyle.DEFAULT,
                                    CFAlertDialog.CFAlertActionAlignment.CENTER,
                                    (dialog, which) -> dialog.dismiss())
                            .show();

                }
            }
        };
    }

    private void initViewPager() {
        final UploadViewPagerAdapter adapter = new UploadViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps up to five pages on each side of the current one alive, so the step fragments are
        // not destroyed while the user moves through the flow.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPagingEnabled(false);
        // The indicator is attached after the adapter is set, so it can read the page count and
        // track the current step.
        mStepIndicator.setViewPager(mViewPager);
    }

    // Override / Interface
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in layout inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {

        // OK clears the upload data before leaving for SubletActivity, so no partial upload
        // survives; Cancel only dismisses the dialog and keeps the user in the flow.
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setTitle(getString(R.string.exit))
                .setMessage(R.string.press_ok_all_lost)
                .addButton(getString(R.string.ok),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            UploadPreferenceManager.clearUploadData(UploadActivity.this);
                            startActivity(new Intent(UploadActivity.this, SubletActivity.class));
                            UploadActivity.this.finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        })
                .addButton(getString(R.string.cancel),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> dialog.dismiss())
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);

        // Bridge restores saved state after the views are bound and before init() runs.
        Bridge.restoreInstanceState(this, savedInstanceState);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, so whatever Bridge holds for this activity is released.
        Bridge.clear(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bridge saves the state after the superclass so it is part of the same bundle that
        // onCreate later restores.
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the finish broadcast is handled
        // only while the activity is visible; broadcasts sent while it is stopped are not
        // received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("com.sublet.ACTION_UPLOAD_FINISH"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors the registration in onStart; each start/stop pair registers and unregisters the
        // same receiver once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}
