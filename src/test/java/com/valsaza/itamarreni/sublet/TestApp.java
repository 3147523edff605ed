package com.valsaza.itamarreni.sublet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

/** Shared test steps: a clean stand-in world, a signed-in user, data seeded as the app's other users would. */
public final class TestApp {

  private TestApp() {
  }

  /** Empties the stand-in databases, signs out on a new device and clears the preferences. */
  public static void reset() {
    FirebaseAuth.reset();
    FirebaseFirestore.reset();
    com.google.firebase.database.FirebaseDatabase.reset();
    com.google.firebase.storage.FirebaseStorage.reset();
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.serverValues.clear();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    // ButterKnife ignores clicks until a posted runnable re-enables them; a test's end can drop that runnable.
    try {
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
      // A snackbar left shown by an earlier test would hold back the next test's snackbars.
      Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
          .getDeclaredField("snackbarManager");
      snackbars.setAccessible(true);
      snackbars.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Signs a user in as the sign-in stand-in does ("google.com", "facebook.com" or "anonymous"). */
  public static FirebaseUser signIn(String provider) {
    return FirebaseAuth.getInstance().signIn(provider);
  }

  /** A registered user who accepted the terms and has a users/{uid} record. */
  public static FirebaseUser registeredUser() {
    FirebaseUser user = signIn("google.com");
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("terms", true).commit();
    put("users", user.getUid(), Map.of("name", "Google user", "email", "a@example.com", "deviceToken", "device-1",
        "image", "", "messages", 0L, "onMe", ""));
    return user;
  }

  /** Writes a document straight into the Firestore stand-in. */
  public static void put(String collection, String id, Map<String, Object> fields) {
    FirebaseFirestore.getInstance().collection(collection).document(id).set(fields);
    idle();
  }

  /** The one mail the operator received in this run (Host's SMTP server), waiting up to 5 s for it. */
  public static MimeMessage operatorMail() throws Exception {
    assertTrue(Host.mail.waitForIncomingEmail(5000, 1));
    MimeMessage mail = Host.mail.getReceivedMessages()[0];
    assertEquals("operator@sublet.example", mail.getAllRecipients()[0].toString());
    return mail;
  }

  /** The texts the latest dialog shows, each followed by '|'. */
  public static String dialogTexts() {
    return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  /** Clicks what shows this text in the latest dialog, then idles. */
  public static void clickInDialog(String text) {
    clickInDialog(ShadowDialog.getLatestDialog(), text);
  }

  /** Clicks what shows this text in the dialog, which must be showing, then idles. */
  public static void clickInDialog(Dialog dialog, String text) {
    assertTrue(dialog.isShowing());
    assertTrue(text, click(dialog.getWindow().getDecorView(), text));
  }

  /** Clicks the first shown view under root that shows text and takes clicks (itself or a parent), then idles. */
  public static boolean click(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return false;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        if (v.isClickable()) {
          v.performClick();
          idle();
          return true;
        }
      }
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      if (click(((ViewGroup) root).getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Clicks the view with this id under root, then idles (ButterKnife re-enables clicks on the main looper). */
  public static void click(View root, int id) {
    root.findViewById(id).performClick();
    idle();
  }

  public static void click(Activity activity, int id) {
    click(activity.getWindow().getDecorView(), id);
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** The text of the snackbar shown last in the window that holds view (an activity's or a dialog's), or null. */
  public static String snackbar(View view) {
    String last = null;
    List<View> all = new ArrayList<>(List.of(view.getRootView()));
    for (int i = 0; i < all.size(); i++) { // breadth first: a newer snackbar comes after the older ones
      View v = all.get(i);
      if (v.getId() == com.google.android.material.R.id.snackbar_text) last = ((TextView) v).getText().toString();
      for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
        all.add(((ViewGroup) v).getChildAt(j));
      }
    }
    return last;
  }

  public static String snackbar(Activity activity) {
    return snackbar(activity.getWindow().getDecorView());
  }

  /** Every text under view, each followed by '|'. */
  public static String texts(View view) {
    String out = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      out += texts(((ViewGroup) view).getChildAt(i));
    }
    return out;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The shown view under root whose text is text (a button, a snackbar's message...), or null. */
  public static View withText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = withText(((ViewGroup) root).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }
}
