/*
 * Tests how the messaging service handles an incoming message depending on what screen is in
 * front. setUp resets the backend, marks both the app-level and the chat-level visibility flags as
 * paused, and registers the user whose counter is checked. deliver() starts the service and hands
 * it an empty RemoteMessage. Each test then reads the outcome from the unread counter, the shadow
 * notification manager, or local broadcasts.
 */
package com.valsaza.itamarreni.sublet.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.my_messages.MyMessagesActivity;
import com.valsaza.itamarreni.sublet.main.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

  private final Context mApp = RuntimeEnvironment.getApplication();
  /**
   * The uid of the user whose messages counter the service raises.
   */
  private String mUid;

  @Before
  public void setUp() {
    TestApp.reset();
    // These static calls put both visibility flags in the paused state explicitly, so each test
    // starts with no screen counted as visible.
    MyApplication.activityPaused();
    ChatActivity.activityPaused();
    mUid = TestApp.registeredUser().getUid();
  }

  @Test
  public void noScreenVisible_countsAndNotifies() {
    // Checks that the manifest binds the messaging event action for this package to this service.
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(mApp.getPackageName());
    assertEquals(MyFirebaseMessagingService.class.getName(),
        mApp.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
    deliver();
    // With nothing visible, the counter ends at 1 and a notification is posted.
    assertEquals(1L, (long) ChatActivityTest.messages(mUid));
    Notification notification = notifications().get(0);
    assertEquals("receivedMessageChannel", notification.getChannelId());
    assertEquals(mApp.getString(R.string.my_messages), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(mApp.getString(R.string.new_message_received), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // The saved intent inside the notification's PendingIntent shows that a tap opens the inbox.
    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MyMessagesActivity.class.getName(), tap.getComponent().getClassName());
  }

  @Test
  public void homeVisible_broadcastsOnly() {
    List<Intent> received = new ArrayList<>();
    // Either spelling of the action is the new-message broadcast.
    IntentFilter filter = new IntentFilter("com.valsaza.example.sublet.ACTION_NEW_MESSAGE");
    filter.addAction("com.valsaza.sampleuser.sublet.ACTION_NEW_MESSAGE");
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received.add(intent);
      }
    };
    LocalBroadcastManager.getInstance(mApp).registerReceiver(receiver, filter);
    // Marks the home screen as visible. The service then only broadcasts: exactly one broadcast,
    // no counter change, and no notification.
    MyApplication.activityResumed();
    deliver();
    // Unregisters before the assertions, so the receiver does not outlive the test even if one of
    // them fails.
    LocalBroadcastManager.getInstance(mApp).unregisterReceiver(receiver);
    assertEquals(1, received.size());
    assertEquals(0L, (long) ChatActivityTest.messages(mUid));
    assertTrue(notifications().isEmpty());
  }

  /** The chat screen counts as visible from onStart to onStop. */
  @Test
  public void openChat_holdsTheNotificationBack() {
    ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
        new Intent(mApp, ChatActivity.class).putExtra("token", "partner")).setup();
    deliver();
    assertTrue(notifications().isEmpty());
    // A held-back message also leaves the counter untouched.
    assertEquals(0L, (long) ChatActivityTest.messages(mUid));
    // After onStop the chat no longer counts as visible, so the second delivery notifies.
    chat.pause().stop();
    deliver();
    assertEquals(1, notifications().size());
  }

  private void deliver() {
    // Creates a fresh service for each call and sends an empty data map, so nothing here depends
    // on payload fields.
    Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(Map.of()));
    TestApp.idle();
  }

  private List<Notification> notifications() {
    // Every notification posted so far, as the shadow NotificationManager records them.
    return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }
}
