/*
 * Runs a one-to-one chat between the logged-in user and the user whose token arrives in the
 * "token" intent extra. Messages live in the Realtime Database under chat/<own token>/<other
 * token>, and a child listener appends each one to the list shown by MessageAdapter. Sending
 * writes the same message under both users' paths, bumps the receiver's "messages" count in
 * Firestore and posts a push notification. init must run after the views are bound, in its set
 * order: the disposable container before the input watcher, the lists before anything fills them,
 * and the receiver token before the listener is attached. A static flag records whether a chat
 * screen is between onStart and onStop.
 */
package com.valsaza.itamarreni.sublet.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity implements MessageAdapter.OnMessageClickListener, TextOfferAdapter.OnAutoTextClickListener {

    @BindView(R.id.rv_chat_messages)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_text_offer)
    RecyclerView mRecyclerViewTextOffer;

    @BindView(R.id.civ_chat_image)
    CircleImageView mCircleImageView;

    @BindView(R.id.tv_chat_name)
    TextView mTextViewName;

    @BindView(R.id.et_chat_message)
    EditText mEditTextInput;

    @BindView(R.id.btn_chat_send)
    Button mButtonSend;

    @BindView(R.id.rl_public_profile)
    RelativeLayout mRelativeLayout;

    private MessageAdapter mAdapter;

    private TextOfferAdapter mTextOfferAdapter;

    private List<Message> mMessagesList;

    private ArrayList<String> mTextOffers;

    private String mReceiverToken;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Static, so every instance shares it, as do callers elsewhere; whichever onStart or onStop
     * runs last decides its value.
     */
    private static boolean mActivityVisible;

    /**
     * Kept so onDestroy can detach this same listener from the same path.
     */
    private com.google.firebase.database.ChildEventListener mMessagesListener;

    private void fetchMessages() {
        // onChildAdded fires once for each stored message and then for each new one, so history
        // and live messages arrive the same way. Edits and removals are not reflected in the list.
        mMessagesListener = FirebaseDatabase.getInstance().getReference("chat").child(SubletUtils.getLoggedUserToken()).child(mReceiverToken).addChildEventListener(new com.google.firebase.database.ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                mMessagesList.add(dataSnapshot.getValue(Message.class));
                mAdapter.notifyDataSetChanged();
                // Scrolls after each addition to keep the newest message in view.
                mRecyclerView.smoothScrollToPosition(mMessagesList.size());
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    // Returns the timestamp of midnight of the day containing the given time
    private long getDayTimestamp(long milliSeconds) {
        // Uses the device's default time zone, so the day boundary is local. For example,
        // 14:35:20.250 becomes 00:00:00.000 of that same day. The result is stored as dayTimeStamp
        // with each sent message.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    private void handleUserInput() {
        // RxBinding's textChanges emits the current text on subscribe. So the send button starts
        // disabled and dimmed to alpha 0.2 while the field is empty, and returns to full alpha as
        // soon as one character is typed.
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditTextInput).subscribe(charSequence -> {
            if (charSequence.length() > 0) {
                mButtonSend.setEnabled(true);
                mButtonSend.setAlpha(1);
            } else {
                mButtonSend.setEnabled(false);
                mButtonSend.setAlpha(0.2f);
            }
        });
        // Added to the container so that onDestroy stops the watcher.
        mCompositeDisposable.add(disposable);
    }

    private void init() {
        // Created first because handleUserInput adds to it straight away.
        mCompositeDisposable = new CompositeDisposable();
        handleUserInput();
        initAdapter();
        initTextOffer();
        // Sets mReceiverToken, which fetchMessages needs for its path, so it must run first.
        initUsersData();
        fetchMessages();
    }

    private void initAdapter() {
        mMessagesList = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the
        // input.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter holds the same list object that fetchMessages appends to, which is why
        // notifyDataSetChanged is enough to show new messages.
        mAdapter = new MessageAdapter(this, mMessagesList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTextOffer() {
        mTextOffers = new ArrayList<>();
        mRecyclerViewTextOffer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Shares mTextOffers with the adapter, and OnAutoTextClicked clears that same list.
        mTextOfferAdapter = new TextOfferAdapter(this, mTextOffers, this);
        mRecyclerViewTextOffer.setAdapter(mTextOfferAdapter);
    }

    private void initUsersData() {
        // Expects the activity to be started with extras. The "token" extra names the other user
        // and serves as their Firestore document id and as a segment of both chat paths.
        Bundle extras = getIntent().getExtras();
        mReceiverToken = extras.getString("token");
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document(mReceiverToken).get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // If the lookup fails, the name and avatar stay unset. Glide shows the circle
                // placeholder while the image loads.
                if (task.isSuccessful()) {
                    mTextViewName.setText(task.getResult().getString("name"));
                    com.bumptech.glide.Glide.with(getApplicationContext())
                            .load(String.valueOf(task.getResult().getString("image")))
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.circle_placeholder))
                            .into(mCircleImageView);
                }
            }
        });
        // The optional "apartment_data" list becomes the row of tappable suggested texts. Without
        // it, the row stays empty.
        if (extras.getStringArrayList("apartment_data") != null) {
            ArrayList<String> list = extras.getStringArrayList("apartment_data");
            if (list != null) {
                mTextOffers.addAll(list);
            }
        }
    }

    /**
     * Called from onStop, while activityResumed is called from onStart, so isActivityVisible
     * tracks the started state rather than the resumed one.
     */
    public static void activityPaused() {
        mActivityVisible = false;
    }

    public static void activityResumed() {
        mActivityVisible = true;
    }

    public static boolean isActivityVisible() {
        return mActivityVisible;
    }

    // Sends a push notification to the receiver's device through FCM
    final void sendNotification(String token,String title, String msg) {
        // Completable.complete with subscribeOn(io) runs the doOnComplete action on an IO thread
        // when subscribe is called, keeping the network request off the main thread. observeOn
        // affects only the completion signal, which nothing consumes.
        Completable.complete()
                .subscribeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The body takes the form {"notification": {"title", "body", "sound"},
                        // "to": token}.
                        JSONObject mainObject = new JSONObject();
                        JSONObject notif = new JSONObject();

                        try {

                            notif.put("title", title);
                            notif.put("body", msg);
                            mainObject.put("notification", notif);

                            // notif is already inside mainObject, but as the same object, so a
                            // "sound" key added afterwards still appears in the sent JSON.
                            notif.put("sound", "mySound");
                            mainObject.put("to", token);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("chat", "token: " + token);
                        Log.e("chat", mainObject.toString());

                        String strJson = mainObject.toString();

                        try {
                            // The "fcm.send.url" system property can replace the endpoint;
                            // otherwise FCM's HTTP send endpoint is used.
                            URL url = new URL(System.getProperty("fcm.send.url", "https://fcm.googleapis.com/fcm/send"));
                            HttpURLConnection con = (HttpURLConnection) url.openConnection();
                            // setDoOutput must be set before connect so the request body can be
                            // written.
                            con.setDoOutput(true);
                            con.setRequestProperty("Content-Type", "application/json");
                            con.setRequestProperty("Authorization", "key=YOUR_FCM_SERVER_KEY");
                            con.setRequestMethod("POST");
                            con.connect();
                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                            writer.write(strJson);
                            writer.close();
                            os.close();
                            // Reading the input stream waits for the response. Its text is
                            // collected but not used, and an error status shows up here as an
                            // IOException that is only printed.
                            BufferedReader br = new BufferedReader(new InputStreamReader((con.getInputStream()), "UTF-8"));
                            String line = null;
                            StringBuilder sb = new StringBuilder();
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe();


    }


    @Override
    public void OnAutoTextClicked(int position) {
        // Setting the text first lets onSendButtonClicked send the offer, since that method reads
        // the input field.
        mEditTextInput.setText(mTextOffers.get(position));
        onSendButtonClicked();
        // The size is taken before clear so the adapter learns how many rows vanished. After one
        // offer is sent, all offers disappear.
        int size = mTextOffers.size();
        mTextOffers.clear();
        mTextOfferAdapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to this screen's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btn_chat_back)
    void onBackButtonClicked() {
        // The fade override placed after finish makes the exit fade; the system back key also
        // comes through here.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        onBackButtonClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the text watcher subscription.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        if (mMessagesListener != null) {
            // Rebuilt from the same two tokens as in fetchMessages, so the listener is removed
            // from the reference it was added to.
            FirebaseDatabase.getInstance().getReference("chat").child(SubletUtils.getLoggedUserToken()).child(mReceiverToken).removeEventListener(mMessagesListener);
        }
    }

    @Override
    public void onLongClick(final View view, int position) {
        // Dims the pressed message as feedback. After 500 ms its text goes to the clipboard, a
        // snackbar confirms the copy and the alpha is restored, but only when the clipboard
        // service exists.
        view.setAlpha(0.2f);
        TextView textView = view.findViewById(R.id.tv_message_body);
        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The text is read now, at press time, from the row's body view.
        final ClipData clipData = ClipData.newPlainText("text", textView.getText().toString());
        if (clipboardManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clipboardManager.setPrimaryClip(clipData);
                    Snackbar.make(mRecyclerView, getString(R.string.message_copied), Snackbar.LENGTH_SHORT).show();
                    view.setAlpha(1.0f);
                }
            }, 500);
        }

    }

    @OnClick(R.id.rl_public_profile)
    void onProfileClicked(@NonNull final View v) {
        // Dims the header for 200 ms as tap feedback, while the profile screen opens at once with
        // the same receiver token.
        v.setAlpha(0.2f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setAlpha(1.0f);
            }
        }, 200);
        Intent intent = new Intent(this, PublicUserProfileActivity.class);
        intent.putExtra("token", mReceiverToken);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.btn_chat_send)
    void onSendButtonClicked() {
        // Captured now because the field is cleared at the end of this method, before the
        // asynchronous callbacks that send the notification run.
        String text = mEditTextInput.getText().toString();
        String myKey = "chat" + "/" + SubletUtils.getLoggedUserToken() + "/" + mReceiverToken;
        String receiverKey = "chat" + "/" + mReceiverToken + "/" + SubletUtils.getLoggedUserToken();
        // push().getKey() creates a new time-ordered key on the device without writing anything,
        // and the same key is reused under both paths.
        String key = FirebaseDatabase.getInstance().getReference("chat").child(SubletUtils.getLoggedUserToken()).child(mReceiverToken).push().getKey();

        Map messageBody = new HashMap();
        messageBody.put("name", SubletUtils.getLoggedUserName());
        messageBody.put("image", SubletUtils.getLoggedImageProfile());
        messageBody.put("token", SubletUtils.getLoggedUserToken());
        messageBody.put("receiverToken", mReceiverToken);
        messageBody.put("message", mEditTextInput.getText().toString());
        // time is stored as a string and dayTimeStamp as a number, matching the field types in
        // Message.
        messageBody.put("time", String.valueOf(System.currentTimeMillis()));
        messageBody.put("dayTimeStamp", getDayTimestamp(System.currentTimeMillis()));

        // Write the message under both users' conversation paths with the same key
        Map map = new HashMap();
        map.put(myKey + "/" + key, messageBody);
        map.put(receiverKey + "/" + key, messageBody);

        // Captured so the nested listener can call sendNotification, because inside the anonymous
        // class "this" refers to the listener.
        ChatActivity activity = this;

        // updateChildren with full paths writes both copies as one atomic update, so both
        // conversation copies receive the message together or not at all.
        FirebaseDatabase.getInstance().getReference().updateChildren(map, (error, databaseReference) -> {
            final com.google.firebase.firestore.DocumentReference db = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users")
                    .document(mReceiverToken);
            db.get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        // The receiver's counter goes up by one only when the field already
                        // exists; for example, 4 becomes 5.
                        Long message = task.getResult().getLong("messages");
                        if (message != null) {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put("messages", message + 1);
                            db.update(hashMap);
                        }
                        // Goes to the receiver's stored device token, titled with the sender's
                        // name and carrying the captured text, whether or not the counter existed.
                        activity.sendNotification(task.getResult().getString("deviceToken"), SubletUtils.getLoggedUserName(), text);

                    }
                }
            });
        });
        // Clearing the field also disables the send button through the text watcher.
        mEditTextInput.setText(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityPaused();
    }
}
