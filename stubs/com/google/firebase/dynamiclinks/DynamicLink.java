// Stand-in for Firebase Dynamic Links' DynamicLink, its Builder and AndroidParameters (+ its Builder).
// The long link is the domain prefix followed by the parameters as a query: ?link=...&apn=...&afl=...&amv=...
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DynamicLink {

    private static int sShortLinks;

    private final Uri mUri;

    DynamicLink(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public static class AndroidParameters {

        final String mPackageName;
        final Uri mFallbackUrl;
        final int mMinimumVersion;

        AndroidParameters(String packageName, Uri fallbackUrl, int minimumVersion) {
            mPackageName = packageName;
            mFallbackUrl = fallbackUrl;
            mMinimumVersion = minimumVersion;
        }

        public static class Builder {

            private final String mPackageName;
            private Uri mFallbackUrl;
            private int mMinimumVersion;

            public Builder() {
                // With no package name, "apn" is left out of the link; Firebase uses the calling
                // app's package name here.
                this(null);
            }

            public Builder(String packageName) {
                mPackageName = packageName;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                mFallbackUrl = fallbackUrl;
                return this;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                mMinimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(mPackageName, mFallbackUrl, mMinimumVersion);
            }
        }
    }

    public static class Builder {

        private Uri mLink;
        private String mDomainUriPrefix;
        private AndroidParameters mAndroidParameters;

        public Builder setLink(Uri link) {
            mLink = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            mDomainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            mAndroidParameters = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            StringBuilder query = new StringBuilder();
            param(query, "link", mLink);
            if (mAndroidParameters != null) {
                param(query, "apn", mAndroidParameters.mPackageName);
                param(query, "afl", mAndroidParameters.mFallbackUrl);
                if (mAndroidParameters.mMinimumVersion != 0) param(query, "amv", mAndroidParameters.mMinimumVersion);
            }
            return new DynamicLink(Uri.parse(mDomainUriPrefix + "?" + query));
        }

        /** The short link is the prefix and a suffix made from the long link's hash and a per-process count. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = buildDynamicLink().getUri();
            String prefix = mDomainUriPrefix.endsWith("/") ? mDomainUriPrefix : mDomainUriPrefix + "/";
            // The short link is made locally with no server call and resolves only in this process
            // through FirebaseDynamicLinks, and the task is already complete; Firebase gets short
            // links from its server, completing later.
            Uri shortLink = Uri.parse(prefix + Integer.toHexString(longLink.hashCode()) + "-" + (++sShortLinks));
            FirebaseDynamicLinks.sLongLinks.put(shortLink, longLink);
            return Tasks.forResult(new ShortDynamicLink(shortLink));
        }

        private static void param(StringBuilder query, String key, Object value) {
            if (value == null) return;
            try {
                query.append(query.length() == 0 ? "" : "&").append(key).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
