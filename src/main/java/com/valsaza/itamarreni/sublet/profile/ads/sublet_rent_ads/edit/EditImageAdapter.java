/*
 * Shows a list of image paths as RecyclerView rows, each with an image and a delete button, and
 * reports taps back as positions. onCreateViewHolder inflates a row and builds a holder. The
 * holder binds its views and sends clicks from both views to one onClick. onBindViewHolder loads
 * the path at each position with Glide. The caller's listener decides what a tap does, and the
 * adapter itself never changes the list.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GlideApp;

import java.util.List;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.EditImageViewHolder> {

    private final Context mContext;
    /**
     * The caller's list itself is kept, not a copy. The caller changes it and then notifies the
     * adapter for the rows to update.
     */
    private final List<String> mImageList;
    private final EditImageClickListener mListener;

    public EditImageAdapter(Context context, List<String> images, EditImageClickListener listener) {
        mContext = context;
        mImageList = images;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EditImageViewHolder holder, int position) {

        // The first image never gets a delete button. INVISIBLE rather than GONE keeps its space,
        // so every row has the same layout. A recycled holder gets its button back.
        holder.mButtonDelete.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.mButtonDelete.setVisibility(View.INVISIBLE);
        }

        String imagePath = mImageList.get(position);
        // Using the application context ties the Glide request to the app rather than to an
        // activity. The path is both the source and the cache signature, and the placeholder shows
        // until loading ends.
        GlideApp.with(mContext.getApplicationContext())
                .load(imagePath)
                .apply(new RequestOptions()
                        .centerCrop()
                        .signature(new ObjectKey(imagePath))
                        .placeholder(R.drawable.add))
                .into(holder.mImage);
    }

    @NonNull
    @Override
    public EditImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_image, parent, false);
        return new EditImageViewHolder(v, mListener);
    }

    public class EditImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_image)
        ImageView mImage;
        @BindView(R.id.btn_delete_image)
        Button mButtonDelete;

        private final EditImageClickListener mListener;

        public EditImageViewHolder(View v, EditImageClickListener listener) {
            super(v);
            // Binding must come first, because mImage and mButtonDelete stay null until
            // ButterKnife fills them, and the next lines use them.
            ButterKnife.bind(this, v);
            mListener = listener;
            mButtonDelete.setOnClickListener(this);
            mImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed or laid out. Such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Both views share this listener, so the view id decides which callback receives the
            // current adapter position.
            switch (view.getId()) {
                case R.id.btn_delete_image:
                    mListener.onImageDeleteClicked(getAdapterPosition());
                    break;
                case R.id.iv_image:
                    mListener.onImageClicked(getAdapterPosition());
                    break;
            }
        }
    }

    public interface EditImageClickListener {
        void onImageDeleteClicked(int position);

        void onImageClicked(int position);
    }
}
