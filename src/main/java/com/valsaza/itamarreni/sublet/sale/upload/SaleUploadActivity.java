/*
 * Runs a five-step sale upload wizard in a pager the user cannot swipe, with a step indicator tied
 * to it. Before the pager is set up, default listing values are written to shared preferences,
 * which also assigns the static editor that the preference manager's other save methods write
 * through. Pressing back asks whether to discard everything; OK clears the stored upload data and
 * returns to SubletActivity. While the activity is started, a local broadcast with the finish
 * action asks for confirmation and then moves on to SaleBeforeUploadActivity, keeping the stored
 * data.
 */
package com.valsaza.itamarreni.sublet.sale.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import com.valsaza.itamarreni.sublet.sale.upload.over_view.SaleBeforeUploadActivity;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

/**
 * ============================================================================
 * SaleUploadActivity is the main activity for uploading sale apartment.
 * <p>
 * 1) (Step) Personal details 2) (Step) Images 3) Property details
 * 4) Description 5) Property content, then the before-upload over view
 * <p>
 */
public class SaleUploadActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
  /**
   * Created in init during onCreate, registered in onStart and unregistered in onStop, so it is
   * non-null by the time onStart first runs and receives broadcasts only while the activity is
   * started.
   */
  private BroadcastReceiver mBroadcastReceiver;

  @BindView(R.id.pageIndicatorView)
  PageIndicatorView mStepIndicator;
  @BindView(R.id.vp_upload)
  MyViewPager mViewPager;

  /**
   * Attach base context wrapped by ViewPump
   */
  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump intercept every view inflated through this activity.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  /**
   * Back button pressed, asks before dropping all upload data
   */
  @Override
  public void onBackPressed() {
    final SaleUploadActivity activity = this;
    // super is never called, so back never closes the screen on its own; leaving happens only
    // through the OK button, and Cancel just dismisses the dialog.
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
              // OK removes every stored upload key first; finish then drops this activity so that
              // back from SubletActivity does not return to the wizard, and the fade replaces the
              // default transition.
              SaleUploadPreferenceManager.clearUploadData(activity);
              activity.startActivity(new Intent(activity, SubletActivity.class));
              activity.finish();
              activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            })
            .addButton(getString(R.string.cancel),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.CENTER,
                (dialog, which) -> dialog.dismiss()).show();
  }

  /**
   * ===========================================================================
   * Activity overridden methods
   * ===========================================================================
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_upload);
    // Binding must follow setContentView, because the lookups search the window's decor view for
    // the pager and indicator.
    ButterKnife.bind(this);
    // Paired with saveInstanceState in onSaveInstanceState and with clear in onDestroy.
    Bridge.restoreInstanceState(this, savedInstanceState);
    init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Bridge.clear(this);
  }

  /**
   * ===========================================================================
   * Overridden view pager methods
   * ===========================================================================
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * The activity registers itself as page listener in initViewPager, but all three callbacks are
   * empty, so page changes trigger nothing here.
   */
  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Bridge.saveInstanceState(this, outState);
  }

  @Override
  protected void onStart ()
  {
    super.onStart();
    // The action string must match the one checked in onReceive; a broadcast sent while the
    // activity is stopped is not received.
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
            new IntentFilter("com.sublet.ACTION_SALE_UPLOAD_FINISH"));
  }

  @Override
  protected void onStop() {
    super.onStop();
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
  }

  /**
   * Initialize
   */
  private void init() {
    // Save basic apartment details in preference manager before showing fragments
    SaleUploadPreferenceManager.saveBasicDetails(this);
    // saveBasicDetails has to run first because it assigns the static editor that saveDescription,
    // saveImages and the other save methods use without a null check.
    initViewPager();
    initOnFinishReceiver();
  }

  private void initOnFinishReceiver() {
    mBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "com.sublet.ACTION_SALE_UPLOAD_FINISH")) {
          // The dialog is not cancelable, so only its buttons dismiss it; unlike the back path, OK
          // leaves the stored upload data in place.
          new CFAlertDialog.Builder(SaleUploadActivity.this)
                  .setTextGravity(Gravity.CENTER)
                  .setTitle(getString(R.string.finish))
                  .setCancelable(false)
                  .setMessage(getString(R.string.before_upload_question))
                  .addButton(getString(R.string.ok),
                          Color.BLACK,
                          Color.WHITE,
                          CFAlertDialog.CFAlertActionStyle.DEFAULT,
                          CFAlertDialog.CFAlertActionAlignment.CENTER,
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                              dialog.dismiss();
                              Intent intent = new Intent(SaleUploadActivity.this, SaleBeforeUploadActivity.class);
                              startActivity(intent);
                              // finish removes the wizard so that back from the next screen does
                              // not reopen it.
                              finish();
                              overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                          })
                  .addButton(getString(R.string.cancel),
                          Color.BLACK,
                          Color.WHITE,
                          CFAlertDialog.CFAlertActionStyle.DEFAULT,
                          CFAlertDialog.CFAlertActionAlignment.CENTER,
                          (dialog, which) -> dialog.dismiss()).show();

        }
      }
    };
  }

  /**
   * Initialize adapter, all pages are kept in memory and swiping between
   * them is disabled.
   */
  private void initViewPager() {
    SaleUploadPagerAdapter adapter = new SaleUploadPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(this);
    // A limit of 5 with five pages keeps every step page alive, since no page is ever more than 4
    // away from the current one.
    mViewPager.setOffscreenPageLimit(5);
    mViewPager.setPagingEnabled(false);
    // The indicator is bound after the adapter is set, so the pager it is tied to already has its
    // pages.
    mStepIndicator.setViewPager(mViewPager);
  }
}
