package com.valsaza.itamarreni.sublet.advertisement;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.b_2;

public class PicassoImageLoadingService implements b_2 {
    public Context context;

    public PicassoImageLoadingService(final Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        e_2.c(context).asGif().load(url).into(imageView);
    }

    public void loadImage(int resource, ImageView imageView) {
        Picasso.a(context).a(resource).a(imageView);
    }

    public void loadImage(String url, int errorImage, int emptyImage, ImageView imageView) {
        Picasso.a(context).a(url).a(errorImage).b(emptyImage).a(imageView);
    }

}
