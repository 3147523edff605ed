/*
 * Loads slider images into ImageViews, using the context given at construction. URL slides go
 * through Glide, decoded as GIFs. Resource ids, and URLs given with placeholder and error images,
 * go through Picasso.
 */
package com.valsaza.itamarreni.sublet.advertisement;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {
    /**
     * Every request made by either library uses this context.
     */
    public Context context;

    public PicassoImageLoadingService(final Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public void loadImage(int resource, ImageView imageView) {
        Picasso.with(context).load(resource).into(imageView);
    }

    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(placeHolder).error(errorDrawable).into(imageView);
    }

}
