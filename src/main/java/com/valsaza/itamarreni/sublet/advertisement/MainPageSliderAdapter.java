package com.valsaza.itamarreni.sublet.advertisement;

import androidx.annotation.NonNull;

import com.google.firebase.database.c_2;
import com.google.firebase.database.f_2;
import com.google.firebase.database.n;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainPageSliderAdapter extends SliderAdapter {

    private int listCount = 0;

    private List<Ad> mAdvertiseList = new ArrayList<>();

    public void getAllAdvertisers() {
        f_2.a().a("advertisers").a(new n() {
            @Override
            public void onDataChange(@NonNull com.google.firebase.database.b_2 dataSnapshot) {
                if (dataSnapshot.a()) {
                    for (com.google.firebase.database.b_2 item : dataSnapshot.e()) {
                        mAdvertiseList.add(item.a(Ad.class));
                        if (mAdvertiseList.size() == 5) {
                            listCount = 1;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull c_2 databaseError) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(mAdvertiseList.get(position).getLink());
    }

    public int getListCount() {
        return listCount;
    }

    public List<Ad> getList() {
        return mAdvertiseList;
    }
}
