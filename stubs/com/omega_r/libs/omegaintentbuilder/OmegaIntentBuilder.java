// Stand-in for OmegaIntentBuilder (com.omega_r.libs.omegaintentbuilder): share() builds an ACTION_SEND intent with
// text and an attached picture (saved in the cache dir and served by ShareFileProvider) and starts it in a chooser.
package com.omega_r.libs.omegaintentbuilder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * share() gives a builder around one ACTION_SEND intent; text() adds text, a(Bitmap) saves a PNG
 * in the provider's cache folder and attaches its content Uri with read permission, and a() wraps
 * the intent to start in a chooser.
 */
public class OmegaIntentBuilder {

    private final Context mContext;

    public OmegaIntentBuilder(Context context) {
        mContext = context;
    }

    public ShareIntentBuilder share() {
        return new ShareIntentBuilder(mContext);
    }

    public static class ShareIntentBuilder {

        private final Context mContext;
        private final Intent mIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");

        ShareIntentBuilder(Context context) {
            mContext = context;
        }

        public ShareIntentBuilder text(String text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /** bitmap */
        public ShareIntentBuilder a(Bitmap bitmap) throws IOException {
            File file = new File(ShareFileProvider.directory(mContext), "share_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            mIntent.setType("image/*");
            mIntent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.uriFor(mContext, file));
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return this;
        }

        /** createHandler */
        public ContextIntentHandler a() {
            return new ContextIntentHandler(mContext, mIntent);
        }
    }

    public static class ContextIntentHandler {

        private final Context mContext;
        private final Intent mIntent;

        ContextIntentHandler(Context context, Intent intent) {
            mContext = context;
            mIntent = intent;
        }

        public void startActivity() {
            mContext.startActivity(Intent.createChooser(mIntent, null));
        }
    }
}
