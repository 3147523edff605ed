/*
 * Robolectric tests of the settings screen's language selector, a ViewGroup whose children 0 and 2
 * are the arrows and child 1 holds the texts. An arrow tap waits about a second before asking for
 * confirmation. Confirming stores "en" or "iw" under "language" in the default shared preferences
 * and relabels the screen, while cancelling keeps the current choice. A choice undone, or a screen
 * left within that second, brings no dialog.
 */
package com.valsaza.itamarreni.sublet.profile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  /**
   * Child indices of the previous and next arrows inside ss_language; child 1 between them is what
   * chosen() reads.
   */
  private static final int PREVIOUS = 0;
  private static final int NEXT = 2;

  /**
   * The controller is kept so a test can read the current activity and also drive its lifecycle
   * down to destroy.
   */
  private ActivityController<SettingsActivity> mController;

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.registeredUser();
  }

  @Test
  public void switchesToEnglishCancelKeepsItThenBackToHebrew() {
    mController = Robolectric.buildActivity(SettingsActivity.class).setup();
    assertEquals("עברית", chosen());

    // Next then confirm: the stored language becomes "en" and the back button is relabelled in
    // English.
    swipe(NEXT, "אישור");
    assertEquals("en", language());
    assertEquals("Back", TestApp.text(mController.get(), R.id.btn_settings_back));
    assertEquals("English", chosen());

    // The dialog now speaks English, so its answers are "Cancel" and "OK"; cancelling leaves both
    // the label and the preference on English.
    swipe(PREVIOUS, "Cancel");
    assertEquals("English", chosen());
    assertEquals("en", language());

    swipe(PREVIOUS, "OK");
    assertEquals("iw", language());
    assertEquals("חזרה", TestApp.text(mController.get(), R.id.btn_settings_back));
    assertEquals("עברית", chosen());
  }

  @Test
  public void noConfirmationForAChoiceUndoneOrAScreenLeftWithinASecond() {
    mController = Robolectric.buildActivity(SettingsActivity.class).setup();
    ViewGroup selector = mController.get().findViewById(R.id.ss_language);
    // Next then previous within the second returns to the starting choice, so no dialog appears
    // after the wait.
    selector.getChildAt(NEXT).performClick();
    selector.getChildAt(PREVIOUS).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(ShadowDialog.getLatestDialog());
    // A new choice followed by back and destroy before the second passes must not raise the dialog
    // later either.
    selector.getChildAt(NEXT).performClick();
    mController.get().onBackPressed();
    mController.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(ShadowDialog.getLatestDialog());
  }

  /** Taps an arrow of the language selector, waits for the confirmation and answers it. */
  private void swipe(int arrow, String answer) {
    ViewGroup selector = mController.get().findViewById(R.id.ss_language);
    selector.getChildAt(arrow).performClick();
    // Advancing the main looper by one second releases the delayed confirmation dialog.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TestApp.clickInDialog(answer);
  }

  private String chosen() {
    // Child 1 of the selector is the text group, and its child 1 is the label of the chosen
    // language.
    ViewGroup texts = (ViewGroup) ((ViewGroup) mController.get().findViewById(R.id.ss_language)).getChildAt(1);
    return ((TextView) texts.getChildAt(1)).getText().toString();
  }

  private static String language() {
    // Null while no language has ever been confirmed.
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("language", null);
  }
}
