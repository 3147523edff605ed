// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity): a picked file's Uri, type and size in bytes, as
// handed to the filters.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import com.zhihu.matisse.MimeType;

public class Item {

    public final long size;
    private final Uri mUri;
    private final String mMimeType;

    public Item(Uri uri, String mimeType, long size) {
        mUri = uri;
        mMimeType = mimeType;
        this.size = size;
    }

    public boolean isGif() {
        return MimeType.GIF.toString().equals(mMimeType);
    }

    public Uri getContentUri() {
        return mUri;
    }

    /** This item's MimeType, or null for a type Matisse does not list. */
    public MimeType mimeType() {
        for (MimeType type : MimeType.values())
            if (type.toString().equals(mMimeType))
                return type;
        return null;
    }
}
