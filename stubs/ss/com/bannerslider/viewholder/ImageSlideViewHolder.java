// Stand-in for banner-slider's ImageSlideViewHolder (ss.com.bannerslider.viewholder):
// it loads a slide's image through the service given to Slider.init.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder {

    private final ImageView mImageView;

    public ImageSlideViewHolder(ImageView imageView) {
        mImageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, mImageView);
    }
}
