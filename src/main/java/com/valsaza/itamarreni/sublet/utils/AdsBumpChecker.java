/*
 * Offers the logged-in user a bump for their active ads through a dialog. checkUserAdsAndOfferBump
 * queries Firestore for ads of the given contract type that belong to the user's token. Only when
 * some exist does it consult two preferences: a never-ask flag and the date of the last
 * postponement. createDialog then shows the dialog. Its buttons update those same preferences,
 * which suppresses later checks for the rest of the day or permanently, or they open the matching
 * ads screen.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import design.ivisionblog.apps.reviewdialoglibrary.FeedBackActionsListeners;
import design.ivisionblog.apps.reviewdialoglibrary.FeedBackDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdsBumpChecker
{
    /**
     * contractType is both the Firestore collection name and the switch for which ads screen
     * opens; "sale" selects the sale screen and any other value selects the sublet/rent screen.
     */
    public static void checkUserAdsAndOfferBump(final Activity activity, final String contractType)
    {
        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection(contractType)
                .whereEqualTo("active", "כן")
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>()
                {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task)
                    {
                        // A failed query, a null result or no matching ads ends the check
                        // silently, so users without matching ads never see the dialog.
                        if (!task.isSuccessful() || task.getResult() == null || task.getResult().isEmpty())
                            return;

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                        // This is true unless the stored string equals today's date in yyyy-MM-dd
                        // under the default locale. A missing key yields "", which never matches,
                        // so a user who has never postponed counts as not postponed.
                        boolean remindLater = !pref.getString("bump_remind_later", "").equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));

                        // bump_never_ask defaults to true when unset, and only the never-ask-again
                        // button sets it to false. The dialog therefore shows when that button was
                        // never pressed and no postponement was saved today.
                        if (pref.getBoolean("bump_never_ask", true) && remindLater)
                            createDialog(pref, activity, contractType);
                    }
                });
    }

    /**
     * pref and contractType are captured by the button listeners below, which write back the same
     * keys that checkUserAdsAndOfferBump reads.
     */
    private static void createDialog(final SharedPreferences pref, final Activity activity, final String contractType)
    {
        FeedBackDialog dialog = new FeedBackDialog(activity)
                .setBackgroundColor(R.color.colorPrimary)
                .setIcon(R.drawable.sublet)
                .setIconColor(R.color.colorPrimary)
                .setTitle(R.string.sublet_plus)
                .setDescription(R.string.bump)
                .setReviewQuestion(R.string.ask_bump_ad)
                .setPositiveFeedbackText(R.string.bump)
                .setNegativeFeedbackText(R.string.not_now)
                .setAmbiguityFeedbackText(R.string.never_ask_again)
                .setOnReviewClickListener(new FeedBackActionsListeners()
                {
                    @Override
                    public void onAmbiguityFeedback(FeedBackDialog dialog)
                    {
                        dialog.dismiss();
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("bump_never_ask", false);
                        editor.apply();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelListener(DialogInterface dialog)
                    {
                    }

                    @Override
                    public void onNegativeFeedback(FeedBackDialog dialog)
                    {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("bump_remind_later", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                        editor.apply();
                        dialog.dismiss();
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveFeedback(FeedBackDialog dialog)
                    {
                        dialog.dismiss();
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("bump_remind_later", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                        editor.apply();
                        if (contractType.equals("sale"))
                            activity.startActivity(new Intent(activity, MySaleAdsActivity.class));
                        else
                            activity.startActivity(new Intent(activity, MySubletRentAdsActivity.class));
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
        dialog.show();
    }

}
