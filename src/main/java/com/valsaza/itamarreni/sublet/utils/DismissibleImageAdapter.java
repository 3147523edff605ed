/*
 * Displays a list of image URLs in a RecyclerView, loading each into a DismissibleImageView with
 * Glide and reporting long presses back to the owner. The caller picks the row layout through
 * resource, which must contain a view with id civ_image. The caller also supplies the
 * OnImageClickListener that each holder receives when it is created. getList returns the same list
 * object the adapter reads, so callers that change it must notify the adapter themselves.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;

import java.util.List;

public class DismissibleImageAdapter extends RecyclerView.Adapter<DismissibleImageAdapter.ImageViewHolder>
{
    private final List<String> mList;
    private final OnImageClickListener mListener;
    private final int mResource;

    public DismissibleImageAdapter(int resource, List<String> list,
                                   OnImageClickListener listener)
    {
        mList = list;
        mResource = resource;
        mListener = listener;
    }

    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    public List<String> getList()
    {
        return mList;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position)
    {
        // A new spinning progress drawable is made on each bind and shown as Glide's placeholder
        // until the image arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(holder.mImageView.getContext());
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        String imageUrl = mList.get(position);
        GlideApp.
                with(holder.mImageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .signature(new ObjectKey(imageUrl))
                        .placeholder(circularProgressDrawable))
                .into(holder.mImageView);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Uses the layout the caller chose; attachToRoot is false because the RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(mResource, parent, false);
        return new ImageViewHolder(itemView, mListener);
    }

    public interface OnImageClickListener
    {
        void OnLongClick(int position);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener
    {
        @BindView(R.id.civ_image)
        DismissibleImageView mImageView;
        OnImageClickListener mListener;

        ImageViewHolder(View itemView, OnImageClickListener listener)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only long presses are registered on the image view; the holder is not set as its
            // click listener.
            mImageView.setOnLongClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view)
        {
            mImageView.onClick(view);
        }

        @Override
        public boolean onLongClick(View v)
        {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the press is handled, and the listener receives that value. Returning true
            // consumes the press, so no ordinary click follows it.
            mListener.OnLongClick(getAdapterPosition());
            return true;
        }
    }
}
