/*
 * Reads a list of image URLs and a start index from its intent and pages through them with an
 * inner adapter. The adapter makes one Glide-loaded ImageView per page and removes it when the
 * page is destroyed. Both the back key and the screen's back button leave with a fade.
 */
package com.valsaza.itamarreni.sublet.utils.full_screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valsaza.itamarreni.sublet.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Shows an ad's images full screen, one page each, opening on extra "adapterPosition" of the
 * "imageList" URLs.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    private ArrayList<String> mImageList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes this activity's view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // The caller must supply "imageList": getCount reads it with no null check.
        mImageList = getIntent().getStringArrayListExtra("imageList");
        ViewPager viewPager = findViewById(R.id.vp_full_screen);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Must come after setAdapter, since ViewPager ignores a current item while it has no
        // adapter; an out-of-range index is clamped into the list, and a missing extra opens the
        // first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("adapterPosition", 0));
        findViewById(R.id.btn_full_screen_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing uses a fade instead of the default activity
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page's key object is the ImageView itself, returned by instantiateItem, so
            // identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(FullScreenImageActivity.this);
            // Glide bound to this activity stops the load if the activity is destroyed first.
            Glide.with(FullScreenImageActivity.this).load(mImageList.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view instantiateItem added, so only the pages ViewPager keeps stay
            // in the container.
            container.removeView((View) object);
        }
    }
}
