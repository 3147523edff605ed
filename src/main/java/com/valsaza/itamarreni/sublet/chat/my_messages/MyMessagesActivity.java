/*
 * On each resume the screen sets the user's unread counter in Firestore to zero, then reads the
 * user's chat node once from the Realtime Database. It turns every partner child into one summary
 * Message and sorts the summaries by time, newest first. For partners who never wrote, it looks up
 * the name and image in the Firestore users document. The adapter and these asynchronous callbacks
 * all share mConversations: callbacks replace rows in place and notify the adapter, and row clicks
 * open ChatActivity for that partner.
 */
package com.valsaza.itamarreni.sublet.chat.my_messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.chat.Message;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the user's conversations (chat/{uid}/{partner uid}), newest first; a row opens the chat.
 * Opening this screen marks the user's messages as read.
 */
public class MyMessagesActivity extends AppCompatActivity {

    /**
     * One Message per conversation: the partner's name, image and uid as token, and the text and
     * time of the last message.
     */
    private final List<Message> mConversations = new ArrayList<>();
    /**
     * Created once in onCreate and refreshed from both the fetch callback and the per-partner
     * lookups.
     */
    private ConversationAdapter mAdapter;
    /**
     * Shown only while mConversations is empty after a fetch.
     */
    private TextView mTextViewEmpty;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; it
        // has to happen here, before setContentView inflates anything.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_messages);
        mTextViewEmpty = findViewById(R.id.tv_no_messages);
        RecyclerView recyclerView = findViewById(R.id.rv_my_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConversationAdapter();
        recyclerView.setAdapter(mAdapter);
        // The back button shares the system Back path, so both restart SubletActivity the same
        // way.
        findViewById(R.id.btn_my_messages_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Also runs when a chat opened from here closes, so the rows show its last message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a chat also clears the counter again.
        resetUnreadCount();
        fetchConversations();
    }

    private void resetUnreadCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("messages", 0);
        // update changes only the messages field of users/{uid} and leaves the rest of the
        // document as it is.
        FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken()).update(map);
    }

    private void fetchConversations() {
        // A single-value read, not a live listener, so new messages appear only when the screen
        // resumes again.
        FirebaseDatabase.getInstance().getReference("chat").child(SubletUtils.getLoggedUserToken())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Clearing first keeps repeated resumes from appending the same
                        // conversations twice.
                        mConversations.clear();
                        for (DataSnapshot conversation : dataSnapshot.getChildren()) {
                            mConversations.add(toConversation(conversation));
                        }
                        // The time strings must parse as epoch milliseconds. The arguments are
                        // swapped to sort newest first: with first "1000" and second "2000",
                        // compare(2000, 1000) is positive, so the "2000" row comes before the
                        // "1000" row.
                        Collections.sort(mConversations, (first, second) ->
                                Long.compare(Long.parseLong(second.getTime()), Long.parseLong(first.getTime())));
                        for (Message conversation : new ArrayList<>(mConversations)) {
                            // Only rows without a name need the extra lookup; rows built from a
                            // partner's own message already carry the name and image.
                            if (conversation.getName() == null) loadPartner(conversation);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty label is decided after the list is rebuilt, so it reflects
                        // this fetch and not the previous one.
                        mTextViewEmpty.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    // On a cancelled read the list keeps whatever the previous fetch showed.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
    }

    /**
     * The partner's name and image come from the last message the partner sent; they stay null
     * when only the user wrote.
     */
    private Message toConversation(DataSnapshot conversation) {
        // The child key is the partner's uid; it becomes the row's token and later the "token"
        // extra for ChatActivity.
        String partnerToken = conversation.getKey();
        Message last = null;
        Message fromPartner = null;
        // Every child is visited, so last ends as the child that comes last in the snapshot's
        // order.
        for (DataSnapshot child : conversation.getChildren()) {
            last = child.getValue(Message.class);
            // A message counts as the partner's when its token equals the partner uid; a later
            // partner message overwrites an earlier one, so the latest one wins.
            if (partnerToken.equals(last.getToken())) fromPartner = last;
        }
        // The summary's token is the partner uid and its receiver token is the logged-in user,
        // while the text and time come from the final child whoever sent it.
        return new Message(fromPartner == null ? null : fromPartner.getName(),
                fromPartner == null ? null : fromPartner.getImage(),
                last.getMessage(), last.getTime(), partnerToken, SubletUtils.getLoggedUserToken());
    }

    /**
     * Fills a row whose partner never wrote from the partner's users document.
     */
    private void loadPartner(Message conversation) {
        FirebaseFirestore.getInstance().collection("users").document(conversation.getToken()).get()
                .addOnSuccessListener(user -> {
                    // The row is looked up again when the user document arrives, because a refetch
                    // can clear and rebuild the list in between; when indexOf finds no matching
                    // row, the result is dropped.
                    int index = mConversations.indexOf(conversation);
                    if (index > -1) {
                        // The row is replaced with a new Message that keeps the last text, time
                        // and both tokens and adds only the name and image.
                        mConversations.set(index, new Message(user.getString("name"), user.getString("image"),
                                conversation.getMessage(), conversation.getTime(), conversation.getToken(),
                                conversation.getReceiverToken()));
                        // Only the changed row is rebound, so the rest of the list does not
                        // redraw.
                        mAdapter.notifyItemChanged(index);
                    }
                });
    }

    private void openChat(int position) {
        // getAdapterPosition returns NO_POSITION (-1) while the holder has no valid place, for
        // example during a data change, and such clicks are ignored.
        if (position > RecyclerView.NO_POSITION) {
            Intent intent = new Intent(this, ChatActivity.class);
            // ChatActivity receives only the partner uid; it does not get the name or image.
            intent.putExtra("token", mConversations.get(position).getToken());
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * SubletActivity finished when this screen opened, so Back starts it anew.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SubletActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class ConversationViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView mImage;
        private final TextView mName;
        private final TextView mMessage;
        private final TextView mTime;

        ConversationViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.civ_conversation_image);
            mName = view.findViewById(R.id.tv_conversation_name);
            mMessage = view.findViewById(R.id.tv_conversation_message);
            mTime = view.findViewById(R.id.tv_conversation_time);
            // The position is read at click time rather than at bind time, so it follows rows that
            // moved after binding.
            view.setOnClickListener(v -> openChat(getAdapterPosition()));
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {

        @NonNull
        @Override
        public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
            Message conversation = mConversations.get(position);
            holder.mName.setText(conversation.getName());
            holder.mMessage.setText(conversation.getMessage());
            // Today's conversations show the time, older ones the date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // The stored time string is parsed as epoch milliseconds and formatted in the device
            // locale.
            String date = dateFormat.format(new Date(Long.parseLong(conversation.getTime())));
            // Both sides use the same dd/MM/yyyy format, so equal strings mean the message is from
            // the current calendar day; then the row shows convertToTime's clock text, otherwise
            // the formatted day.
            holder.mTime.setText(date.equals(dateFormat.format(new Date())) ? SubletUtils.convertToTime(conversation.getTime()) : date);
            // Glide is bound to the application context, so loads are not tied to this activity's
            // lifecycle. The circular placeholder stays visible until an image arrives, including
            // rows whose image is still null.
            Glide.with(getApplicationContext())
                    .load(conversation.getImage())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.circle_placeholder))
                    .into(holder.mImage);
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
