/*
 * Records ad interactions as Firebase Analytics events and shows a bottom-sheet contact menu for a
 * chosen ad. Every event is named "ad_number_" plus an id, and its single bundle key tells what
 * happened: a view, or a phone, website or email tap. onAdClicked builds the menu from an ad's
 * position in the list. It uses that position both as the analytics id and as the index into the
 * list. Each button logs first and then hands off to a dialer, browser or mail app.
 */
package com.valsaza.itamarreni.sublet.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valsaza.itamarreni.sublet.R;

import java.util.List;

public class AdsClickListenerHelper {

    /**
     * The caller picks the id. The bundle always carries the fixed pair "views" to "viewsCount",
     * so a view is told apart from a tap only by its bundle key.
     */
    public static void logAdView(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("views", "viewsCount");
        FirebaseAnalytics.getInstance(context)
                .logEvent("ad_number_" + id, bundle);
    }

    /**
     * The three click loggers share logAdView's event name for the same id. They differ only in
     * the bundle key, which carries the tapped value.
     */
    private static void logWebsiteClicked(Context context, String id, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("webSiteClicked", link);
        FirebaseAnalytics.getInstance(context).logEvent("ad_number_" + id, bundle);
    }

    private static void logPhoneClicked(Context context, String id, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneClicked", phoneNumber);
        FirebaseAnalytics.getInstance(context).logEvent("ad_number_" + id, bundle);
    }

    private static void logEmailClicked(Context context, String id, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("emailClicked", email);
        FirebaseAnalytics.getInstance(context).logEvent("ad_number_" + id, bundle);
    }

    /**
     * The position must be a valid index into advertisers. Each button handler reads the list
     * again when tapped, so the ad is looked up at tap time, not when the sheet is built. For
     * position 3, all three events are named "ad_number_3".
     */
    public static void onAdClicked(Activity activity, int position, List<Ad> advertisers) {
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(activity)
                .setTextGravity(Gravity.CENTER)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                .setTitle(activity.getString(R.string.contact))
                .addButton(activity.getString(R.string.phone), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    logPhoneClicked(activity, String.valueOf(position), advertisers.get(position).getPhone());
                    String phoneNumber = advertisers.get(position).getPhone();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                })
                .addButton(activity.getString(R.string.website), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    // Logging happens before the empty check, so a tap on an ad without a website
                    // is still recorded.
                    logWebsiteClicked(activity, String.valueOf(position), advertisers.get(position).getWebsite());
                    // No website, nothing to open; one stored without a scheme opens as a web address
                    if (TextUtils.isEmpty(advertisers.get(position).getWebsite())) return;
                    Uri uri = Uri.parse(advertisers.get(position).getWebsite());
                    if (uri.getScheme() == null) uri = Uri.parse("http://" + advertisers.get(position).getWebsite());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                })
                .addButton(activity.getString(R.string.email), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logEmailClicked(activity, String.valueOf(position), advertisers.get(position).getEmail());
                        // ACTION_SENDTO with a bare "mailto:" limits the chooser to mail apps,
                        // while the recipient travels in EXTRA_EMAIL as a one-element array.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{advertisers.get(position).getEmail()});
                        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.contact_us_three_dots)));
                    }
                });
        // Nothing appears until show(). The builder is not kept, so each call builds a new sheet.
        builder.show();
    }

}
