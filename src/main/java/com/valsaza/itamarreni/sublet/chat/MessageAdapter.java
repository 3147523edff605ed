package com.valsaza.itamarreni.sublet.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Each message is shown with the sent or received layout, with or without its date stamp.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private static final int TYPE_SENT = 0;
    private static final int TYPE_SENT_WITH_DATE = 1;
    private static final int TYPE_RECEIVED = 2;
    private static final int TYPE_RECEIVED_WITH_DATE = 3;

    private final List<Message> mMessageList;
    private final Activity mActivity;

    private OnMessageClickListener mListener;

    MessageAdapter(Activity activity, List<Message> messageList,
                   OnMessageClickListener listener) {
        mActivity = activity;
        mMessageList = messageList;
        mListener = listener;
    }
    /**
     * Builds a day/month/year key used only for equality checks. Calendar.MONTH is zero-based, so
     * the key does not read as a calendar date, but all three helpers build it the same way.
     */
    private String getMessageDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.YEAR));

    }

    private String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.YEAR));
    }

    private String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting one day rolls back across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.MONTH)) + "/"
                + String.valueOf(calendar.get(Calendar.YEAR));
    }
    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stamp appears only on the last message of each run with the same day timestamp. For
        // days [A, A, B], position 0 hides it, position 1 shows it, and position 2 shows it
        // because it is last in the list.
        Message message = mMessageList.get(position);

        // Messages whose token matches the logged-in user count as sent, and all others as
        // received.
        if (message.getToken().equals(SubletUtils.getLoggedUserToken())) {
            if (position != getItemCount() - 1 && mMessageList.get(position + 1).getDayTimeStamp() == message.getDayTimeStamp())
                return TYPE_SENT;
            else
                return TYPE_SENT_WITH_DATE;
        } else {
            if (position != getItemCount() - 1 && mMessageList.get(position + 1).getDayTimeStamp() == message.getDayTimeStamp())
                return TYPE_RECEIVED;
            else
                return TYPE_RECEIVED_WITH_DATE;
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        boolean hideTimeStamp;
        Message message = mMessageList.get(position);
        // Visibility is set both ways on every bind because recycled holders keep the state from
        // their previous message.
        int viewType = getItemViewType(position);
        hideTimeStamp = viewType == TYPE_SENT || viewType == TYPE_RECEIVED;
        holder.mTextViewTimeStamp.setVisibility(hideTimeStamp ? View.GONE : View.VISIBLE);
        if (!hideTimeStamp) {
            // getTime() must hold epoch milliseconds as a decimal string, or Long.parseLong throws
            // NumberFormatException.
            if (getTodayDate().equals(getMessageDate(Long.parseLong(message.getTime()))))
                holder.mTextViewTimeStamp.setText(SubletUtils.convertToTime(message.getTime()));
            else if (getYesterdayDate().equals(getMessageDate(Long.parseLong(message.getTime())))) {
                holder.mTextViewTimeStamp.setText(String.format(mActivity.getString(R.string.yesterday_),
                        SubletUtils.convertToTime(message.getTime())));
            } else {
                Calendar messageCalendar = Calendar.getInstance();
                messageCalendar.setTimeInMillis(Long.parseLong(message.getTime()));
                // Messages older than yesterday show the full date on one line and the time on the
                // next.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                holder.mTextViewTimeStamp.setText(MessageFormat.format("{0}\n{1}",
                        simpleDateFormat.format(messageCalendar.getTime()), SubletUtils.convertToTime(message.getTime())));
            }
        }
        holder.mTextViewBody.setText(message.getMessage());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Unknown view types fall through to the sent layout. Both layouts must contain
        // tv_message_date and tv_message_body for the holder to bind.
        switch (viewType) {
            case TYPE_RECEIVED:
            case TYPE_RECEIVED_WITH_DATE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_message_received, parent, false);
                break;
            default:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_message_sent, parent, false);
                break;
        }

        return new MessageViewHolder(view, mListener);
    }

    interface OnMessageClickListener {
        void onLongClick(View view, int position);
    }

    /**
     * A long-press reports the clicked view and the holder's current adapter position.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @BindView(R.id.tv_message_date)
        TextView mTextViewTimeStamp;

        @BindView(R.id.tv_message_body)
        TextView mTextViewBody;

        private final OnMessageClickListener mListener;

        MessageViewHolder(View itemView, OnMessageClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.mListener = listener;

            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            mListener.onLongClick(view, getAdapterPosition());
            // Returning true consumes the long-press so no normal click follows.
            return true;
        }
    }
}
