/*
 * Feeds a RecyclerView of apartment ads with three row kinds: a null list entry becomes a
 * load-more spinner, an apartment whose getPromoted() matches a fixed value becomes a promoted
 * card, and any other becomes a regular card. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the same list entry.
 * The list is the caller's own; filter rewrites it in place while mMockList keeps the originals. A
 * scroll listener toggles an optional scroll-up button and requests more rows, gated by a flag
 * that setLoaded clears.
 */
package com.valsaza.itamarreni.sublet.model.sublet_rent;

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
import java.util.Locale;

public class ApartmentAdapter extends RecyclerView.Adapter
{
    /**
     * Handed to every promoted and regular holder, which call it with the adapter position of the
     * clicked row.
     */
    private final OnApartmentClickListener mListener;
    private Context mContext;
    /**
     * mApartmentList is the caller's list and is shown directly; mMockList stays empty except
     * while a non-empty filter query is active, when it holds the unfiltered rows.
     */
    private List<Apartment> mApartmentList, mMockList;
    private Button mButtonScrollUp;
    /**
     * Refreshed on every scroll event and read only by the load-more check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load-more request fires until setLoaded is called; while it is set,
     * no further request fires.
     */
    private boolean loading;
    private LoadMoreListener onLoadMoreListener;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int PROMOTED = 0, REGULAR = 1, LOAD = 2;
    /**
     * Rows from the end at which loading starts: with 50 items and a threshold of 2, reaching last
     * visible position 48 triggers it.
     */
    private int visibleThreshold = 2;


    /**
     * Constructor to set the context of the inflated view
     *
     * @param context
     * @param apartmentList
     */
    public ApartmentAdapter(Context context, List<Apartment> apartmentList, RecyclerView recyclerView, OnApartmentClickListener listener)
    {
        mContext = context;
        mListener = listener;
        mApartmentList = apartmentList;
        mMockList = new ArrayList<>();
        // The scroll listener is attached here, so the RecyclerView must already have its layout
        // manager set; otherwise the instanceof test fails and no listener is added.
        initLoadMore(recyclerView);
    }


    private void initLoadMore(RecyclerView recyclerView)
    {
        // Adding on scroll listener to recycler view
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            // The manager must be a SpeedyLinearLayoutManager for this cast to succeed.
            final SpeedyLinearLayoutManager speedyLinearLayoutManager = (SpeedyLinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);

                    // to hide and show button on scroll up
                    if (mButtonScrollUp != null)
                    {
                        // The button shows whenever position 0 is not fully visible, for example
                        // after scrolling past the first card. Once the top row is fully in view
                        // again, the button is hidden with the disappear animation.
                        int visibility = speedyLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 ? View.VISIBLE : View.GONE;
                        mButtonScrollUp.setVisibility(visibility);
                        if (visibility == View.GONE)
                            mButtonScrollUp.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.disappear));
                    }


                    // load more
                    totalItemCount = speedyLinearLayoutManager.getItemCount();
                    lastVisibleItem = speedyLinearLayoutManager.findLastVisibleItemPosition();

                    // Fires when the last visible row is within visibleThreshold of the end and
                    // the list holds at least 50 rows; for example, 50 items with last visible 48
                    // gives 50 <= 50. loading is set even without a listener, so setLoaded must
                    // still be called to re-enable the check.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && mApartmentList.size() > 49)
                    {
                        if (onLoadMoreListener != null)
                            onLoadMoreListener.onLoadMore();
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Filter the recycler view while searching.
     *
     * @param query
     */
    public void filter(String query, TextView noResultsFound)
    {
        // num is the list size at which the next null placeholder may be inserted for a
        // non-matching item; it grows by 10 after each insert.
        int num = 0;

        // load the data from mApartmentList to the mock, so the original data will not be alter
        if (mMockList.isEmpty())
            mMockList.addAll(mApartmentList);

        query = query.toLowerCase(Locale.getDefault());
        mApartmentList.clear();
        // An empty query ends the session: the original rows are restored and the mock is emptied,
        // so the next query copies afresh.
        if (query.length() == 0)
        {
            mApartmentList.addAll(mMockList);
            mMockList.clear();
        } else
            for (Apartment item : mMockList)
            {
                if (item != null && item.toString().toLowerCase(Locale.getDefault()).contains(query))
                {
                    mApartmentList.add(item);
                } else if (mApartmentList.size() == num)
                {
                    num += 10;
                    mApartmentList.add(null);
                }
            }

        // A list made of that one null row alone means nothing matched, so the message shows; an
        // empty list, with no rows to search, leaves it hidden.
        if (mApartmentList.contains(null) && mApartmentList.size() == 1)
        {
            noResultsFound.setVisibility(View.VISIBLE);
        } else
            noResultsFound.setVisibility(View.INVISIBLE);

        // The whole list may have changed, so a full refresh is used instead of range
        // notifications.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return mApartmentList.size();
    }

    /**
     * Returns the view type of the apartment at the given position.
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position)
    {
        // Null entries mark load-more rows; checking them first keeps getPromoted() from being
        // called on null. getPromoted() must not return null for a real apartment.
        if (mApartmentList.get(position) == null)
            return LOAD;
        if (mApartmentList.get(position).getPromoted().equals("כן"))
            return PROMOTED;
        else
            return REGULAR;
    }

    /**
     * Binds the apartment data to the ViewHolder.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        // apartment is null for LOAD rows; only the PROMOTED and REGULAR branches dereference it.
        final Apartment apartment = mApartmentList.get(position);

        // initialize the drawable for the ad while loading the image
        CircularProgressDrawable drawable = new CircularProgressDrawable(mContext);
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.start();

        switch (holder.getItemViewType())
        {
            case PROMOTED:

                PromotedViewHolder promotedViewHolder = (PromotedViewHolder) holder;

                // The application context ties the request to the app rather than an activity. The
                // date-based signature becomes part of Glide's cache key, so a changed date makes
                // Glide fetch the image again instead of reusing the cached copy.
                Glide.with(mContext.getApplicationContext())
                        .load(apartment.getImage())
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(apartment.getDate()))
                                .placeholder(drawable)
                                .centerCrop())
                        .into(promotedViewHolder.mImage);

                // An empty price string shows "1"; otherwise the trimmed price goes through
                // SubletUtils.convertToNumberDecimalFormat.
                promotedViewHolder.mPrice.setText(apartment.getPrice().isEmpty() ? "1" : SubletUtils.convertToNumberDecimalFormat(apartment.getPrice().trim()));
                promotedViewHolder.mViewCount.setText(apartment.getViewCount());
                promotedViewHolder.mCity.setText(apartment.getCity().trim());
                promotedViewHolder.mAddress.setText(apartment.getAddress().trim());
                promotedViewHolder.mRoomsNumber.setText(apartment.getRooms());
                // The promoted card formats the size through the item_meters string, while the
                // regular card shows getSize() as it is.
                promotedViewHolder.mSize.setText(String.format(mContext.getString(R.string.item_meters), apartment.getSize()));
                promotedViewHolder.mFloor.setText(apartment.getFloor());
                promotedViewHolder.mPartners.setText(apartment.getPartners());
                // GONE removes the real-estate badge from the layout here, whereas the regular
                // card uses INVISIBLE and keeps its space.
                promotedViewHolder.mDiagonalLayoutRealEstate.setVisibility(apartment.isRealEstate() ? View.VISIBLE : View.GONE);
                promotedViewHolder.mPromoted.setText(mContext.getString(R.string.promoted_ad));
                break;


            case REGULAR:

                RegularViewHolder regularViewHolder = (RegularViewHolder) holder;

                Glide.with(mContext.getApplicationContext())
                        .load(apartment.getImage())
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(apartment.getDate()))
                                .placeholder(drawable)
                                .centerCrop())
                        .into(regularViewHolder.mImageView);


                regularViewHolder.mTextViewCity.setText(apartment.getCity().trim());
                regularViewHolder.mTextViewAddress.setText(apartment.getAddress().trim());
                regularViewHolder.mTextViewRooms.setText(apartment.getRooms());
                regularViewHolder.mTextViewFloor.setText(apartment.getFloor());
                regularViewHolder.mTextViewPartners.setText(apartment.getPartners());
                regularViewHolder.mTextViewSize.setText(apartment.getSize());
                // Regular cards render the price through getPriceAccordingToContract with the
                // contract type, unlike the promoted card's plain number formatting.
                regularViewHolder.mTextViewPrice.setText(SubletUtils.getPriceAccordingToContract(mContext, apartment.getContractType(), apartment.getPrice()));
                regularViewHolder.mDiagonalLayoutRealEstate.setVisibility(apartment.isRealEstate() ? View.VISIBLE : View.INVISIBLE);
                regularViewHolder.mTextViewUpToDate.setText(String.format(mContext.getString(R.string.item_up_to_date), SubletUtils.convertToDate(apartment.getDate())));
                break;


            case LOAD:
                LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
                loadMoreHolder.mProgressBar.setIndeterminate(true);

                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        RegularViewHolder regularViewHolder;
        PromotedViewHolder promotedViewHolder;
        LoadMoreHolder loadMoreHolder;


        // viewType is one of the three codes from getItemViewType; any other value falls through
        // to the regular layout below.
        switch (viewType)
        {
            case REGULAR:

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_regular_ad, parent, false);
                regularViewHolder = new RegularViewHolder(view, mListener);
                return regularViewHolder;


            case PROMOTED:
                View promotedView = LayoutInflater.from(mContext).inflate(R.layout.item_promoted_ad, parent, false);
                promotedViewHolder = new PromotedViewHolder(promotedView, mListener);
                return promotedViewHolder;


            case LOAD:
                View loadMore = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
                loadMoreHolder = new LoadMoreHolder(loadMore);
                return loadMoreHolder;
        }

        View regular = LayoutInflater.from(mContext).inflate(R.layout.item_regular_ad, parent, false);
        regularViewHolder = new RegularViewHolder(regular, mListener);
        return regularViewHolder;
    }

    public void setLoaded()
    {
        // Must be called once the requested rows arrive or the request ends; until then the scroll
        // listener requests no more.
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Optional; while it is null, the scroll listener skips the button logic.
     */
    public void setScrollUpButton(Button button)
    {
        mButtonScrollUp = button;
    }

    /**
     * Both callbacks receive getAdapterPosition(), which RecyclerView reports as NO_POSITION (-1)
     * while the row's position is not yet settled.
     */
    public interface OnApartmentClickListener
    {
        void OnApartmentClicked(int position);

        void onImageClicked(int position);
    }

    /**
     * Holder for promoted cards: a click anywhere on the item reports OnApartmentClicked, and
     * image clicks are not told apart.
     */
    public class PromotedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.cv_layout) CardView mLayout;
        @BindView(R.id.iv_image) ImageView mImage;
        @BindView(R.id.tv_price) TextView mPrice;
        @BindView(R.id.tv_views) TextView mViewCount;
        @BindView(R.id.tv_city) TextView mCity;
        @BindView(R.id.tv_address) TextView mAddress;
        @BindView(R.id.tv_rooms) TextView mRoomsNumber;
        @BindView(R.id.tv_size) TextView mSize;
        @BindView(R.id.tv_floor) TextView mFloor;
        @BindView(R.id.tv_partners) TextView mPartners;
        @BindView(R.id.tv_promoted) TextView mPromoted;
        @BindView(R.id.dl_real_estate) DiagonalLayout mDiagonalLayoutRealEstate;

        private final OnApartmentClickListener mListener;


        public PromotedViewHolder(View itemView, OnApartmentClickListener listener)
        {
            super(itemView);
            // Binding fills every annotated field before the click listener is set or any field is
            // used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view)
        {
            mListener.OnApartmentClicked(getAdapterPosition());
        }
    }


    /**
     * Holder for regular cards: the card and its image share one listener, and onClick tells them
     * apart by view id.
     */
    public class RegularViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.cv_regular_ad) CardView mCardView;
        @BindView(R.id.iv_image) ImageView mImageView;
        @BindView(R.id.tv_regular_city) TextView mTextViewCity;
        @BindView(R.id.tv_regular_address) TextView mTextViewAddress;
        @BindView(R.id.tv_regular_price) TextView mTextViewPrice;
        @BindView(R.id.tv_up_to_date) TextView mTextViewUpToDate;
        @BindView(R.id.tv_regular_rooms) TextView mTextViewRooms;
        @BindView(R.id.tv_regular_floor) TextView mTextViewFloor;
        @BindView(R.id.tv_regular_parking) TextView mTextViewPartners;
        @BindView(R.id.tv_regular_size) TextView mTextViewSize;
        @BindView(R.id.dl_real_estate) DiagonalLayout mDiagonalLayoutRealEstate;

        private OnApartmentClickListener mListener;

        public RegularViewHolder(View view, OnApartmentClickListener listener)
        {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;


            mCardView.setOnClickListener(this);
            mImageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view)
        {

            switch (view.getId())
            {
                case R.id.cv_regular_ad:
                    mListener.OnApartmentClicked(getAdapterPosition());
                    break;
                case R.id.iv_image:
                    mListener.onImageClicked(getAdapterPosition());
                    break;
            }
        }
    }


    /**
     * Holder for LOAD rows; onBindViewHolder only puts its progress bar into indeterminate mode.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.pb_load_more) ProgressBar mProgressBar;

        public LoadMoreHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
