/*
 * Robolectric tests for the one-to-one chat screen, run against the in-memory backend that TestApp
 * provides. setUp resets that backend and signs in a partner. It stores the partner's profile with
 * a device token and an unread counter of 0, then calls registeredUser for the session the tests
 * act as. Most tests seed messages by writing straight to chat/{me}/{partner}/{key} in the
 * realtime database, then open the screen with the partner's uid as the "token" extra. rows()
 * forces a layout so list children exist before the assertions, and messages() reads a user's
 * unread counter from Firestore.
 */
package com.valsaza.itamarreni.sublet.chat;

import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.Host;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.my_messages.MyMessagesActivity;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

  /**
   * Robolectric's application context, used to build intents, read strings and look up system
   * services.
   */
  private final Context mApp = RuntimeEnvironment.getApplication();
  /**
   * The chat partner; its uid is both the "token" extra that opens a chat and the document key
   * under users.
   */
  private FirebaseUser mUserB;

  @Before
  public void setUp() {
    TestApp.reset();
    mUserB = TestApp.signIn("facebook.com");
    // The chat screen reads these fields: the name for the header, deviceToken as the push target
    // checked in the first test, and messages as the unread counter. The counter starts at 0 so
    // the first test can expect exactly 3.
    TestApp.put("users", mUserB.getUid(), Map.of("name", "Dana", "image", "", "deviceToken", "device-b", "messages", 0L));
    // Runs after the partner is stored, so the tests act as this registered user; the push titles
    // later show its name.
    TestApp.registeredUser();
  }

  @Test
  public void aWritesFromAnAdPage_bFindsItInTheInbox() throws Exception {
    Apartment apartment = new Apartment();
    apartment.setName("Dana"); apartment.setCity("Haifa"); apartment.setAddress("Herzl 5"); apartment.setPrice("3500");
    apartment.setContractType("rent"); apartment.setFromDate(""); apartment.setToDate(""); apartment.setDescription("");
    // Setting the token to B's uid makes B the ad's owner, so the ad's chat button opens a chat
    // with B.
    apartment.setImage(""); apartment.setToken(mUserB.getUid()); apartment.setAdNumber("ad1");
    OverViewActivity ad = Robolectric.buildActivity(OverViewActivity.class,
        new Intent(mApp, OverViewActivity.class).putExtra("apartment", apartment)).setup().get();
    TestApp.idle();
    ad.findViewById(R.id.btn_ad_chat).performClick();
    TestApp.idle();
    // Builds the chat from the intent the ad's button actually fired, so the extras the ad screen
    // passes are what get tested.
    ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(ad).getNextStartedActivity()).setup().get();
    TestApp.idle();
    assertEquals("Dana", ((TextView) chat.findViewById(R.id.tv_chat_name)).getText().toString());

    // The third entry must equal suggestion row 1, whose text is built from the ad's city and
    // address.
    String[] texts = {"שלום", "מתי אפשר לראות?", "שלום, זה בקשר לדירה שפרסמת בHaifa ברחוב Herzl 5"};
    for (int i = 0; i < 3; i++) {
      // The first two messages go through the input box and send button; the third comes from
      // tapping a suggestion row.
      if (i < 2) {
        type(chat, texts[i]);
        chat.findViewById(R.id.btn_chat_send).performClick();
      } else {
        rows(chat, R.id.rv_text_offer).getChildAt(1).findViewById(R.id.ct_auto_text).performClick();
      }
      TestApp.idle();
      // Takes the next recorded push body, so each pass of the loop consumes exactly the push its
      // own send produced.
      JSONObject post = new JSONObject(Host.pushes.next());
      assertEquals("device-b", post.getString("to"));
      // The title carries the sender's display name, and the body carries the message text.
      assertEquals("Google user", post.getJSONObject("notification").getString("title"));
      assertEquals(texts[i], post.getJSONObject("notification").getString("body"));
    }
    // Once messages have been sent, the suggestion list is left empty and the input box is
    // cleared.
    assertEquals(0, rows(chat, R.id.rv_text_offer).getAdapter().getItemCount());
    assertEquals("", ((TextView) chat.findViewById(R.id.et_chat_message)).getText().toString());
    // Three sends raise B's counter from 0 to 3.
    assertEquals(3L, (long) messages(mUserB.getUid()));

    // Saves A's uid before the session switches, so it can be compared with the extra the inbox
    // passes on.
    String userA = SubletUtils.getLoggedUserToken();
    TestApp.signIn("facebook.com");
    MyMessagesActivity inbox = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
    TestApp.idle();
    View row = rows(inbox, R.id.rv_my_messages).getChildAt(0);
    assertEquals("Google user", text(row, R.id.tv_conversation_name));
    assertEquals(texts[2], text(row, R.id.tv_conversation_message));
    // Opening the inbox puts B's unread counter back to 0.
    assertEquals(0L, (long) messages(mUserB.getUid()));
    row.performClick();
    TestApp.idle();
    Intent open = shadowOf(inbox).getNextStartedActivity();
    assertEquals(userA, open.getStringExtra("token"));

    ChatActivity bChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    TestApp.idle();
    RecyclerView list = rows(bChat, R.id.rv_chat_messages);
    assertEquals(3, list.getChildCount());
    for (int i = 0; i < 3; i++) {
      assertEquals(texts[i], text(list.getChildAt(i), R.id.tv_message_body));
      // All three messages fall on today, so only the last, index 2, shows a stamp; that stamp is
      // the HH:mm time checked next.
      assertEquals(i == 2 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.tv_message_date).getVisibility());
    }
    assertTrue(text(list.getChildAt(2), R.id.tv_message_date).matches("\\d\\d:\\d\\d"));
  }

  /** Stamps: only the last message of a day has one; today's shows the time, yesterday's the word, older ones the date. */
  @Test
  public void dayStamps() {
    // The sender for the even-indexed messages; the odd ones come from B.
    String me = SubletUtils.getLoggedUserToken();
    long now = System.currentTimeMillis();
    // 86,400,000 ms in a day.
    long day = 24 * 3600 * 1000L;
    Map<String, Object> updates = new HashMap<>();
    // Two messages three days back, 1 ms apart, so they share a day and only the second is
    // stamped. Then one message from a day back and one from now.
    long[] times = {now - 3 * day, now - 3 * day + 1, now - day, now};
    for (int i = 0; i < times.length; i++) {
      // The keys are k0 to k3 under chat/{me}/{partner}, the thread this user's chat with B reads.
      // dayTimeStamp holds the local midnight of each time.
      String from = i % 2 == 0 ? me : mUserB.getUid();
      updates.put("chat/" + me + "/" + mUserB.getUid() + "/k" + i, Map.of("token", from, "message", "m" + i,
          "time", String.valueOf(times[i]), "dayTimeStamp", midnight(times[i])));
    }
    // A single updateChildren call writes all four messages before the screen opens; the
    // completion callback is ignored.
    FirebaseDatabase.getInstance().getReference().updateChildren(updates, (error, reference) -> { });
    RecyclerView list = rows(openChat(), R.id.rv_chat_messages);

    // k0 shares its day with k1, so it has no stamp of its own.
    assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_message_date).getVisibility());
    String older = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(times[1]));
    // Anything older than yesterday shows the dd/MM/yyyy date, a newline, then the time.
    assertEquals(older + "\n" + SubletUtils.convertToTime(String.valueOf(times[1])), text(list.getChildAt(1), R.id.tv_message_date));
    // Yesterday's message fills the yesterday_ format string with the time.
    assertEquals(String.format(mApp.getString(R.string.yesterday_), SubletUtils.convertToTime(String.valueOf(times[2]))),
        text(list.getChildAt(2), R.id.tv_message_date));
    // Today's message shows the time alone.
    assertEquals(SubletUtils.convertToTime(String.valueOf(now)), text(list.getChildAt(3), R.id.tv_message_date));
  }

  @Test
  public void longPressCopiesAMessage() {
    // Seeds one message from B whose body is the text the long press should copy.
    FirebaseDatabase.getInstance().getReference().updateChildren(Map.of("chat/" + SubletUtils.getLoggedUserToken() + "/" + mUserB.getUid() + "/k1", Map.of("token", mUserB.getUid(),
        "message", "Herzl 5", "time", String.valueOf(System.currentTimeMillis()), "dayTimeStamp", 0L)), (error, reference) -> { });
    ChatActivity chat = openChat();
    rows(chat, R.id.rv_chat_messages).getChildAt(0).performLongClick();
    // Advances the main looper's clock by a second, so work posted or delayed by the long press
    // runs before the clipboard is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Herzl 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void headerOpensThePartnersProfile() {
    ChatActivity chat = openChat();
    chat.findViewById(R.id.rl_public_profile).performClick();
    TestApp.idle();
    Intent intent = shadowOf(chat).getNextStartedActivity();
    assertEquals(PublicUserProfileActivity.class.getName(), intent.getComponent().getClassName());
    // The partner's uid is passed on as "token" to the profile screen.
    assertEquals(mUserB.getUid(), intent.getStringExtra("token"));
  }

  @Test
  public void backClosesTheChat() {
    ChatActivity chat = openChat();
    chat.findViewById(R.id.btn_chat_back).performClick();
    TestApp.idle();
    assertTrue(chat.isFinishing());
  }

  @Test
  public void aClosedChatStopsListening() {
    // Keeps the controller so the test can drive the lifecycle itself.
    ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
        new Intent(mApp, ChatActivity.class).putExtra("token", mUserB.getUid())).setup();
    TestApp.idle();
    // Takes the screen through destroy; the message written after this point must not reach it.
    controller.pause().stop().destroy();
    FirebaseDatabase.getInstance().getReference().updateChildren(Map.of("chat/" + SubletUtils.getLoggedUserToken() + "/" + mUserB.getUid() + "/k1", Map.of("token", mUserB.getUid(),
        "message", "שלום", "time", String.valueOf(System.currentTimeMillis()), "dayTimeStamp", 0L)), (error, reference) -> { });
    TestApp.idle();
    // The adapter stays empty, which holds only if the screen stopped listening to the thread by
    // the time it was destroyed.
    assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.rv_chat_messages)).getAdapter().getItemCount());
  }

  /**
   * Opens a chat with B through the full setup lifecycle, then idles so the database reads are
   * delivered.
   */
  private ChatActivity openChat() {
    ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
        new Intent(mApp, ChatActivity.class).putExtra("token", mUserB.getUid())).setup().get();
    TestApp.idle();
    return chat;
  }

  /**
   * Returns local midnight of the same day in the default time zone, the value stored as
   * dayTimeStamp.
   */
  private static long midnight(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * Fills the input box without sending anything.
   */
  private static void type(ChatActivity chat, String text) {
    ((TextView) chat.findViewById(R.id.et_chat_message)).setText(text);
  }

  /**
   * RecyclerView only adds child views during layout, so an exact 1080x4000 measure and layout is
   * forced before getChildAt is used.
   */
  private static RecyclerView rows(android.app.Activity activity, int id) {
    RecyclerView list = activity.findViewById(id);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list;
  }

  /**
   * Package-private so the messaging service tests can reuse it. It idles until the Firestore read
   * completes before calling getResult, and getLong returns null if the field is missing.
   */
  static Long messages(String uid) {
    com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task =
        FirebaseFirestore.getInstance().collection("users").document(uid).get();
    TestApp.idle();
    return task.getResult().getLong("messages");
  }
}
