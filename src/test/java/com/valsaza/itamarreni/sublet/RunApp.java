/*
 * main runs the nested Launch test through JUnitCore, prints any failure traces and exits with the
 * result. Launch.run keeps one current activity and at most one caller waiting for a result. Each
 * pass shows the screen, then either starts what the activity launched or performs the next tap,
 * and sends results back when a child finishes. The @After method runs even when run fails and
 * prints the mail and pushes received. show settles the looper, then capture writes each picture
 * while printTexts lists the visible texts.
 */
package com.valsaza.itamarreni.sublet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

/**
 * The start: does Android's part under Robolectric. Starts the launcher activity from the manifest, then every
 * activity the app starts (handing results back), prints each screen's visible texts (and its dialog's) and writes
 * target/screen-N.png.
 * It stops where a screen waits for the user, unless -Dtaps names what the user taps next (comma-separated texts).
 * Then it prints what the servers that Host started received: chat pushes and the operator's mail.
 * Run: mvn -q test-compile exec:exec
 */
public class RunApp {

  public static void main(String[] args) {
    // Running through JUnitCore lets RobolectricTestRunner build the Android sandbox and run its
    // lifecycle plugins before the test.
    org.junit.runner.Result result = new JUnitCore().run(Launch.class);
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    // The exit code carries the test result: 0 when it passed, 1 otherwise.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w411dp-h891dp-xhdpi")
  public static class Launch {
    @Test
    public void run() throws Exception {
      android.content.Context app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity activity = start(intent);
      Activity caller = null;
      Intent callerIntent = null;
      // Splitting an empty property gives one empty string, which removeIf drops; "a,,b" gives [a,
      // b].
      List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
      taps.removeIf(String::isEmpty);
      // At most 29 screens are shown, however the app loops.
      for (int n = 1; n < 30 && activity != null; n++) {
        show(activity, n);
        ShadowActivity shadow = shadowOf(activity);
        // Both queues are read on each pass, so each launch is consumed once; a negative request
        // code marks a plain startActivity, which expects no result.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        Intent next = shadow.getNextStartedActivity();
        if (forResult != null && forResult.requestCode < 0) forResult = null;
        // An implicit intent, such as one for another app, has no component to start and counts as
        // nothing started.
        if (next == null || next.getComponent() == null) {
          if (taps.isEmpty()) {
            System.out.println("-- the screen waits for the user");
            return;
          }
          String text = taps.remove(0);
          System.out.println("-- the user taps \"" + text + "\"");
          // A text that is not on screen is skipped; the looper is still idled and the same
          // activity is shown again.
          View target = TestApp.withText(activity.getWindow().getDecorView(), text);
          if (target != null) target.performClick();
          shadowOf(Looper.getMainLooper()).idle();
          // A child that finished hands its result code and intent to the caller, which becomes
          // current again; only one caller level is kept.
          if (activity.isFinishing() && caller != null) {
            shadowOf(caller).receiveResult(callerIntent, shadow.getResultCode(), shadow.getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            activity = caller;
            caller = null;
          }
          continue;
        }
        Activity started = start(next);
        // A child that finishes during its own setup answers at once; the loop stays on the caller
        // and shows it as the next screen.
        if (forResult != null && started.isFinishing()) {
          ShadowActivity child = shadowOf(started);
          shadow.receiveResult(next, child.getResultCode(), child.getResultIntent());
          shadowOf(Looper.getMainLooper()).idle();
          continue;
        }
        // Remembered so the result can be delivered when this child later finishes after a tap.
        if (forResult != null) {
          caller = activity;
          callerIntent = next;
        }
        activity = started;
      }
    }

    @After
    public void received() throws Exception {
      // Waits up to 1 s for a first mail; the outcome is ignored, so the listing follows either
      // way.
      Host.mail.waitForIncomingEmail(1000, 1);
      System.out.println("-- the push endpoint (" + System.getProperty("fcm.send.url") + ") and SMTP (port "
          + Host.mail.getSmtp().getPort() + ") received:");
      for (MimeMessage mail : Host.mail.getReceivedMessages()) {
        // Only the first recipient is printed.
        System.out.println("-- mail to " + mail.getAllRecipients()[0] + ": " + mail.getSubject());
      }
      // Polling drains the queue, so each push is printed once.
      for (String push = Host.pushes.poll(); push != null; push = Host.pushes.poll()) {
        System.out.println("-- push: " + push);
      }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
      // Needs an explicit component, and the class must be loadable in the sandbox.
      Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      // setup runs create, start, post-create, resume and visible, so the window has a laid-out
      // view; idle then runs posted work.
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
    }

    private void show(Activity activity, int n) throws Exception {
      settle();
      System.out.println("== screen " + n + ": " + activity.getClass().getName());
      capture(activity.getWindow(), "target/screen-" + n + ".png");
      Dialog dialog = ShadowDialog.getLatestDialog();
      // Only the latest dialog is captured, and only if it is still showing over this activity.
      if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
        System.out.println("   dialog:");
        capture(dialog.getWindow(), "target/screen-" + n + "-dialog.png");
      }
    }

    /** Lets a second pass as the user waits: the screen's short timers, on the main looper and other threads, run. */
    private void settle() throws InterruptedException {
      for (int i = 0; i < 10; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
    }

    private void capture(Window window, String name) throws Exception {
      View decor = window.getDecorView();
      printTexts(decor);
      // createBitmap rejects a zero size, so a window that is not laid out gets a 1 x 1 picture.
      Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
      // The callback is empty; idling the main looper, where the callback is posted, lets the copy
      // finish before the bitmap is written.
      PixelCopy.request(window, bitmap, r -> { }, new Handler(Looper.getMainLooper()));
      shadowOf(Looper.getMainLooper()).idle();
      File file = new File(name);
      try (FileOutputStream out = new FileOutputStream(file)) {
        // PNG ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("   picture: " + file);
    }

    private void printTexts(View view) {
      // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
      if (view.getVisibility() != View.VISIBLE) return;
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        System.out.println("   " + ((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
