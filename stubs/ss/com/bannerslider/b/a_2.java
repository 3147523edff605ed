// Stand-in for banner-slider's OnSlideChangeListener (ss.com.bannerslider.event) under its written name b.a_2.
package ss.com.bannerslider.b;

public interface a_2 {

    void onSlideChange(int position);
}
