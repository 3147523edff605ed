package com.valsaza.itamarreni.sublet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.j;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Shared test steps: a clean stand-in world, a signed-in user, data seeded as the app's other users would. */
public final class TestApp {

  private TestApp() {
  }

  /** Empties the stand-in databases, signs out and clears the preferences. */
  public static void reset() {
    FirebaseAuth.getInstance().signOut();
    com.google.firebase.firestore.j.reset();
    com.google.firebase.database.f_2.reset();
    com.google.firebase.storage.d_2.reset();
    com.google.firebase.remoteconfig.a_2.serverValues.clear();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    try { // a click whose re-enable post was dropped at the end of a test would leave ButterKnife's clicks off
      java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.set(null, true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Signs a user in as the sign-in stand-in does ("google.com", "facebook.com" or "anonymous"). */
  public static j signIn(String provider) {
    return FirebaseAuth.getInstance().signIn(provider);
  }

  /** A registered user who accepted the terms and has a users/{uid} record. */
  public static j registeredUser() {
    j user = signIn("google.com");
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("terms", true).commit();
    put("users", user.a(), Map.of("name", "Google user", "email", "a@example.com", "deviceToken", "device-1",
        "image", "", "messages", 0L, "onMe", ""));
    return user;
  }

  /** Writes a document straight into the Firestore stand-in. */
  public static void put(String collection, String id, Map<String, Object> fields) {
    FirebaseFirestore.getInstance().collection(collection).document(id).set(fields);
    idle();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
