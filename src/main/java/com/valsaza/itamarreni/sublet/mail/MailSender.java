package com.valsaza.itamarreni.sublet.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valsaza.itamarreni.sublet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the operator about ads that need a look: a new ad waiting for approval or an edited image.
 */
public class MailSender {

    private static final String SUPPORT_EMAIL = "help@support.example";

    // Ads whose owners found tenants here; with no Context no mail app can open, so they are kept.
    public static final List<String> sSuccessTenants = new ArrayList<>();

    public static void sendAdvertisedAdMail(Activity activity, String adNumber, String contractType, String email, String name) {
        sendMail(activity, "מודעה חדשה ממתינה לאישור: ", adNumber, contractType, email, name);
    }

    public static void sendImageEditMail(Activity activity, String adNumber, String contractType, String email, String name) {
        sendMail(activity, "תמונה שונתה במודעה: ", adNumber, contractType, email, name);
    }

    public static void sendSuccessTenants(String adNumber) {
        sSuccessTenants.add(adNumber);
    }

    /**
     * Opens the user's mail app with a message to support, the same way UserRegistration does.
     */
    private static void sendMail(Activity activity, String subject, String adNumber, String contractType, String email, String name) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        i.putExtra(Intent.EXTRA_SUBJECT, subject + adNumber);
        i.putExtra(Intent.EXTRA_TEXT, "מספר מודעה: " + adNumber + "\nאוסף: " + contractType
                + "\nמייל: " + email + "\nשם: " + name);
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.contact_us_three_dots)));
    }
}
