/*
 * Configures Glide for the app. It gives the in-memory resource cache and the bitmap pool zero
 * capacity. It also registers a loader so that Glide can fetch images straight from Firebase
 * Storage references as input streams.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@GlideModule
public class SubletAppGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(final Context context, final GlideBuilder builder) {
    // With a maximum size of zero, no decoded image stays in the memory cache between loads.
    builder.setMemoryCache(new LruResourceCache(0));

    // Likewise, a zero-size pool keeps no bitmaps for reuse.
    builder.setBitmapPool(new LruBitmapPool(0));

  }

  @Override
  public void registerComponents(final Context context, final Glide glide, final Registry registry) {
    // Load Firebase Storage references through FirebaseUI
    registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
  }
}
