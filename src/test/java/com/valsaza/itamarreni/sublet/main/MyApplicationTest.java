/*
 * Tests what MyApplication sets up at start: the remote config defaults, the slider's image
 * loader, the crash reporting kit and the default font. It then runs onCreate again to check that
 * the stored language and freshly fetched config values are applied.
 */
package com.valsaza.itamarreni.sublet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.advertisement.PicassoImageLoadingService;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ss.com.bannerslider.Slider;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

  @Before
  public void setUp() {
    // Starts each test from TestApp's reset state.
    TestApp.reset();
  }

  @Test
  public void theAppStartsWithItsFontConfigDefaultsSliderLoaderAndCrashReporting() {
    // Robolectric creates the application class the manifest names, so this cast holds only while
    // that class is MyApplication.
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    // These are the defaults before any fetch: version "88" and no forced update.
    assertEquals("88", FirebaseRemoteConfig.getInstance().getString("force_update_current_version"));
    assertFalse(FirebaseRemoteConfig.getInstance().getBoolean("force_update_required"));
    assertTrue(Slider.getImageLoadingService() instanceof PicassoImageLoadingService);
    assertTrue(Fabric.with(app).kits.stream().anyMatch(kit -> kit instanceof com.crashlytics.android.Crashlytics));

    TestApp.signIn("google.com");
    // Any screen built after start-up shows the font; the terms screen's enter button is used as
    // the sample.
    TermsOfServiceActivity terms = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
    TextView enter = terms.findViewById(R.id.btn_enter);
    // assertSame works because Calligraphy's TypefaceUtils caches loaded typefaces, so the button
    // must carry that exact cached instance.
    assertSame(TypefaceUtils.load(app.getAssets(), "fonts/VarelaRound-Regular.ttf"), enter.getTypeface());
  }

  @Test
  public void theAppTakesTheStoredLanguageAndTheFetchedConfig() {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    // commit writes synchronously, so the onCreate call below sees "en".
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "en").commit();
    // A value the fake config server returns on fetch, which differs from the default "88".
    FirebaseRemoteConfig.serverValues.put("force_update_current_version", "90");
    // Running onCreate a second time applies the new preference and fetches the config again.
    app.onCreate();
    TestApp.idle();
    assertEquals("90", FirebaseRemoteConfig.getInstance().getString("force_update_current_version"));
    // The store URL keeps its default because the server did not override it.
    assertEquals("https://play.google.com/store/apps/details?id=com.valsaza.itamarreni.sublet",
        FirebaseRemoteConfig.getInstance().getString("force_update_store_url"));
    // With "en" stored, string resources resolve to English.
    assertEquals("Exit", app.getString(R.string.exit));
  }
}
