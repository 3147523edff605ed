// Stand-in for banner-slider's ImageLoadingService (ss.com.bannerslider).
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);
}
