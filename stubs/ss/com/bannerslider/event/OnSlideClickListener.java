// Stand-in for banner-slider's OnSlideClickListener (ss.com.bannerslider.event).
package ss.com.bannerslider.event;

public interface OnSlideClickListener {

    void onSlideClick(int position);
}
