/*
 * Shows a list of sale ads in a RecyclerView, picking one of three row kinds per position: a
 * spinner row for a null list entry, a promoted card when the ad's promoted value equals a fixed
 * marker string, and a regular card otherwise. onCreateViewHolder inflates the layout for the
 * kind, and onBindViewHolder fills it from the shared list, which callers change before notifying
 * the adapter. A scroll listener set up in the constructor toggles an optional scroll-up button
 * and asks the load-more listener for more rows near the end. It then waits for setLoaded before
 * asking again.
 */
package com.valsaza.itamarreni.sublet.model.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.diagonallayout.DiagonalLayout;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.LoadMoreListener;
import com.valsaza.itamarreni.sublet.utils.SpeedyLinearLayoutManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleApartmentAdapter extends RecyclerView.Adapter {

    /**
     * The row types that getItemViewType returns and onBindViewHolder and onCreateViewHolder
     * switch on.
     */
    private static final int PROMOTED = 0, REGULAR = 1, LOAD = 2;

    private OnApartmentClickListener mListener;
    /**
     * Shared with the caller, who fills and clears it; a null entry stands for the spinner row.
     */
    private List<SaleApartment> mApartmentList;
    private List<SaleApartment> mMockList;
    private Context mContext;
    /**
     * True from a load-more request until setLoaded; while set, scrolling triggers no further
     * request.
     */
    private boolean loading;
    private LoadMoreListener onLoadMoreListener;
    private Button mButtonScrollUp;

    /**
     * Refreshed on every scroll event; more rows are requested once the last visible position is
     * within visibleThreshold of the item count.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleThreshold = 2;

    /**
     * The recycler must already have its layout manager set, since initLoadMore reads it to attach
     * the scroll listener.
     */
    public SaleApartmentAdapter(Context context, List<SaleApartment> apartments, RecyclerView recyclerView, OnApartmentClickListener listener) {
        mContext = context;
        mListener = listener;
        mApartmentList = apartments;
        mMockList = new ArrayList<>();
        initLoadMore(recyclerView);
    }

    private void initLoadMore(RecyclerView recyclerView) {
        // Only a linear layout manager gets the listener; it is then used as a
        // SpeedyLinearLayoutManager, whose first and last visible position lookups drive both the
        // button and the load trigger.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final SpeedyLinearLayoutManager layoutManager = (SpeedyLinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (mButtonScrollUp != null) {
                        // The button shows whenever the first fully visible row is not the top
                        // one, including when no row is fully visible and the lookup gives -1.
                        int visibility = layoutManager.findFirstCompletelyVisibleItemPosition() != 0 ? View.VISIBLE : View.GONE;

                        // Reading the old state before setting the new one lets the fade play only
                        // on a shown-to-hidden change, not on every scroll while already hidden.
                        boolean shown = mButtonScrollUp.getVisibility() == View.VISIBLE;
                        mButtonScrollUp.setVisibility(visibility);

                        if (visibility == View.GONE && shown) {
                            mButtonScrollUp.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.disappear));
                        }

                    }

                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Example: with 50 rows and last visible position 48, the test 50 <= 48 + 2
                    // holds, so a request fires. The size check skips lists under 50 rows,
                    // matching the 50-row first page the extractor fills. loading is set even with
                    // no listener, so nothing else fires until setLoaded runs.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && mApartmentList.size() > 49) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mApartmentList.size();
    }

    @Override
    public int getItemViewType(int pos) {

        // A null entry is the placeholder for the spinner row, and it is checked first so the
        // promoted lookup below never runs on it.
        if (mApartmentList.get(pos) == null)
            return LOAD;

        // Any value other than the exact marker makes the row regular.
        if (mApartmentList.get(pos).getPromoted().equals("כן"))
            return PROMOTED; // promoted ads
        else
            return REGULAR; // regular ads
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the spinner row this is null. Only case LOAD runs for that row, and it does not touch
        // saleApartment.
        SaleApartment saleApartment = mApartmentList.get(position);

        // A fresh spinning drawable is made for each bind and used as the image placeholder until
        // the download ends.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();

        switch (holder.getItemViewType()) {
            case PROMOTED:  // Sale Promoted Ad

                SalePromotedViewHolder viewHolder = (SalePromotedViewHolder) holder;

                // Loading through the application context ties the request to the application
                // rather than the activity. Using the ad date as the signature makes a changed
                // date a new cache key, so an updated image is fetched again instead of served
                // from cache.
                Glide.with(mContext.getApplicationContext())
                        .load(saleApartment.getImage())
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(saleApartment.getDate()))
                                .placeholder(progressDrawable)
                                .centerCrop())
                        .into(viewHolder.mImage);

                viewHolder.mViewCount.setText(saleApartment.getViewCount());
                viewHolder.mCity.setText(saleApartment.getCity().trim());
                viewHolder.mAddress.setText(saleApartment.getAddress().trim());
                viewHolder.mRoomsNumber.setText(saleApartment.getRooms());
                // Size is put into the item_meters format string here, while the regular row shows
                // it raw.
                viewHolder.mSize.setText(String.format(mContext
                        .getString(R.string.item_meters), saleApartment.getSize()));
                viewHolder.mFloor.setText(saleApartment.getFloor());
                viewHolder.mParking.setText(saleApartment.getParking());
                viewHolder.mPrice.setText(SubletUtils.convertToNumberDecimalFormat(saleApartment.getPrice().trim()));

                // GONE here, unlike the INVISIBLE used in the regular row, so the badge takes no
                // room on promoted cards.
                viewHolder.mDiagonalLayoutRealEstate.setVisibility(saleApartment.isRealEstate() ? View.VISIBLE : View.GONE);
                viewHolder.mPromoted.setText(mContext.getString(R.string.promoted_ad));
                break;
            case REGULAR: // Sale Regular Ad

                final SaleRegularViewHolder saleRegularViewHolder = (SaleRegularViewHolder) holder;

                Glide.with(mContext.getApplicationContext())
                        .load(saleApartment.getImage())
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(saleApartment.getDate()))
                                .placeholder(progressDrawable)
                                .centerCrop())
                        .into(saleRegularViewHolder.mImageView);

                saleRegularViewHolder.mTextViewCity.setText(saleApartment.getCity().trim());
                saleRegularViewHolder.mTextViewAddress.setText(saleApartment.getAddress().trim());
                saleRegularViewHolder.mTextViewRooms.setText(saleApartment.getRooms());
                saleRegularViewHolder.mTextViewFloor.setText(saleApartment.getFloor());
                saleRegularViewHolder.mTextViewParking.setText(saleApartment.getParking());
                saleRegularViewHolder.mTextViewSize.setText(saleApartment.getSize());
                // The price is first trimmed and grouped by SubletUtils, then prefixed with the
                // shekel string.
                saleRegularViewHolder.mTextViewPrice.setText(String.format("%s%s", mContext.getString(R.string.shekel),
                        SubletUtils.convertToNumberDecimalFormat(saleApartment.getPrice().trim())));
                // INVISIBLE keeps the badge's space, so regular cards keep the same layout whether
                // isRealEstate is true or not.
                saleRegularViewHolder.mDiagonalLayoutRealEstate.setVisibility(saleApartment.isRealEstate() ? View.VISIBLE : View.INVISIBLE);

                // The stored date is turned into display text by SubletUtils before filling the
                // up-to-date format string.
                saleRegularViewHolder.mTextViewUpToDate.setText(String.format(mContext.getString(R.string.item_up_to_date),
                        SubletUtils.convertToDate(saleApartment.getDate())));
                break;

            // The spinner row only needs to be set spinning; it shows no ad data.
            case LOAD: // Progressbar

                ((LoadMoreHolder) holder).mProgressBar.setIndeterminate(true);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each view type gets its own layout. All three view types have cases, so the default
        // branch only catches values getItemViewType never returns, and it builds a regular row.
        switch (viewType) {
            case PROMOTED:

                View promotedView = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.item_sale_promoted_ad, parent, false);
                return new SalePromotedViewHolder(promotedView, mListener);
            case LOAD:

                View loadView = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.item_load_more, parent, false);
                return new LoadMoreHolder(loadView);
            case REGULAR:

                View regularView = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.item_sale_regular_ad, parent, false);
                return new SaleRegularViewHolder(regularView, mListener);
            default:
                View defaultView = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.item_sale_regular_ad, parent, false);
                return new SaleRegularViewHolder(defaultView, mListener);
        }
    }

    /**
     * Must be called once the rows from a load-more request are in the list; until then the scroll
     * listener never requests more.
     */
    public void setLoaded() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Optional; with no button set, the scroll listener skips the button logic and only handles
     * loading.
     */
    public void setScrollUpButton(Button button) {
        mButtonScrollUp = button;
    }

    /**
     * Both callbacks get getAdapterPosition, which is -1 when the holder is no longer tied to an
     * adapter position.
     */
    public interface OnApartmentClickListener {

        void OnApartmentClicked(int position);

        void onImageClicked(int position);
    }

    /**
     * A promoted card reports taps through its root view to the row callback only; it has no
     * separate image callback.
     */
    public class SalePromotedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cv_layout)
        CardView mLayout;
        @BindView(R.id.iv_image)
        ImageView mImage;
        @BindView(R.id.tv_promoted)
        TextView mPromoted;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_views)
        TextView mViewCount;
        @BindView(R.id.tv_city)
        TextView mCity;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_rooms)
        TextView mRoomsNumber;
        @BindView(R.id.tv_size)
        TextView mSize;
        @BindView(R.id.tv_floor)
        TextView mFloor;
        @BindView(R.id.tv_parking)
        TextView mParking;
        @BindView(R.id.dl_real_estate)
        DiagonalLayout mDiagonalLayoutRealEstate;

        private final OnApartmentClickListener mListener;

        public SalePromotedViewHolder(View view, OnApartmentClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            mListener.OnApartmentClicked(getAdapterPosition());
        }
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_load_more)
        ProgressBar mProgressBar;

        public LoadMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SaleRegularViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @BindView(R.id.tv_regular_rooms)
        TextView mTextViewRooms;
        @BindView(R.id.tv_regular_floor)
        TextView mTextViewFloor;
        @BindView(R.id.tv_regular_parking)
        TextView mTextViewParking;
        @BindView(R.id.tv_regular_size)
        TextView mTextViewSize;
        @BindView(R.id.dl_real_estate)
        DiagonalLayout mDiagonalLayoutRealEstate;

        private final OnApartmentClickListener mListener;

        public SaleRegularViewHolder(View view, OnApartmentClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;
            mImageView.setOnClickListener(this);
            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The card and the image each have this holder as click handler, so the id tells which
            // callback to call; a tap on the image goes to onImageClicked, not to the row
            // callback.
            switch (view.getId()) {
                case R.id.cv_regular_ad:

                    mListener.OnApartmentClicked(getAdapterPosition());
                    break;
                case R.id.iv_image:

                    mListener.onImageClicked(getAdapterPosition());
                    break;
            }
        }
    }
}
