/*
 * Compares the installed app version with values from Firebase Remote Config and reports when an
 * update is required. Callers start with with(context), attach a listener through
 * Builder.onUpdateNeeded, then call Builder.check to build and run a check in one step. check
 * reads whatever values Remote Config currently holds and does not fetch them, so fresh values
 * need a fetch and activation before the call.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker
{
    /**
     * These are the Remote Config keys: a boolean switch, the required version code as a numeric
     * string, and the store URL passed to the listener.
     */
    public static final String KEY_UPDATE_REQUIRED =
            "force_update_required";
    public static final String KEY_CURRENT_VERSION =
            "force_update_current_version";
    public static final String KEY_UPDATE_URL =
            "force_update_store_url";
    private static final String TAG =
            ForceUpdateChecker.class.getSimpleName();
    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    public ForceUpdateChecker(Context context,
                              OnUpdateNeededListener onUpdateNeededListener)
    {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    private long getAppVersion(Context context)
    {
        // Returns 0 if the package lookup fails, which makes any positive required version trigger
        // the listener.
        long result = 0;
        try
        {
            // API 28 and above expose the long version code; older releases have only the int
            // versionCode field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
            {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        context.getPackageName(), 0);
                result = info.getLongVersionCode();
            }
            else
            {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        context.getPackageName(), 0);
                result = info.versionCode;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public static Builder with(Context context)
    {
        return new Builder(context);
    }

    public void check()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        boolean updateRequired = remoteConfig.getBoolean(KEY_UPDATE_REQUIRED);
        // When the switch is false, the version string is never parsed and the listener is not
        // called.
        if (updateRequired)
        {
            long currentVersion = Long.valueOf(remoteConfig.getString(KEY_CURRENT_VERSION));
            long appVersion = getAppVersion(context);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
            // Example: a required version of "12" against installed version 10 calls
            // onUpdateNeeded with the URL. Against installed version 12 or higher nothing happens,
            // and a null listener also means nothing is reported.
            if (currentVersion > appVersion && onUpdateNeededListener != null)
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
        }
    }

    public interface OnUpdateNeededListener
    {
        void onUpdateNeeded(String updateUrl);
    }

    public static class Builder
    {
        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context)
        {
            this.context = context;
        }

        public ForceUpdateChecker build()
        {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Builds with whatever listener has been set so far and runs check immediately, so
         * onUpdateNeeded must be called before this.
         */
        public ForceUpdateChecker check()
        {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }

        public Builder onUpdateNeeded(
                OnUpdateNeededListener onUpdateNeededListener)
        {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }
    }
}
