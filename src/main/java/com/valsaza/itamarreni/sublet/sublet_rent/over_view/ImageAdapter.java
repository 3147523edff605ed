/*
 * Shows a list of image paths as a RecyclerView of clickable thumbnails. onCreateViewHolder
 * inflates one item layout and hands it the adapter's click listener. onBindViewHolder loads the
 * path at that position with Glide and shows a spinning placeholder until the image arrives. A tap
 * on an image reports its current adapter position back through OnImageClickListener. The list is
 * held by reference, so changes made to it by the caller are reflected in getItemCount.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.over_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GlideApp;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private List<String> mImageList;
    private final OnImageClickListener mListener;

    public ImageAdapter(List<String> imageList, OnImageClickListener listener) {
        mImageList = imageList;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // A new placeholder is built and started on every bind, so each item shows its own spinner
        // (stroke 5, radius 30) until Glide replaces it.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(holder.mImage.getContext());
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        String path = mImageList.get(position);
        // Using the path as the signature keys Glide's cache by path, so two items with different
        // paths never share a cached result. centerCrop fills the ImageView while keeping the
        // aspect ratio.
        GlideApp.with(holder.mImage.getContext()).load(path).apply(new RequestOptions().centerCrop().signature(new ObjectKey(path)).placeholder(circularProgressDrawable)).into(holder.mImage);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_image_over_view, parent, false);
        // The item is inflated with attachToRoot set to false because RecyclerView attaches the
        // view itself.
        return new ImageViewHolder(view, mListener);
    }

    public interface OnImageClickListener {
        void onImageClicked(int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_image)
        ImageView mImage;
        private final OnImageClickListener mListener;

        public ImageViewHolder(View view, OnImageClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;
            // Only the image view listens for clicks, so taps elsewhere in the item do nothing.
            mImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it stays correct after items move. It is
            // passed on unchecked, including RecyclerView.NO_POSITION (-1) while the holder has no
            // adapter position.
            mListener.onImageClicked(getAdapterPosition());
        }
    }
}
