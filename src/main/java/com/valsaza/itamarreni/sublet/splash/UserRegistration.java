/*
 * Creates the signed-in user's Firestore document and moves the calling activity on according to
 * the result. registerUser chains three asynchronous steps, each started only from the previous
 * one's completion callback: get the Firebase instance id, read the "users" document keyed by the
 * logged-in token, then set that document with the device token, the profile fields and starting
 * values. Success shows a toast and opens SubletActivity. A failure at any step opens
 * showErrorDialog, whose choices are to retry from a new SplashActivity after signing out, to
 * close the task, or to open an email composer.
 */
package com.valsaza.itamarreni.sublet.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.HashMap;
import java.util.Map;

public class UserRegistration {

    /**
     * Register new user to DB
     *
     * @param activity Where the request is fired
     */
    public static void registerUser(final Activity activity) {
        // Built before any callback, so the read and the write below both use this one document,
        // keyed by SubletUtils.getLoggedUserToken().
        final DocumentReference userRef = FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken());

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    userRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull com.google.android.gms.tasks.Task<DocumentSnapshot> task2) {
                            // The snapshot from the read is not consulted. set writes the whole
                            // map and replaces any fields already stored under this reference.
                            if (task2.isSuccessful() && task.getResult() != null) {
                                Map<String, Object> user = new HashMap<>();
                                // deviceToken comes from the instance-id result and the next three
                                // fields from SubletUtils' logged-in user getters. "messages"
                                // starts at 0 and "onMe" at an empty string.
                                user.put("deviceToken", task.getResult().getToken());
                                user.put("name", SubletUtils.getLoggedUserName());
                                user.put("image", SubletUtils.getLoggedImageProfile());
                                user.put("email", SubletUtils.getLoggedUserEmail());
                                user.put("messages", 0);
                                user.put("onMe", "");
                                userRef.set(user).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task3) {
                                        if (task3.isSuccessful()) {
                                            // Both the toast and the navigation use the activity
                                            // passed in, and startSubletActivityDueToSuccess then
                                            // finishes that activity.
                                            Toast.makeText(activity, "נרשמת בהצלחה!", Toast.LENGTH_LONG).show();
                                            /*
                                              Start sublet activity
                                             */
                                            startSubletActivityDueToSuccess(activity);
                                        } else {
                                            showErrorDialog(activity);
                                        }
                                    }
                                });
                            } else {// exceptions from first calls
                                showErrorDialog(activity);
                            }
                        }
                    });
                } else {// exceptions from first calls
                    showErrorDialog(activity);
                }
            }
        });
    }

    /**
     * Signs out through FirebaseUI, then starts a new SplashActivity and finishes the current one
     * with a fade, so the flow begins again at the splash.
     */
    private static void registrationTryAgain(Activity activity) {
        // 1. Sign out user from app
        AuthUI.getInstance()
                .signOut(activity);

        /*
        2. Start a new SplashActivity
         */
        final Intent i = new Intent(activity, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens a chooser titled with contact_us_three_dots over the email apps, prefilled with the
     * support recipient and a registration-error subject, so the user composes and sends the
     * message.
     */
    private static void sendRegistrationErrorMail(Activity activity) {
        // Create intent
        Intent i = new Intent(Intent.ACTION_SENDTO);

        // Set flags
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Only use email apps
        i.setData(Uri.parse("mailto:"));

        // Recipient address
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});

        // Message subject
        i.putExtra(Intent.EXTRA_SUBJECT, "תקלה בהרשמה");

        // Fire intent
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.contact_us_three_dots)));
    }

    /**
     * Shows the feedback dialog on the given activity. The positive button and cancelling the
     * dialog both retry, so backing out of it also restarts sign-in. The negative button closes
     * the task, and the third button opens the email chooser while this activity stays open.
     */
    private static void showErrorDialog(final Activity activity) {
        new design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog(activity)
                .setBackgroundColor(R.color.colorPrimary)
                .setIcon(R.drawable.sublet)
                .setIconColor(R.color.colorPrimary)
                .setTitle(R.string.sublet_plus)
                .setDescription(R.string.oops)
                .setReviewQuestion(R.string.error_during_registration)
                .setPositiveFeedbackText(R.string.try_again)
                .setNegativeFeedbackText(R.string.exit)
                .setAmbiguityFeedbackText(R.string.contact)
                .setOnReviewClickListener(new design.ivisionblog.apps.reviewdialoglibrary.FeedBackActionsListeners() {
                    @Override
                    public void onPositiveFeedback(design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog dialog) {
                        dialog.dismiss();
                        registrationTryAgain(activity);
                    }

                    @Override
                    public void onNegativeFeedback(design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog dialog) {
                        dialog.dismiss();
                        // finishAndRemoveTask ends the activity and also removes its task from the
                        // recent tasks list.
                        activity.finishAndRemoveTask();
                    }

                    @Override
                    public void onCancelListener(DialogInterface dialog) {
                        dialog.dismiss();
                        registrationTryAgain(activity);
                    }

                    @Override
                    public void onAmbiguityFeedback(design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog dialog) {
                        dialog.dismiss();
                        sendRegistrationErrorMail(activity);
                    }
                })
                .show();
    }

    /**
     * Same start, finish and fade sequence as in SplashActivity, with the activity taken as a
     * parameter because this class holds no context of its own.
     */
    private static void startSubletActivityDueToSuccess(Activity activity) {
        Intent i = new Intent(activity, SubletActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
