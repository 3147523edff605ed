// Stand-in for banner-slider's SliderAdapter (ss.com.bannerslider.adapters) under its written name a.b_2.
package ss.com.bannerslider.a;

import ss.com.bannerslider.d.a_2;

public abstract class b_2 {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, a_2 imageSlideViewHolder);
}
