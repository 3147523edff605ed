/*
 * Shows the user's own apartment ads as rows and turns button taps into listener calls that carry
 * the row's adapter position. The adapter keeps the caller's list object itself, so whoever fills
 * or edits that list must also notify the adapter. onCreateViewHolder inflates a row and gives it
 * the shared listener, and onBindViewHolder writes one Apartment into it. Rows are recycled, so
 * every bind sets both the active and inactive states explicitly.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;

public class MyAdvertisedAdAdapter extends RecyclerView.Adapter<MyAdvertisedAdAdapter.ViewHolder> {

    /**
     * Used for the status drawables, the loading spinner and the Glide request.
     */
    private Context mContext;
    /**
     * Same instance the screen and its loaders fill; positions passed to the listener index into
     * it.
     */
    private final List<Apartment> mApartmentList;
    private final ViewHolder.OnMyAdsClickListener mListener;

    MyAdvertisedAdAdapter(Context context, List<Apartment> apartmentList, ViewHolder.OnMyAdsClickListener listener) {
        mContext = context;
        mApartmentList = apartmentList;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mApartmentList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Apartment apartment = mApartmentList.get(position);

        // Only an exact match of this string counts as active; every other value takes the
        // inactive branch. Both branches set enabled state, alpha, text and icon, because a
        // recycled row would otherwise keep the previous ad's state, such as an enabled bump
        // button on an inactive ad.
        if (apartment.getActive().equals("כן")) {
            holder.mButtonBump.setEnabled(true);
            holder.mButtonBump.setAlpha(1);

            holder.mTextViewActive.setText("מודעה פעילה");
            holder.mTextViewActive.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_info_green), null);
        } else {
            holder.mButtonBump.setEnabled(false);
            // Alpha 0.2 greys the disabled bump button; the active branch resets it to 1.
            holder.mButtonBump.setAlpha(0.2f);

            holder.mTextViewActive.setText("מודעה לא פעילה");
            holder.mTextViewActive.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_info_red), null);
        }

        // A new spinner is made for each bind and shown as the placeholder until the image
        // arrives.
        CircularProgressDrawable loading = new CircularProgressDrawable(mContext);
        loading.setStrokeWidth(5.0f);
        loading.setCenterRadius(30f);
        loading.start();

        // The application context ties the request to the app rather than the activity. Because
        // the cache signature is the ad's date, a changed date loads the image again even if its
        // address is unchanged.
        Glide.with(mContext.getApplicationContext())
                .load(apartment.getImage())
                .apply(new RequestOptions()
                        .signature(new ObjectKey(apartment.getDate()))
                        .placeholder(loading)
                        .centerCrop())
                .into(holder.mImageView);

        holder.mTextViewCity.setText(apartment.getCity());
        holder.mTextViewAddress.setText(apartment.getAddress());
        holder.mTextViewContract.setText(SubletUtils.getHebrewContractType(apartment.getContractType()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_advertised_ads, parent, false);
        return new ViewHolder(view, mListener);
    }

    /**
     * Holds one row's views and sends its clicks to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnMyAdsClickListener mListener;

        @BindView(R.id.rl_active)
        RelativeLayout mRelativeLayoutActive;

        @BindView(R.id.iv_grid_image)
        DismissibleImageView mImageView;
        @BindView(R.id.tv_grid_city)
        TextView mTextViewCity;
        @BindView(R.id.tv_grid_address)
        TextView mTextViewAddress;
        @BindView(R.id.tv_grid_active)
        TextView mTextViewActive;
        @BindView(R.id.tv_grid_contract)
        TextView mTextViewContract;
        @BindView(R.id.btn_edit_promote)
        Button mButtonPromote;
        @BindView(R.id.btn_delete)
        Button mButtonDelete;
        @BindView(R.id.btn_edit)
        Button mButtonEdit;
        @BindView(R.id.btn_edit_bump)
        Button mButtonBump;

        public ViewHolder(View itemView, OnMyAdsClickListener listener) {
            super(itemView);

            // Must run before the listeners are set, since the annotated fields stay null until
            // bound.
            ButterKnife.bind(this, itemView);

            mButtonDelete.setOnClickListener(this);
            mButtonEdit.setOnClickListener(this);
            mButtonPromote.setOnClickListener(this);
            mButtonBump.setOnClickListener(this);
            // The status area is clickable as well as the four buttons, and all five share this
            // holder as their click handler.
            mRelativeLayoutActive.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // A row being removed or rebound has no position (-1); such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is read when the click happens rather than stored at bind time, so it
            // stays correct after rows are inserted or removed.
            switch (view.getId()) {
                case R.id.iv_grid_image:
                    mImageView.onClick(view);
                    break;
                case R.id.btn_edit:
                    mListener.onEditClicked(getAdapterPosition());
                    break;
                case R.id.btn_edit_bump:
                    mListener.onBumpClicked(getAdapterPosition());
                    break;
                case R.id.btn_edit_promote:
                    mListener.onPromoteClicked(getAdapterPosition());
                    break;
                case R.id.btn_delete:
                    mListener.onDeleteClicked(getAdapterPosition());
                    break;
                case R.id.rl_active:
                    mListener.onActiveClicked(getAdapterPosition());
                    break;
            }
        }

        /**
         * Implemented by the hosting screen; each position indexes the adapter's list.
         */
        interface OnMyAdsClickListener {

            void onEditClicked(int position);

            void onPromoteClicked(int position);

            void onDeleteClicked(int position);

            void onActiveClicked(int position);

            void onBumpClicked(int position);
        }
    }
}
