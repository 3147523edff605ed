/*
 * Delivers the outcome of a Picasso request to a Target callback. complete hands over the decoded
 * bitmap and where it came from, and error hands over a failure drawable.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class TargetAction extends Action<Target> {
  TargetAction(Picasso picasso, Target target, Request data,
      int memoryPolicy, int networkPolicy, Drawable errorDrawable, String key, Object tag,
      int errorResId) {
    super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag,
        false);
  }

  @Override void complete(Bitmap result, Picasso.LoadedFrom from) {
    // A null bitmap is treated as a programming error, not as a failed load, because failures
    // reach the Target only through error.
    if (result == null) {
      throw new AssertionError(
          String.format("Attempted to complete action with no result!\n%s", this));
    }

    Target target = getTarget();
    // When getTarget returns null, no callback runs and the result is dropped.
    if (target != null) {
      target.onBitmapLoaded(result, from);
      // This is checked only after the callback returns, so a Target that recycles the bitmap it
      // was given fails here with an IllegalStateException.
      if (result.isRecycled()) {
        throw new IllegalStateException("Target callback must not recycle bitmap!");
      }
    }
  }

  @Override void error() {
    Target target = getTarget();
    if (target != null) {
      // A resource id takes precedence over a ready-made error drawable.
      if (errorResId != 0) {
        target.onBitmapFailed(picasso.context.getResources().getDrawable(errorResId));
      } else {
        target.onBitmapFailed(errorDrawable);
      }
    }
  }
}
