// Stand-in for banner-slider's OnSlideChangeListener (ss.com.bannerslider.event).
package ss.com.bannerslider.event;

public interface OnSlideChangeListener {

    void onSlideChange(int position);
}
