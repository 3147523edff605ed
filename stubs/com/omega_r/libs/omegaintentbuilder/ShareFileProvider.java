// Stand-in for OmegaIntentBuilder's file provider: hands the pictures that share() saved in the cache dir to the
// app the user shares with (read-only, through the Uri permission the share intent grants).
package com.omega_r.libs.omegaintentbuilder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the PNGs that OmegaIntentBuilder saves in the cache's shared folder: uriFor names a file
 * by the package-based authority and the file name, and openFile opens that name read-only; the
 * other operations return null or 0.
 */
public class ShareFileProvider extends ContentProvider {

    static File directory(Context context) {
        File directory = new File(context.getCacheDir(), "shared");
        directory.mkdirs();
        return directory;
    }

    static Uri uriFor(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".omegaintentbuilder")
                .appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(directory(getContext()), uri.getLastPathSegment()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
