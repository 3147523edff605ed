// Stand-in for banner-slider's Slider (ss.com.bannerslider): shows one slide at a time from its adapter, moves on
// after each interval (back to the first when slides loop), and reports slide changes and clicks.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * A single ImageView shows the selected slide, and the slides change only on the timer or through
 * setSelectedSlide, unlike banner-slider, whose Slider pages slides in a RecyclerView that can be
 * swiped and shows indicator dots.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService sImageLoadingService;

    private final ImageView mImageView;
    private ss.com.bannerslider.adapters.SliderAdapter mAdapter;
    private boolean mLoopSlides;
    private int mInterval;
    private int mSelected;
    private ss.com.bannerslider.event.OnSlideChangeListener mChangeListener;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mSelected + 1 < mAdapter.getItemCount())
                setSelectedSlide(mSelected + 1);
            else if (mLoopSlides)
                setSelectedSlide(0);
            postDelayed(this, mInterval);
        }
    };

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService imageLoadingService) {
        sImageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        return sImageLoadingService;
    }

    public void setAdapter(ss.com.bannerslider.adapters.SliderAdapter adapter) {
        mAdapter = adapter;
        setSelectedSlide(0);
    }

    public void setLoopSlides(boolean loopSlides) {
        mLoopSlides = loopSlides;
    }

    public void setInterval(int interval) {
        mInterval = interval;
        removeCallbacks(mNext);
        postDelayed(mNext, interval);
    }

    public void setSelectedSlide(int position) {
        mSelected = position;
        mAdapter.onBindImageSlide(position, new ImageSlideViewHolder(mImageView));
        if (mChangeListener != null)
            mChangeListener.onSlideChange(position);
    }

    public void setSlideChangeListener(ss.com.bannerslider.event.OnSlideChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnSlideClickListener(ss.com.bannerslider.event.OnSlideClickListener listener) {
        mImageView.setOnClickListener(v -> listener.onSlideClick(mSelected));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNext);
    }
}
