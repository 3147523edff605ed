/*
 * Feeds a RecyclerView with the terms-of-service text. The constructor loads four string resources
 * into mWords, and getItemCount reports how many there are. onCreateViewHolder inflates one
 * item_tos row per holder, and onBindViewHolder writes the entry at the row's position into that
 * holder's text view. The list is filled once in the constructor and is not changed afterwards.
 */
package com.valsaza.itamarreni.sublet.terms_of_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsaza.itamarreni.sublet.R;

import java.util.ArrayList;
import java.util.List;

public class TOSAdapter extends RecyclerView.Adapter<TOSAdapter.TOSViewHolder>
{
    private final Context mContext;
    private List<CharSequence> mWords;

    TOSAdapter(Context context)
    {
        mContext = context;
        mWords = new ArrayList<>();
        initWords();
    }

    /**
     * getText returns a CharSequence, so any styling spans in the string resources reach the
     * TextView intact; the order of these calls fixes the display order.
     */
    private void initWords()
    {
        mWords.add(mContext.getText(R.string.tos1));
        mWords.add(mContext.getText(R.string.tos2));
        mWords.add(mContext.getText(R.string.tos3));
        mWords.add(mContext.getText(R.string.tos4));
    }

    @Override
    public int getItemCount()
    {
        return mWords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TOSViewHolder holder, int position)
    {
        holder.mTextViewTOS.setText(mWords.get(position));
    }

    @NonNull
    @Override
    public TOSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tos, parent, false);
        return new TOSViewHolder(view);
    }

    public static class TOSViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_tos)
        TextView mTextViewTOS;

        public TOSViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
