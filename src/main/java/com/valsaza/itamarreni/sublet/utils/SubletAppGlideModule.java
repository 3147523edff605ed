package com.valsaza.itamarreni.sublet.utils;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.d.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.engine.a.k;
import com.bumptech.glide.load.engine.b.g;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.i;

import java.io.InputStream;

/**
 * Glide setup for the app: both builder options are built with a zero argument, and Firebase
 * Storage references are loaded as input streams.
 */
public class SubletAppGlideModule extends a_2 {

  @Override
  public void applyOptions(final Context context, final f_2 builder) {
    builder.a(new g(0));

    builder.a(new k(0));

  }

  @Override
  public void registerComponents(final Context context, final e_2 glide, final Registry registry) {
    // Load Firebase Storage references through FirebaseUI
    registry.a(i.class, InputStream.class, new FirebaseImageLoader.Factory());
  }
}
