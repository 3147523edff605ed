/*
 * Feeds a RecyclerView of apartment search results in which null entries stand for banner-ad rows.
 * getItemViewType maps each entry to one of two view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills an apartment row or loads a banner once
 * scrolling stops. filter rewrites the shared result list in place from a saved full copy and
 * inserts null ad slots as it goes, then refreshes the whole list. Button taps in a row go to the
 * caller's listener with the adapter position.
 */
package com.valsaza.itamarreni.sublet.model.search_apartment;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.reactivestreams.Publisher;

public class SearchApartmentAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes from getItemViewType: NORMAL for an apartment entry, AD for a null entry.
     */
    private static final int NORMAL = 0;
    private static final int AD = 1;

    private Context mContext;
    /**
     * This is the caller's own list, not a copy: filter clears and refills it, so the caller sees
     * the filtered contents too.
     */
    private final List<SearchApartment> mSearchApartments;
    /**
     * Snapshot of the full list, taken on the first filter call and emptied again when the query
     * becomes empty, so the next search takes a fresh snapshot.
     */
    private List<SearchApartment> mMockList;
    /**
     * Polled by the ad-loading chain to learn when scrolling has stopped.
     */
    private RecyclerView mRecyclerView;
    private OnSearchApartmentClickListener mListener;

    /**
     * Positions passed here index the current, possibly filtered, list, which may contain null ad
     * slots.
     */
    public interface OnSearchApartmentClickListener {
        void onCallClicked(int position);

        void onChatClicked(int position);
    }

    public class SearchApartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cv_search_apartment) CardView mCardView;
        @BindView(R.id.btn_search_call) Button mTextViewCall;
        @BindView(R.id.btn_search_chat) Button mTextViewChat;
        @BindView(R.id.tv_search_date) TextView mTextViewDate;
        @BindView(R.id.tv_search_city) TextView mTextViewCity;
        @BindView(R.id.tv_search_description) TextView mTextViewDescription;
        @BindView(R.id.tv_search_title) TextView mTextViewTitle;
        @BindView(R.id.tv_search_time) TextView mTextViewTime;
        @BindView(R.id.tv_search_user_name) TextView mTextViewUser;
        @BindView(R.id.rl_info_line) RelativeLayout mInfoLayout;
        @BindView(R.id.civ_user_image) CircleImageView mUserImage;

        private final OnSearchApartmentClickListener mListener;

        /**
         * Registers this holder for clicks on the card and both buttons. Each click reports
         * getAdapterPosition at tap time, so the position follows later moves.
         */
        SearchApartmentViewHolder(View view, OnSearchApartmentClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;
            mCardView.setOnClickListener(this);
            mTextViewCall.setOnClickListener(this);
            mTextViewChat.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the two button ids are handled; a card tap reaches here but matches no case and
            // does nothing.
            switch (view.getId()) {
                case R.id.btn_search_call:
                    mListener.onCallClicked(getAdapterPosition());
                    break;
                case R.id.btn_search_chat:
                    mListener.onChatClicked(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Holds only the banner view; its ad is requested from onBindViewHolder.
     */
    class SearchAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.av_big_banner) AdView mAdView;

        SearchAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The context supplies colors and the Glide request; recyclerView is polled for scroll state
     * before ads load.
     */
    public SearchApartmentAdapter(Context context, List<SearchApartment> searchApartments, RecyclerView recyclerView, OnSearchApartmentClickListener listener) {
        mContext = context;
        mSearchApartments = searchApartments;
        mRecyclerView = recyclerView;
        mListener = listener;
        mMockList = new ArrayList<>(); // initialize mock list
    }

    @Override // inflate view based on view type received
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        switch (viewType) {
            case NORMAL:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_apartment, viewGroup, false);
                return new SearchApartmentViewHolder(view, mListener);
            case AD:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_big_ad, viewGroup, false);
                return new SearchAdViewHolder(view);
        }

        // Any view type other than NORMAL or AD falls back to an apartment row, though
        // getItemViewType only returns those two.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_apartment, viewGroup, false);
        return new SearchApartmentViewHolder(view, mListener);
    }

    /**
     * Chooses the binding by holder class. For an ad holder, the Completable completes at once and
     * repeatUntil resubscribes it, checking the scroll state on the main thread after each
     * completion, until the list is idle. Only then does andThen subscribe the publisher that
     * loads the ad. Each bind of an ad holder starts a new chain and a new request.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SearchApartmentViewHolder) {
            // A holder of this type exists only for positions whose entry is non-null, so
            // get(position) yields an apartment here.
            bindSearchApartment((SearchApartmentViewHolder) viewHolder, mSearchApartments.get(position));
        } else if (viewHolder instanceof SearchAdViewHolder) {

            // wait until the list is idle (scroll state 0) before loading the ad
            Completable.complete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .repeatUntil(() -> mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    .andThen((Publisher<Object>) subscriber -> {
                        // Runs once andThen subscribes, that is after the idle check passed; it
                        // uses the holder given to this bind call.
                        SearchAdViewHolder adHolder = (SearchAdViewHolder) viewHolder;
                        // Load the ad
                        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                                .addTestDevice("A3EF6DB8F812AD5AC2DFAB318DCC2DD3").build();
                        // The request registers one device id as a test device and is loaded into
                        // this holder's banner.
                        adHolder.mAdView.loadAd(adRequest);
                    }).subscribe();
        }

    }

    // bind apartment data to the list item view
    private void bindSearchApartment(SearchApartmentViewHolder holder, SearchApartment searchApartment) {

        // Glide gets the application context, so the request follows the app's lifecycle.
        // centerCrop fills the circle view, and the placeholder shows until the image arrives.
        Glide.with(mContext.getApplicationContext())
                .load(searchApartment.getImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.circle_placeholder))
                .into(holder.mUserImage);

        holder.mTextViewUser.setText(searchApartment.getName());

        handleLastUpdatedDate(holder, searchApartment);

        holder.mTextViewCity.setText(searchApartment.getCity());
        holder.mTextViewTitle.setText(searchApartment.getTitle());
        holder.mTextViewDescription.setText(searchApartment.getDescription());
        holder.mTextViewDate.setText(searchApartment.getDate());
        holder.mTextViewTime.setText(SubletUtils.convertToTime(String.valueOf(searchApartment.getTimeStamp())));
    }

    // load background base on received timeStamp
    private void handleLastUpdatedDate(SearchApartmentViewHolder holder, SearchApartment searchApartment) {

        // The timestamp is taken as epoch milliseconds, as DateUtils.isToday expects. Example: a
        // timestamp from 22:00 yesterday plus DAY_IN_MILLIS lands at 22:00 today, so the row gets
        // the yesterday color. Older or future timestamps get gray.
        if (DateUtils.isToday(searchApartment.getTimeStamp())) {
            holder.mInfoLayout.setBackgroundColor(mContext.getResources().getColor(R.color.search_today));
        } else if (DateUtils.isToday(searchApartment.getTimeStamp() + DateUtils.DAY_IN_MILLIS)) {
            holder.mInfoLayout.setBackgroundColor(mContext.getResources().getColor(R.color.search_yesterday));
        } else {
            holder.mInfoLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    // search filter mechanism
    public void filter(String text, TextView infoText) {
        // count is the list size at which the next non-matching entry inserts a null ad slot. It
        // starts at 0 and grows by 10 each time a slot is added.
        int count = 0;
        // The snapshot is taken only when empty, so repeated searches filter the full list and not
        // the previous result.
        if (mMockList.isEmpty()) {
            mMockList.addAll(mSearchApartments);
        }
        // Lower-cased with the default locale, like each entry's toString text below, so matching
        // ignores case.
        text = text.toLowerCase(Locale.getDefault());
        mSearchApartments.clear();
        // An empty query restores the full list and empties the snapshot.
        if (text.length() == 0) {
            mSearchApartments.addAll(mMockList);
            mMockList.clear();
        } else {
            // Example: with entries A, B and C where only B matches, A fails while size 0 equals
            // count 0, so a null is added and count becomes 10. Next B is added. C fails at size
            // 2, so nothing is added, giving [null, B]. With no match at all the result is [null].
            // A null entry in the snapshot also takes the else branch.
            for (SearchApartment searchApartment : mMockList) {
                if (searchApartment != null && searchApartment.toString().toLowerCase(Locale.getDefault()).contains(text)) {
                    mSearchApartments.add(searchApartment);
                } else if (mSearchApartments.size() == count) {
                    count += 10;
                    mSearchApartments.add(null);
                }
            }
        }
        // A result of exactly [null] means nothing matched, so infoText is shown; otherwise it is
        // hidden.
        if (mSearchApartments.contains(null) && mSearchApartments.size() == 1) infoText.setVisibility(View.VISIBLE);
        else infoText.setVisibility(View.INVISIBLE);
        // A full refresh is used because entries may be removed, added and interleaved with ad
        // slots.
        notifyDataSetChanged();
    }

    @Override // get view type base on list item position
    public int getItemViewType(int position) {
        // Null entries become ad rows; this is what links the nulls inserted by filter to
        // SearchAdViewHolder.
        return mSearchApartments.get(position) == null
                ? AD
                : NORMAL;
    }

    @Override
    public int getItemCount() {
        return mSearchApartments.size();
    }
}
