// Stand-in for banner-slider's ImageLoadingService (ss.com.bannerslider) under its written name b_2.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface b_2 {

    void loadImage(String url, ImageView imageView);
}
