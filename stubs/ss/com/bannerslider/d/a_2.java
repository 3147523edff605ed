// Stand-in for banner-slider's ImageSlideViewHolder (ss.com.bannerslider.viewholder) under its written name d.a_2:
// it loads a slide's image through the service given to Slider.init.
package ss.com.bannerslider.d;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

public class a_2 {

    private final ImageView mImageView;

    public a_2(ImageView imageView) {
        mImageView = imageView;
    }

    /** bindImageSlide */
    public void a(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, mImageView);
    }
}
