package com.valsaza.itamarreni.sublet.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.valsaza.itamarreni.sublet.R;

import java.util.List;

/**
 * Shows the text offers as toggles and reports which one was tapped.
 */
public class TextOfferAdapter extends RecyclerView.Adapter<TextOfferAdapter.TextOfferViewHolder> {

    private Context mContext;
    private OnAutoTextClickListener mListener;
    private List<String> mTextOffers;

    /**
     * The list is held by reference, so later changes to it need the adapter to be notified.
     */
    TextOfferAdapter(Context context, List<String> textOffers, OnAutoTextClickListener listener) {
        mContext = context;
        mListener = listener;
        mTextOffers = textOffers;
    }

    @Override
    public int getItemCount() {
        return mTextOffers.size();
    }

    @Override
    public void onBindViewHolder(TextOfferViewHolder holder, int position) {
        String textOffer = mTextOffers.get(position);
        holder.mCircularToggle.setText(textOffer);
    }

    @Override
    public TextOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text_offer, parent, false);
        return new TextOfferViewHolder(view, mListener);
    }

    public interface OnAutoTextClickListener {
        void OnAutoTextClicked(int position);
    }

    public static class TextOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ct_auto_text)
        CircularToggle mCircularToggle;

        private OnAutoTextClickListener mListener;

        public TextOfferViewHolder(View itemView, OnAutoTextClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mListener = listener;

            // Only the toggle forwards clicks, so taps elsewhere in the item are not reported.
            mCircularToggle.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id check means only ct_auto_text reaches the listener. The listener must not be
            // null.
            switch (view.getId()) {
                case R.id.ct_auto_text:
                    mListener.OnAutoTextClicked(getAdapterPosition());
                    break;
            }
        }
    }
}
