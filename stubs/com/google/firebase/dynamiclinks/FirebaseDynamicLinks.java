// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks: builds links locally and reads
// the deep link back from an intent's data; short links are resolved through the ones this process built.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks sInstance = new FirebaseDynamicLinks();
    static final Map<Uri, Uri> sLongLinks = new HashMap<>();

    FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return sInstance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** the long link's "link" parameter if it has one, else the data Uri itself; null without data */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        if (data == null) return Tasks.forResult(null);
        Uri longLink = sLongLinks.containsKey(data) ? sLongLinks.get(data) : data;
        String link = longLink.getQueryParameter("link");
        return Tasks.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : data));
    }
}
