/*
 * Lets the user choose between Hebrew and English with a swipe selector and applies the choice
 * after a confirmation dialog. The selector starts on the item matching the current
 * configuration's language. Each new selection cancels any pending prompt and, if it differs from
 * that language, schedules a dialog one second later. Confirming changes the locale through
 * SubletUtils.changeLang, saves the code under "language" in the default shared preferences and
 * recreates the activity; cancelling moves the selector back. Both back paths open
 * UserProfileActivity and finish this one.
 */
package com.valsaza.itamarreni.sublet.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.roughike.swipeselector.SwipeSelector;
import com.roughike.swipeselector.OnSwipeItemSelectedListener;
import com.roughike.swipeselector.SwipeItem;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.ss_language)
    SwipeSelector mSwipeSelectorLanguage;
    /**
     * Language code of the latest selection, "iw" or "en"; the dialog's OK handler reads it when
     * tapped, so a later swipe changes what gets applied.
     */
    String mAppLanguage;
    // Holds the pending confirmation, so a newer choice or leaving the screen cancels it
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must happen before init, which uses mSwipeSelectorLanguage.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        initLanguageSettings();
    }

    private void initLanguageSettings() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // The item values 0 and 1 match the indices passed to selectItemAt below.
        mSwipeSelectorLanguage.setItems(
                new SwipeItem(0, getString(R.string.language), getString(R.string.hebrew)),
                new SwipeItem(1, getString(R.string.language), getString(R.string.english))
        );

        Configuration configuration = getResources().getConfiguration();
        // Any language other than "iw" selects English; for example a "fr" locale shows index 1.
        // This runs before the listener is attached, so it schedules no dialog.
        mSwipeSelectorLanguage.selectItemAt(!configuration.locale.getLanguage().equals("iw") ? 1 : 0);

        mSwipeSelectorLanguage.setOnItemSelectedListener(new OnSwipeItemSelectedListener() {
            @Override
            public void onItemSelected(SwipeItem item) {
                // Matches on the localized description text, so it depends on the hebrew and
                // english strings differing.
                if (item.description.equals(getString(R.string.hebrew))) {
                    mAppLanguage = "iw";
                } else {
                    mAppLanguage = "en";
                }

                // Clearing pending callbacks means rapid swiping prompts only once, one second
                // after the last choice.
                mHandler.removeCallbacksAndMessages(null);
                // Ask for confirmation before switching to a language other than the current one
                if (!configuration.locale.getLanguage().equals(mAppLanguage)) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CFAlertDialog.Builder alertDialog = new CFAlertDialog.Builder(SettingsActivity.this)
                                    .setTextGravity(Gravity.CENTER)
                                    .setTitle(getString(R.string.language_change))
                                    .setMessage(getString(R.string.on_ok_click_language))
                                    .addButton(getString(R.string.ok),
                                            Color.BLACK,
                                            Color.WHITE,
                                            CFAlertDialog.CFAlertActionStyle.DEFAULT,
                                            CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                                                SubletUtils.changeLang(SettingsActivity.this, mAppLanguage);
                                                editor.putString("language", mAppLanguage);
                                                editor.apply();
                                                dialog.dismiss();
                                                // Recreating the activity reloads its views with
                                                // resources for the new locale.
                                                recreate();
                                            });
                            alertDialog.addButton(getString(R.string.cancel),
                                    Color.BLACK,
                                    Color.WHITE,
                                    CFAlertDialog.CFAlertActionStyle.DEFAULT,
                                    CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                                        dialog.dismiss();
                                        // Reselects the current language's item; if this reaches
                                        // the listener, it equals the current language and
                                        // schedules no new dialog.
                                        mSwipeSelectorLanguage.selectItemAt(!configuration.locale.getLanguage().equals("iw") ? 1 : 0);
                                    });
                            alertDialog.show();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending prompt so no dialog is built for a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation in this activity goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btn_settings_back)
    void onBackButtonClicked() {
        // Opens the profile screen explicitly instead of returning to whatever was below this
        // activity.
        startActivity(new Intent(this, UserProfileActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        onBackButtonClicked();
    }
}
