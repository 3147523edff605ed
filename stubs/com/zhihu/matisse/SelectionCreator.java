// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): forResult opens the system's picker
// (ACTION_GET_CONTENT) for the chosen types, several at once when more than one may be picked; the picked items then
// go through the filters and are cut to the maximum (see accept); a file Uri's type comes from its name. The system
// picker draws its own grid, so theme, grid size, orientation, thumbnail scale, counting and the image engine have
// nothing to apply to.
package com.zhihu.matisse;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectionCreator {

    /** The selection whose picker was opened last; obtainResult applies it. */
    static SelectionCreator sLast;

    private final Matisse mMatisse;
    private final String[] mMimeTypes;
    private final List<Filter> mFilters = new ArrayList<>();
    private int mMaxSelectable = 1;
    private Context mContext;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes)
            mMimeTypes[i++] = type.toString();
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator theme(int theme) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        mContext = mMatisse.mActivity.getApplicationContext();
        sLast = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mMimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        if (mMatisse.mFragment != null)
            mMatisse.mFragment.startActivityForResult(intent, requestCode);
        else
            mMatisse.mActivity.startActivityForResult(intent, requestCode);
    }

    /** The picked Uris that pass every filter, at most the maximum; a refusal is shown as a toast. */
    List<Uri> accept(List<Uri> uris) {
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (accepted.size() == mMaxSelectable)
                break;
            Item item = item(uri);
            IncapableCause cause = null;
            for (Filter filter : mFilters)
                if (cause == null)
                    cause = filter.check(mContext, item);
            if (cause == null)
                accepted.add(uri);
            else
                Toast.makeText(mContext, cause.mMessage, Toast.LENGTH_SHORT).show();
        }
        return accepted;
    }

    private Item item(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new Item(uri, URLConnection.guessContentTypeFromName(file.getName()), file.length());
        }
        long size = 0;
        try (Cursor cursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                size = cursor.getLong(0);
        }
        return new Item(uri, mContext.getContentResolver().getType(uri), size);
    }
}
