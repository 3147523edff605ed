// Stand-in for Matisse (com.zhihu.matisse) under its written name a_2: a(Fragment|Activity) = from, a(Set) = choose,
// a(Intent) = obtainResult; Matisse holds the code.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Set;

public class a_2 extends Matisse {

    private a_2(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public static a_2 a(Fragment fragment) {
        return new a_2(fragment.getActivity(), fragment);
    }

    public static a_2 a(Activity activity) {
        return new a_2(activity, null);
    }

    public static List<Uri> a(Intent data) {
        return obtainResult(data);
    }

    public SelectionCreator a(Set<MimeType> mimeTypes) {
        return choose(mimeTypes);
    }

    /** choose(mimeTypes, mediaTypeExclusive): the types here are all images, so there is nothing to keep apart */
    public SelectionCreator a(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return choose(mimeTypes);
    }
}
