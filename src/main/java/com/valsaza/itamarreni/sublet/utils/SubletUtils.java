package com.valsaza.itamarreni.sublet.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import design.ivisionblog.apps.reviewdialoglibrary.FeedBackActionsListeners;
import design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.mail.MailSender;
import com.valsaza.itamarreni.sublet.splash.SplashActivity;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SubletUtils {

  /**
   * Overwritten from FirebaseAuth at the start of every getter, so it only ever holds the user as
   * of the latest call.
   */
  private static FirebaseUser sFirebaseUser;

  /**
   * Apply the given language code to the app's resources and default locale
   */
  public static void changeLang(final Context context, String lang) {

    Configuration config = context.getResources().getConfiguration();
    // An empty code keeps the current configuration untouched.
    if ("".equals(lang)) {
      return;
    }
    // Updates only when the language differs. The new default locale also changes the formats used
    // by the date, time and number helpers below.
    if (!config.locale.getLanguage().equals(lang)) {
      Locale locale = new Locale(lang);
      Locale.setDefault(locale);
      Configuration conf = new Configuration(config);
      conf.locale = locale;

      context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
    }
  }

  /**
   * check user nullability. if it is - Return user to SplashActivity you need to have a functioning profile first and then return to home page
   */
  public static void checkForUserNullability(Context context) {
    // The token is empty when no user is signed in, which sends the user back to sign in.
    String userId = getLoggedUserToken();
    if (userId.isEmpty()) {
      //need to sign in again with a logged profile. sign out first.
      new CFAlertDialog.Builder(context)
              .setTextGravity(Gravity.CENTER)
              .setTitle("תקלה")
              .setCancelable(false)
              .setMessage("קרתה תקלה לא צפוייה. באפשרותך לנסות להתחבר שוב, או ליצור עמנו קשר במייל - contact@rentals.example.")
              .addButton("אישור", Color.BLACK, Color.WHITE,
                      CFAlertDialog.CFAlertActionStyle.DEFAULT,
                      CFAlertDialog.CFAlertActionAlignment.CENTER,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                          // The splash screen is opened only after sign-out completes, so it
                          // starts with no user. Here it opens on any completion, without the task
                          // check used in showMustRegisterMessage.
                          AuthUI.getInstance().signOut(context).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                              // user is now signed out
                              Intent intent = new Intent(context, SplashActivity.class);
                              context.startActivity(intent);
                              // Only an activity of this type is finished. Any other context stays
                              // on its current screen.
                              if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                              }
                            }
                          });
                        }
                      })
              .show();
    }
  }

  /**
   * Convert milliseconds to a date of 'dd/MM/yyyy'
   */
  public static String convertToDate(String millis) {
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    Calendar calendar = Calendar.getInstance();
    // The input must be a decimal long string. An empty or non-numeric value throws
    // NumberFormatException. The default time zone applies, so "86400000" gives 02/01/1970 under
    // UTC.
    calendar.setTimeInMillis(Long.valueOf(millis));
    return formatter.format(calendar.getTime());
  }

  /**
   * Convert a numeric value into decimal format
   */
  public static String convertToNumberDecimalFormat(String number) {
    // Empty input is returned unchanged. Any other non-numeric text throws. Grouping uses the
    // default locale, so "1234567" gives "1,234,567" in an English locale.
    if (!number.equals("")) {
      DecimalFormat formatter = new DecimalFormat("#,###,###");
      return formatter.format(Long.valueOf(number));
    } else {
      return number;
    }
  }

  /**
   * Convert milliseconds to a time of 'HH:mm'
   */
  public static String convertToTime(String millis) {
    // Same input rule as convertToDate. The result is a 24-hour clock in the default time zone, so
    // "0" gives "00:00" under UTC.
    Date date = new Date(Long.valueOf(millis));
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    return formatter.format(date);
  }

  /**
   * Get the type of contract that has been selected
   */
  public static String getContractType(Context context, String contractTypeFromSpinner) {
    // Stays empty when the spinner text matches neither string. The comparison is against
    // localized resources, so it follows the current app language.
    String contractTypeEng = "";

    String rentText = context.getString(R.string.rent);
    String subletText = context.getString(R.string.sublet);

    if (contractTypeFromSpinner.equals(rentText)) {
      contractTypeEng = "rent";
    } else if (contractTypeFromSpinner.equals(subletText)) {
      contractTypeEng = "sublet";
    }

    return contractTypeEng;
  }

  /**
   * Get current date
   */
  public static ArrayList<Integer> getCurrentDate() {
    // The order is day, month, year. The month is zero-based, so the 5th of January yields [5, 0,
    // year].
    ArrayList<Integer> currentDateList = new ArrayList<>();
    Calendar c = Calendar.getInstance();
    currentDateList.add(c.get(Calendar.DAY_OF_MONTH));
    currentDateList.add(c.get(Calendar.MONTH));
    currentDateList.add(c.get(Calendar.YEAR));

    return currentDateList;
  }

  /**
   * Get the name of contract in Hebrew
   */
  public static String getHebrewContractType(String contractTypeEng) {
    String contractTypeHeb = "";
    // Unknown values give an empty string. A null argument throws in the switch.
    switch (contractTypeEng) {
      case "sublet":
        contractTypeHeb = "סאבלט";
        break;
      case "rent":
        contractTypeHeb = "שכירות";
        break;
    }

    return contractTypeHeb;
  }

  /**
   * Get the currently logged user profile image Otherwise, empty handle
   */
  public static String getLoggedImageProfile() {
    sFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    // The bundled resource URI is the default, and anonymous users also get it. Otherwise the
    // user's value is passed through String.valueOf.
    String loggedImageProfile = "android.resource://com.valsaza.itamarreni.sublet/2131230999";
    if (sFirebaseUser != null && sFirebaseUser.isAnonymous()) {
      loggedImageProfile = "android.resource://com.valsaza.itamarreni.sublet/2131230999";
    } else if (sFirebaseUser != null) {
      loggedImageProfile = String.valueOf(sFirebaseUser.getPhotoUrl());
    }
    return loggedImageProfile;
  }

  /**
   * Get the currently logged user email Otherwise, empty handle
   */
  public static String getLoggedUserEmail() {
    sFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    String loggedUserEmail = "";

    if (sFirebaseUser != null) {
      // Each non-null profile overwrites the result, so the last one in the list wins.
      for (UserInfo profile : sFirebaseUser.getProviderData()) {
        if (profile != null) {
          loggedUserEmail = profile.getEmail();
        }
      }
    }
    return loggedUserEmail;
  }

  /**
   * Get the currently logged user profile name
   */
  public static String getLoggedUserName() {
    sFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    String loggedUserName = "";

    // The guest label takes priority over any display name.
    if (isUserNotRegistered()) {
      loggedUserName = "אורח";
    } else if (sFirebaseUser != null) {
      loggedUserName = sFirebaseUser.getDisplayName();
    }
    return loggedUserName;
  }

  /**
   * Get the currently logged user profile token
   */
  public static String getLoggedUserToken() {
    sFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    String loggedUserToken = "";

    if (sFirebaseUser != null) {
      // Stays empty when no user is signed in. checkForUserNullability relies on that.
      loggedUserToken = sFirebaseUser.getUid();
    }
    return loggedUserToken;
  }

  /**
   * Receive price and display its price together with its payment period depending on the type of contract
   *
   * @param contractType type of contract on an apartment
   * @param listingPrice price
   */
  public static String getPriceAccordingToContract(Context context, String contractType, String listingPrice) {
    String listingPricePerPeriod = "";

    // An unknown type leaves the period empty, but the price and newline are still returned. For
    // example, "rent" with "3500" gives the shekel string, then "3,500", a newline and the month
    // string.
    switch (contractType) {

      case "rent":

        listingPricePerPeriod = context.getString(R.string.month);

        break;
      case "sublet":

        listingPricePerPeriod = context.getString(R.string.for_time_period);

        break;
    }
    return context.getString(R.string.shekel) + convertToNumberDecimalFormat(listingPrice) + "\n" + listingPricePerPeriod;
  }

  /**
   * Close any open keyboard
   */
  public static void hideKeyboard(Activity activity, View view) {

    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // The service lookup is null-checked before use.
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Check if the user is signed in anonymously, without a registered account
   */
  public static boolean isUserNotRegistered() {
    // True only when a current user exists and is anonymous.
    return FirebaseAuth.getInstance().getCurrentUser() != null
            && FirebaseAuth.getInstance().getCurrentUser().isAnonymous();
  }

  /**
   * Error consumer that ignores the error
   */
  public static Consumer<? super Throwable> onError() {
    // The returned consumer reads the cause and discards it, so errors reach no log or UI.
    return Throwable::getCause;
  }

  /**
   * Open the FB page, in the Facebook app if it is installed and enabled
   */
  public static void openFacebookPage(Activity activity) {
    try {
      // Throws NameNotFoundException when the app is not installed, and the catch then opens the
      // page URL instead. If the app is installed but disabled, nothing is opened.
      ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
      final boolean enabled = applicationInfo.enabled;
      if (enabled) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("fb://facewebmodal/f?href=" + activity.getString(R.string.fb_page)));
        activity.startActivity(intent);
      }
    } catch (PackageManager.NameNotFoundException e) {
      Intent intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse(activity.getString(R.string.fb_page)));
      activity.startActivity(intent);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }

  /**
   * Set date for timestamp while adding an apartment
   */
  public static String getUploadTimeStamp() {
    // Uses dashes, unlike the slashes in convertToDate.
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    return (formatter.format(new Date()));
  }

  /**
   * Welcome user according to the time of day
   */
  public static String getWelcomeTimeOfDay(Context context) {
    String result = "";
    Calendar c = Calendar.getInstance();
    int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
    // The ranges cover every hour from 0 to 23, with night wrapping from 21 through 4, so an empty
    // result is never returned.
    if ((timeOfDay >= 0 && timeOfDay < 5) || (timeOfDay >= 21 && timeOfDay < 24)) {
      result = context.getString(R.string.good_night);
    } else if (timeOfDay >= 5 && timeOfDay < 12) {
      result = context.getString(R.string.good_morning);
    } else if (timeOfDay >= 12 && timeOfDay < 17) {
      result = context.getString(R.string.good_afternoon);
    } else if (timeOfDay >= 17 && timeOfDay < 21) {
      result = context.getString(R.string.good_evening);
    }
    return result;
  }

  /**
   * Display a new dialog to request feedback
   */
  public static void showFeedbackDialog(Activity context, RecyclerView recyclerView, String key) {
    new FeedBackDialog(context)
            // Specify the color to use for the positive/negative feedback text and icons.
            .setBackgroundColor(R.color.colorPrimary)
            // Specify the app icon that is shown in the dialog.
            .setIcon(R.drawable.sublet)
            // Specify the color of the icon tint to use.
            .setIconColor(R.color.colorPrimary)
            // Specify the name of your app to display in the title.
            .setTitle(R.string.sublet_plus)
            // Specify the message to display.
            .setDescription(R.string.help_us_improve)
            // Specify the question to ask at the user in the feedback window.
            .setReviewQuestion(R.string.did_we_help_you)
            // Specify the text for the button with a positive feedback response.
            .setPositiveFeedbackText(R.string.yes)
            // Specify the text for the button with a negative feedback response.
            .setNegativeFeedbackText(R.string.no)
            // Specify the text for the feedback dialog title.
            .setAmbiguityFeedbackText(R.string.feedback)
            // Handle the feedback events.
            .setOnReviewClickListener(new FeedBackActionsListeners() {
              @Override
              public void onCancelListener(DialogInterface dialogInterface) {

              }

              @Override
              public void onNegativeFeedback(FeedBackDialog feedbackDialog) {
                // Dismisses the dialog before the snackbar is shown on the list.
                feedbackDialog.dismiss();
                Snackbar.make(recyclerView, "הצטערנו לשמוע על כך. ננסה להשתפר להבא!",
                        Snackbar.LENGTH_LONG).show();
              }

              @Override
              public void onPositiveFeedback(FeedBackDialog feedbackDialog) {
                feedbackDialog.dismiss();
                Snackbar.make(recyclerView, "אנו שמחים לשמוע. תודה רבה ובהצלחה!",
                        Snackbar.LENGTH_LONG).show();
                // Only positive feedback triggers the mail for this listing key.
                MailSender.sendSuccessTenants(key);
              }

              @Override
              public void onAmbiguityFeedback(FeedBackDialog feedbackDialog) {
                final String appPackageName = context.getPackageName();
                try {
                  // Tries the market scheme first, and falls back to the web store URL when no app
                  // handles it.
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
              }
            })
            .show();

  }

  /**
   * Create an alert to continue the action but the user will have to register
   */
  public static void showMustRegisterMessage(final Context context, String friendlyMessage) {
    new CFAlertDialog.Builder(context)
            .setTextGravity(Gravity.CENTER)
            .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
            .setTitle(context.getString(R.string.registration))
            .setMessage(friendlyMessage)
            .setCancelable(false)
            .addButton(context.getString(R.string.sign_up), Color.BLACK, Color.WHITE,
                    CFAlertDialog.CFAlertActionStyle.DEFAULT,
                    CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(final DialogInterface dialog, final int which) {
                        // Continues only when the sign-out task passes its check. Otherwise the
                        // user stays on the current screen.
                        AuthUI.getInstance().signOut(context).addOnCompleteListener((OnCompleteListener<Void>) task -> {
                          if (task.isSuccessful()) {
                            // user is now signed out
                            Intent intent = new Intent(context, SplashActivity.class);
                            // Needed so the activity can be started from a context that is not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                              ((Activity) context).finish();
                              ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                          }
                        });
                      }
                    })
            .addButton(context.getString(R.string.cancel), Color.BLACK, Color.WHITE,
                    CFAlertDialog.CFAlertActionStyle.DEFAULT,
                    CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                      }
                    })
            .show();
  }
}
