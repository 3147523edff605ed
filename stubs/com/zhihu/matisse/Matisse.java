// Stand-in for Matisse (com.zhihu.matisse): from(...).choose(...) starts a SelectionCreator that opens the system's
// picker for the chosen types; obtainResult reads the picked Uris back from the result and keeps those the last
// selection's filters and maximum allow.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    final Activity mActivity;
    final Fragment mFragment;

    Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The types here are all images, so there is nothing to keep apart */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return choose(mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return SelectionCreator.sLast == null ? uris : SelectionCreator.sLast.accept(uris);
    }
}
