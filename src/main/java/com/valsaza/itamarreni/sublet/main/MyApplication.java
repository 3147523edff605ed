package com.valsaza.itamarreni.sublet.main;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import icepick.Icepick;

import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.advertisement.PicassoImageLoadingService;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;

import ss.com.bannerslider.Slider;

public class MyApplication extends Application {

    /**
     * Static flag shared by all activities: false until the first activityResumed call, and it
     * only reflects what callers report through activityPaused and activityResumed.
     */
    private static boolean mActivityVisible;

    public static void activityPaused() {
        mActivityVisible = false;
    }

    public static void activityResumed() {
        mActivityVisible = true;
    }

    /**
     * Bridge so that we don't need to save state in each fragment
     * that wants to keep its info on lifecycle changes.
     */
    private void initBridge() {

        // Registered once for the whole app. Every fragment's state save and restore is forwarded
        // to Icepick.saveInstanceState and Icepick.restoreInstanceState.
        Bridge.initialize(this, new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object fragment, Bundle state) {
                Icepick.saveInstanceState(fragment, state);
            }

            @Override
            public void restoreInstanceState(Object fragment, Bundle state) {
                Icepick.restoreInstanceState(fragment, state);
            }
        });
    }

    /**
     * Initializing default language other than English
     */
    private void initDefaultLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "iw" when no "language" preference has been saved, so a first launch uses
        // that language.
        String language = prefs.getString("language", "iw");

        SubletUtils.changeLang(this, language);
    }

    /**
     * Initializing Firebase
     */
    private void initFirebase() {
        FirebaseApp.initializeApp(this);
        FirebaseFirestore.getInstance().setFirestoreSettings(new FirebaseFirestoreSettings.Builder()
                .a(true)
                .b(true)
                .build());

        final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        // Map of default values
        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        // Setting app version for comparison
        firebaseDefaultMap.put("force_update_current_version", "88");
        // False the force update mode
        firebaseDefaultMap.put("force_update_required", false);
        // Store URL
        firebaseDefaultMap.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.valsaza.itamarreni.sublet");
        // Applying values to Remote Config
        remoteConfig.setDefaults(firebaseDefaultMap);

        long cacheExpiration = 60;
        // The listener may run after onCreate returns, so reads made before then see the defaults.
        // If the task fails, nothing is activated and the defaults stay.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                if (task.isSuccessful()) {
                    // After config data is successfully fetched, it must be activated before Remote Config Parameters
                    // Will have any effect
                    remoteConfig.activateFetched();
                }
            }
        });
    }

    /**
     * Make fonts default
     */
    private void initFont() {
        // Set once here so every view inflated later gets this font. The font file must exist
        // under assets, and a view can override it with the R.attr.fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/VarelaRound-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new com.crashlytics.android.Crashlytics());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Slider.init(new PicassoImageLoadingService(this));

        // Runs before the other steps. Application.onCreate finishes before any activity starts,
        // so screens open in the chosen language.
        initDefaultLanguage();
        initBridge();
        initFirebase();
        initFont();
    }

    public static boolean isActivityVisible() {
        return mActivityVisible;
    }
}
