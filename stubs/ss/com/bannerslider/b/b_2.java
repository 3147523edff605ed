// Stand-in for banner-slider's OnSlideClickListener (ss.com.bannerslider.event) under its written name b.b_2.
package ss.com.bannerslider.b;

public interface b_2 {

    void onSlideClick(int position);
}
