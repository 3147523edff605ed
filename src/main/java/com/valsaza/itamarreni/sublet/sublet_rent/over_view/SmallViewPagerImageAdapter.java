/*
 * Pages through a list of image URLs or paths inside a ViewPager, one inflated item per position.
 * instantiateItem inflates the item layout and starts a Glide load with a spinning placeholder. It
 * adds the page to the container and returns the page view itself as the page key. A tap on an
 * image opens the full-screen viewer with the whole list, starting at the tapped position.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.over_view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import java.util.ArrayList;
import java.util.List;

public class SmallViewPagerImageAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<String> mImageList;

    public SmallViewPagerImageAdapter(Activity activity, List<String> imageList) {
        mActivity = activity;
        mImageList = imageList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the inflated root view, so removing it removes
        // the page; the cast requires the item layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list directly; an empty list gives no pages.
        return mImageList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view =
                LayoutInflater.from(mActivity).inflate(R.layout.item_small_screen, container, false);

        final ImageView imageViewFull = view.findViewById(R.id.iv_full_screen);
        // A spinner drawn with a 5px stroke and 30px radius is shown as the placeholder until
        // Glide replaces it with the loaded image.
        final CircularProgressDrawable circularProgressDrawable =
                new CircularProgressDrawable(mActivity);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorSchemeColors(Color.WHITE, Color.BLUE);
        circularProgressDrawable.start();

        // Loading with the application context ties the request to the app rather than to this
        // activity's lifecycle.
        Glide.with(mActivity.getApplicationContext())
                .load(mImageList.get(position))
                .apply(new RequestOptions().placeholder(circularProgressDrawable).centerCrop())
                .into(imageViewFull);

        imageViewFull.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent =
                                new Intent(mActivity, FullScreenImageActivity.class);
                        // The cast requires the list passed to the constructor to be an ArrayList;
                        // any other List type throws ClassCastException on tap.
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) mImageList);
                        // The final position captured here makes the full-screen viewer open at
                        // the tapped image, e.g. a tap on the third page passes 2.
                        intent.putExtra("adapterPosition", position);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(
                                android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
