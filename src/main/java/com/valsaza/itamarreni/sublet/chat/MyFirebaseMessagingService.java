package com.valsaza.itamarreni.sublet.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.my_messages.MyMessagesActivity;
import com.valsaza.itamarreni.sublet.main.MyApplication;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Opens MyMessagesActivity when tapped, and the PendingIntent is one-shot.
     */
    final void sendNotification() {
        Intent resultIntent = new Intent(this, MyMessagesActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri receivedMessageSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id must match the one created below for Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "receivedMessageChannel")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.my_messages))
                .setContentText(getString(R.string.new_message_received))
                .setAutoCancel(true)
                .setSound(receivedMessageSound)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel that already exists is harmless, so this runs on every
            // notification.
            NotificationChannel notificationChannel = new NotificationChannel("receivedMessageChannel", "SubletPlus", importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null) {
            // A fixed id of 0 makes each new notification replace the previous one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The logged-in user's document holds the unseen "messages" counter.
        super.onMessageReceived(remoteMessage);

        final DocumentReference user = FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken());

        user.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    Long unseenMessages = task.getResult().getLong("messages");
                    // While the app is visible, only the ACTION_NEW_MESSAGE broadcast is sent, and
                    // the counter is not changed.
                    if (MyApplication.isActivityVisible()) {
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("com.valsaza.sampleuser.sublet.ACTION_NEW_MESSAGE"));
                    } else if (!ChatActivity.isActivityVisible() && unseenMessages != null) {
                        Map<String, Object> myUnseenMessages = new HashMap<>();
                        // Increments the stored count, for example from 3 to 4. The notification
                        // is sent only once the write has completed.
                        myUnseenMessages.put("messages", unseenMessages + 1);
                        user.update(myUnseenMessages).addOnCompleteListener(task1 -> sendNotification());
                    }
                }
            }
        });
    }

}
