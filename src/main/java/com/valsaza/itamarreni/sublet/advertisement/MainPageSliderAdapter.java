/*
 * Feeds a banner slider with ad images read from the "advertisers" node of the Firebase Realtime
 * Database. getAllAdvertisers must be called to start filling the list. The slider always asks for
 * five slides and binds each one by index to the link of the stored ad. getListCount becomes 1
 * once five ads have arrived, so callers can check it before using getList.
 */
package com.valsaza.itamarreni.sublet.advertisement;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainPageSliderAdapter extends SliderAdapter {

    /**
     * Stays 0 until the list size equals exactly five, then stays 1 for good.
     */
    private int listCount = 0;

    private List<Ad> mAdvertiseList = new ArrayList<>();

    public void getAllAdvertisers() {
        // The listener stays attached, so every change to the node calls onDataChange again. That
        // call appends every child after the entries already in the list.
        FirebaseDatabase.getInstance().getReference("advertisers").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (com.google.firebase.database.DataSnapshot item : dataSnapshot.getChildren()) {
                        mAdvertiseList.add(item.getValue(Ad.class));
                        if (mAdvertiseList.size() == 5) {
                            listCount = 1;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at five, no matter how many ads are stored.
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
