/*
 * Shows a list of Apartment ads as clickable cards in a RecyclerView. The adapter keeps a
 * reference to the caller's list, so the caller fills or changes that list and then notifies the
 * adapter. Each row is inflated from item_regular_ad and wrapped in a PublicProfileViewHolder,
 * which binds its views and forwards card clicks to the PublicAdClickListener as adapter
 * positions. onBindViewHolder fills the card's image and texts from the apartment at the bound
 * position.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;

public class PublicProfileAdapter extends RecyclerView.Adapter<PublicProfileAdapter.PublicProfileViewHolder> {

    private Context mContext;
    private List<Apartment> mApartmentList;
    private PublicAdClickListener mListener;

    /**
     * Receives the adapter position of the tapped card, which can be RecyclerView.NO_POSITION
     * while the row is being removed or rebound.
     */
    interface PublicAdClickListener {
        void onAdClicked(int position);
    }

    public PublicProfileAdapter(Context context, List<Apartment> apartmentsList, PublicAdClickListener listener) {
        mContext = context;
        mApartmentList = apartmentsList;
        mListener = listener;
    }

    @Override
    public PublicProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_regular_ad, parent, false);
        return new PublicProfileViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(PublicProfileViewHolder holder, int position) {

        // A new spinner drawable is created on every bind and serves as the Glide placeholder
        // until the image arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Apartment apartment = mApartmentList.get(position);

        // The application context keeps the request from being tied to an Activity's lifecycle,
        // and the apartment date is the cache signature, so a changed date forces a fresh image
        // load even when the image URL is unchanged.
        Glide.with(mContext.getApplicationContext())
                .load(apartment.getImage())
                .apply(new RequestOptions()
                        .signature(new ObjectKey(apartment.getDate()))
                        .placeholder(circularProgressDrawable)
                        .centerCrop())
                .into(holder.mImageView);
        holder.mTextViewCity.setText(apartment.getCity());
        holder.mTextViewAddress.setText(apartment.getAddress());
        // The price text is the shekel string directly followed by the formatted price, with no
        // separator between them.
        holder.mTextViewPrice.setText(String.format("%s%s", mContext.getString(R.string.shekel),
                SubletUtils.convertToNumberDecimalFormat(apartment.getPrice())));
        // item_up_to_date is used as a format pattern, and its placeholder receives the converted
        // date.
        holder.mTextViewUpToDate.setText(String.format(mContext.getString(R.string.item_up_to_date),
                SubletUtils.convertToDate(apartment.getDate())));
    }

    @Override
    public int getItemCount() {
        return mApartmentList.size();
    }

    public class PublicProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cv_regular_ad)
        CardView mCardView;
        @BindView(R.id.iv_image)
        ImageView mImageView;
        @BindView(R.id.tv_regular_city)
        TextView mTextViewCity;
        @BindView(R.id.tv_regular_address)
        TextView mTextViewAddress;
        @BindView(R.id.tv_regular_price)
        TextView mTextViewPrice;
        @BindView(R.id.tv_up_to_date)
        TextView mTextViewUpToDate;

        private final PublicAdClickListener mListener;

        public PublicProfileViewHolder(View itemView, PublicAdClickListener listener) {
            super(itemView);
            // Binding must come before setOnClickListener below, since mCardView is null until
            // then.
            ButterKnife.bind(this, itemView);

            mListener = listener;
            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the card is registered with this listener, so this check passes for card
            // clicks.
            if(v.getId() == R.id.cv_regular_ad) {
                mListener.onAdClicked(getAdapterPosition());
            }
        }
    }
}
