package com.valsaza.itamarreni.sublet.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import b.a.a.a.a_2;
import b.a.a.a.b_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks the user once per day whether to bump their active ads, until they choose never to be asked
 * again.
 */
public class AdsBumpChecker
{
    /**
     * contractType is used both as the collection queried and to pick the screen opened. Only
     * "sale" opens the sale ads; any other value opens the sublet/rent ads.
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
                        if (!task.isSuccessful() || task.getResult() == null || task.getResult().isEmpty())
                            return;

                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                        // bump_remind_later holds a yyyy-MM-dd date. If it equals today's date the
                        // prompt is skipped; any other date, or no value, lets it show. Reading
                        // and writing use the same pattern and locale, so the comparison holds as
                        // long as the locale does not change.
                        boolean remindLater = !pref.getString("bump_remind_later", "").equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));

                        // bump_never_ask defaults to true, so the prompt can show until the user
                        // picks "never ask again".
                        if (pref.getBoolean("bump_never_ask", true) && remindLater)
                            createDialog(pref, activity, contractType);
                    }
                });
    }

    private static void createDialog(final SharedPreferences pref, final Activity activity, final String contractType)
    {
        b_2 dialog = new b_2(activity)
                .g(R.color.colorPrimary)
                .a(R.drawable.sublet)
                .h(R.color.colorPrimary)
                .b(R.string.sublet_plus)
                .c(R.string.bump)
                .i(R.string.ask_bump_ad)
                .d(R.string.bump)
                .e(R.string.not_now)
                .f(R.string.never_ask_again)
                .a(new a_2()
                {
                    @Override
                    public void onAmbiguityFeedback(b_2 dialog)
                    {
                        dialog.b();
                        SharedPreferences.Editor editor = pref.edit();
                        // Permanent opt-out: once this is false the prompt never shows again,
                        // whatever date is stored.
                        editor.putBoolean("bump_never_ask", false);
                        editor.apply();
                        dialog.b();
                    }

                    @Override
                    public void onCancelListener(DialogInterface dialog)
                    {
                    }

                    @Override
                    public void onNegativeFeedback(b_2 dialog)
                    {
                        SharedPreferences.Editor editor = pref.edit();
                        // Snoozes the prompt for the rest of today only.
                        editor.putString("bump_remind_later", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                        editor.apply();
                        dialog.b();
                        dialog.b();
                    }

                    @Override
                    public void onPositiveFeedback(b_2 dialog)
                    {
                        dialog.b();
                        SharedPreferences.Editor editor = pref.edit();
                        // Accepting also counts as today's answer, so returning from the ad list
                        // does not prompt again the same day.
                        editor.putString("bump_remind_later", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                        editor.apply();
                        if (contractType.equals("sale"))
                            activity.startActivity(new Intent(activity, MySaleAdsActivity.class));
                        else
                            activity.startActivity(new Intent(activity, MySubletRentAdsActivity.class));
                        // Finishes the calling activity, so the ad list opens in its place.
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
        dialog.a();
    }

}
