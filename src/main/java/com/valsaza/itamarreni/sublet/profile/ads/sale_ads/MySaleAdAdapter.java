/*
 * Shows a list of SaleApartment objects as rows of item_my_advertised_ads, one row per list
 * element. Each row's buttons and its active area send the row's adapter position to the
 * OnMyAdsClickListener given to the constructor, which works on the same positions. The list is
 * held as passed, not copied, so a caller that changes it must also call the matching notify
 * method, as DeleteSaleAd does.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.List;

public class MySaleAdAdapter extends RecyclerView.Adapter<MySaleAdAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every getItemCount and bind call, so its size is the row count at that moment.
     */
    private final List<SaleApartment> mApartmentList;
    private final ViewHolder.OnMyAdsClickListener mListener;

    MySaleAdAdapter(Context context, List<SaleApartment> apartments, ViewHolder.OnMyAdsClickListener listener) {
        this.mContext = context;
        this.mApartmentList = apartments;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mApartmentList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SaleApartment apartment = mApartmentList.get(position);
        // Both branches set all four properties because holders are recycled: without the else, a
        // row for an inactive ad could keep the enabled bump button of an earlier active row. Only
        // the literal "כן" counts as active.
        if (apartment.getActive().equals("כן")) {
            holder.mButtonBump.setEnabled(true);
            holder.mButtonBump.setAlpha(1f);
            holder.mTextViewActive.setText("מודעה פעילה");
            holder.mTextViewActive.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_info_green), null);
        } else {
            holder.mButtonBump.setEnabled(false);
            holder.mButtonBump.setAlpha(0.2f);
            holder.mTextViewActive.setText("מודעה לא פעילה");
            holder.mTextViewActive.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_info_red), null);
        }
        // A new spinner is made for each bind and started so that it animates as the placeholder
        // until the image arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        // The date serves as the cache signature, so after updateLastUpdated writes a new date,
        // Glide treats the image as a new entry and loads it again; the application context keeps
        // the request independent of this screen's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(apartment.getImage()).apply(new RequestOptions().signature(new ObjectKey(apartment.getDate())).placeholder(circularProgressDrawable).centerCrop()).into(holder.mImageView);
        holder.mTextViewCity.setText(apartment.getCity());
        holder.mTextViewAddress.setText(apartment.getAddress());
        // Every row here is a SaleApartment, so the contract label is fixed.
        holder.mTextViewContract.setText("למכירה");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_advertised_ads, parent, false);
        return new ViewHolder(view, mListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @BindView(R.id.btn_delete)
        Button mButtonDelete;
        @BindView(R.id.btn_edit)
        Button mButtonEdit;
        @BindView(R.id.btn_edit_promote)
        Button mButtonPromote;
        @BindView(R.id.btn_edit_bump)
        Button mButtonBump;
        private final OnMyAdsClickListener mListener;

        /**
         * Binding comes first, since the buttons are null until ButterKnife sets them; this holder
         * is then the one listener for delete, edit, promote, bump and the active area.
         */
        public ViewHolder(View itemView, OnMyAdsClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mButtonDelete.setOnClickListener(this);
            mButtonEdit.setOnClickListener(this);
            mButtonPromote.setOnClickListener(this);
            mButtonBump.setOnClickListener(this);
            mRelativeLayoutActive.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound. Such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                // Each case passes the adapter position read at click time, so the index stays
                // correct after earlier rows have been removed.
                case R.id.btn_delete:
                    mListener.onDeleteClicked(getAdapterPosition());
                    break;
                case R.id.btn_edit:
                    mListener.onEditClicked(getAdapterPosition());
                    break;
                case R.id.btn_edit_promote:
                    mListener.onPromoteClicked(getAdapterPosition());
                    break;
                case R.id.btn_edit_bump:
                    mListener.onBumpClicked(getAdapterPosition());
                    break;
                case R.id.iv_grid_image:
                    mImageView.onClick(view);
                    break;
                case R.id.rl_active:
                    mListener.onActiveClicked(getAdapterPosition());
                    break;
            }
        }

        /**
         * Every method gets the row's adapter position, which callers such as DeleteSaleAd.delete
         * use as an index into the same list.
         */
        interface OnMyAdsClickListener {
            void onDeleteClicked(int adapterPosition);

            void onEditClicked(int adapterPosition);

            void onPromoteClicked(int adapterPosition);

            void onBumpClicked(int adapterPosition);

            void onActiveClicked(int adapterPosition);
        }
    }
}
