// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity): why a filter refused an item, and how
// to tell the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public static final int DIALOG = 1;

    public final String mMessage;

    /** The stand-in shows every cause as a toast, whatever its form. */
    public IncapableCause(int form, String message) {
        mMessage = message;
    }
}
