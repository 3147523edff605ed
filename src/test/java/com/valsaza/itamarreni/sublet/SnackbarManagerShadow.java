package com.valsaza.itamarreni.sublet;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Material's SnackbarManager holds a snackbar queued behind the one shown only weakly, and the app keeps none, so a
 * GC in the JVM before the first one has gone would lose the second at random. This one, installed for every run by
 * robolectric.properties (which instruments the snackbar package for it), holds each snackbar shown in a run; Host
 * lets them go when the next run starts.
 */
@Implements(className = "com.google.android.material.snackbar.SnackbarManager", isInAndroidSdk = false)
public class SnackbarManagerShadow {

  private static final String CALLBACK = "com.google.android.material.snackbar.SnackbarManager$Callback";
  static final List<Object> shown = new ArrayList<>();

  @RealObject
  private Object mManager;

  @Implementation
  protected void show(int duration, @ClassName(CALLBACK) Object callback) throws ClassNotFoundException {
    shown.add(callback);
    Shadow.directlyOn(mManager, "com.google.android.material.snackbar.SnackbarManager", "show",
        ClassParameter.from(int.class, duration), ClassParameter.from(Class.forName(CALLBACK), callback));
  }
}
