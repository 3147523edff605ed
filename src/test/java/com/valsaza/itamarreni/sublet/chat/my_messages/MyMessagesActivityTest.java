/*
 * Tests the inbox screen, which builds one row per partner found under chat/{me}. The single test
 * seeds two threads and a users document for one partner, then opens the inbox and lays out its
 * list. It checks the row order, the partner name, the last message and the time text, and then
 * the back button.
 */
package com.valsaza.itamarreni.sublet.chat.my_messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyMessagesActivityTest {

  @Before
  public void setUp() {
    // Starts each test from an empty backend and signed-out state.
    TestApp.reset();
  }

  /** Newest conversation first; a partner who never wrote is named from users/{partner}; Back starts the home screen. */
  @Test
  public void listsConversationsNewestFirst() {
    // The registered user owns the inbox being read.
    String me = TestApp.registeredUser().getUid();
    // Only this partner gets a profile; its thread holds nothing but the owner's message, so its
    // name must come from here.
    TestApp.put("users", "carol", Map.of("name", "Carol", "image", ""));
    long now = System.currentTimeMillis();
    // Three days back, so this thread's row shows a date instead of a time.
    long older = now - 3 * 24 * 3600 * 1000L;
    // In the other thread the partner writes first and the owner replies 1 ms later. Its row must
    // show the partner's name with the owner's later text.
    FirebaseDatabase.getInstance().getReference().updateChildren(Map.of("chat/" + me + "/dana/k1", message("dana", "Dana", "Hi", older),
        "chat/" + me + "/dana/k2", message(me, "Google user", "Bye", older + 1),
        "chat/" + me + "/carol/k1", message(me, "Google user", "Still free?", now)), (error, reference) -> { });
    MyMessagesActivity inbox = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
    TestApp.idle();

    RecyclerView list = inbox.findViewById(R.id.rv_my_messages);
    // RecyclerView creates its rows only during layout, so an exact size is measured and laid out
    // first.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 2000);
    // Three messages give two rows, one per partner.
    assertEquals(2, list.getChildCount());
    // A row from today shows the convertToTime output; the older row shows its dd/MM/yyyy date.
    assertRow(list.getChildAt(0), "Carol", "Still free?", SubletUtils.convertToTime(String.valueOf(now)));
    assertRow(list.getChildAt(1), "Dana", "Bye", new SimpleDateFormat("dd/MM/yyyy").format(new Date(older)));

    TestApp.click(inbox, R.id.btn_my_messages_back);
    assertEquals(SubletActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    assertTrue(inbox.isFinishing());
  }

  /**
   * A message map in the shape the inbox reads; time is stored as a string of epoch milliseconds.
   */
  private static Map<String, Object> message(String from, String name, String text, long time) {
    return Map.of("token", from, "name", name, "image", "", "message", text, "time", String.valueOf(time), "dayTimeStamp", 0L);
  }

  /**
   * Compares a row's name, last-message and time texts.
   */
  private static void assertRow(View row, String name, String message, String time) {
    assertEquals(name, TestApp.text(row, R.id.tv_conversation_name));
    assertEquals(message, TestApp.text(row, R.id.tv_conversation_message));
    assertEquals(time, TestApp.text(row, R.id.tv_conversation_time));
  }
}
