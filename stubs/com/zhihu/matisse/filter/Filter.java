// Stand-in for Matisse's Filter (com.zhihu.matisse.filter): a rule over picked items of some types, with the size
// unit K; check() runs filter() on the items of the filter's types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    /** The reason the item is refused, or null. */
    public abstract IncapableCause filter(Context context, Item item);

    public final IncapableCause check(Context context, Item item) {
        return constraintTypes().contains(item.mimeType()) ? filter(context, item) : null;
    }
}
