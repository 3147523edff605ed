/*
 * Supplies the rows of a navigation drawer list to a RecyclerView. The constructor builds a fixed
 * list of ten entries once. A null entry marks the one row drawn with the messages layout and its
 * badge, and every other entry is drawn from its icon and title. Both holder kinds report taps to
 * the shared listener with their adapter position. The selected position kept here gives the
 * matching row's title the accent colour.
 */
package com.valsaza.itamarreni.sublet.main.nav_drawer;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {

    public interface OnItemSelectedListener {
        void OnItemSelected(final int itemPosition);
    }

    private Context mContext;
    private List<DrawerItem> mList;
    private OnItemSelectedListener mListener;
    /**
     * Position whose row title gets the accent colour; it starts at -1, meaning nothing has been
     * chosen yet.
     */
    private int mSelectedPosition = -1;

    /**
     * View types returned by getItemViewType: BADGE for the null messages entry, NORMAL for every
     * DrawerItem.
     */
    private static final int BADGE = 1;
    private static final int NORMAL = 0;


    public DrawerAdapter(Context context, OnItemSelectedListener listener) {
        mContext = context;
        mListener = listener;
        mList = new ArrayList<>();
        populateItemsList();
    }

    /**
     * These indices are the positions the listener receives, so callers that act on a position
     * depend on this exact order; inserting an entry shifts every later position by one.
     */
    private void populateItemsList() {
        mList.add(0, new DrawerItem(R.drawable.sublet, mContext.getString(R.string.valsaza)));
        mList.add(1, new DrawerItem(R.drawable.apartment, mContext.getString(R.string.apartments_for_rent)));
        mList.add(2, new DrawerItem(R.drawable.sale, mContext.getString(R.string.sale_apartment)));
        mList.add(3, new DrawerItem(R.drawable.search_apartment, mContext.getString(R.string.apartment_searchers)));
        mList.add(4, new DrawerItem(R.drawable.add, mContext.getString(R.string.publish)));
        mList.add(5, new DrawerItem(R.drawable.account, mContext.getString(R.string.my_profile)));

        // A null entry is rendered as the messages row with a badge
        mList.add(6, null);
        mList.add(7, new DrawerItem(R.drawable.ic_dummy, ""));

        mList.add(8, new DrawerItem(R.drawable.contact, mContext.getString(R.string.contact_us)));
        // This entry is chosen once, from SubletUtils.isUserNotRegistered at construction; nothing
        // here rebuilds it, so the label stays as it was when the adapter was created.
        mList.add(9, createLogoutOrRegisterDrawerItem());
    }

    private DrawerItem createLogoutOrRegisterDrawerItem() {
        if (SubletUtils.isUserNotRegistered())
            return new DrawerItem(R.drawable.register, mContext.getString(R.string.register));
        else
            return new DrawerItem(R.drawable.log_out, mContext.getString(R.string.log_out));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the only case that yields BADGE, e.g. position 6 gives BADGE and
        // position 5 gives NORMAL.
        if (mList.get(position) != null)
            return NORMAL;
        else
            return BADGE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only regular rows are bound here; the messages holder sets its icon, text and badge once
        // in its own constructor, so its null list entry is never read.
        if (holder instanceof DrawerViewHolder) {
            DrawerViewHolder drawerViewHolder = (DrawerViewHolder) holder;
            DrawerItem item = mList.get(position);
            drawerViewHolder.mIcon.setImageResource(item.getIcon());
            drawerViewHolder.mTitle.setText(item.getTitle());
            // Compares the holder's current adapter position with mSelectedPosition: equal gives
            // colorAccent, otherwise mainTextColor, e.g. after setChecked(2) only the row at
            // position 2 is highlighted.
            drawerViewHolder.mTitle.setTextColor(mSelectedPosition == holder.getAdapterPosition() ? mContext.getResources().getColor(R.color.colorAccent) : mContext.getResources().getColor(R.color.mainTextColor));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case BADGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_badge, parent, false);
                return new MyMessagesBadgeViewHolder(view, mListener);

            case NORMAL:
            default:
                // Any unknown view type falls back to the regular row layout.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_option, parent, false);
                return new DrawerViewHolder(view, mListener);
        }
    }

    /**
     * ViewHolder for regular rows
     */
    public class DrawerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.title)
        TextView mTitle;
        private final OnItemSelectedListener mListener;

        public DrawerViewHolder(View itemView, OnItemSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.OnItemSelected(getAdapterPosition());
        }
    }

    /**
     * ViewHolder for my messages row
     */
    public class MyMessagesBadgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_badge_icon)
        ImageView mIcon;
        @BindView(R.id.iv_badge_title)
        TextView mTitle;
        public Badge mBadge;
        private OnItemSelectedListener mListener;

        public MyMessagesBadgeViewHolder(View view, OnItemSelectedListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            mIcon.setImageResource(R.drawable.message);
            mTitle.setText(R.string.messages);
            // The badge is anchored to the title view at its top end with an offset of 1 on each
            // axis; the adapter itself never sets a number on it.
            mBadge = new QBadgeView(view.getContext()).bindTarget(mTitle);
            mBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            mBadge.setGravityOffset(1.0F, 1.0F, true);

            // Set click listener
            mListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mListener.OnItemSelected(getAdapterPosition());
        }
    }

    /**
     * Refreshes every row so the new selection is recoloured, then reports the position to the
     * listener as if that row had been tapped.
     */
    public void setChecked(int position) {
        notifyDataSetChanged();
        mSelectedPosition = position;
        notifyDataSetChanged();
        if (mListener != null)
            mListener.OnItemSelected(position);
    }

    /**
     * Same refresh as setChecked, but no OnItemSelected callback follows, so listeners are not
     * told of this change.
     */
    public void setCheckedOnlyColor(int position) {
        notifyDataSetChanged();
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
