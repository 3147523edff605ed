/*
 * Drives PromotedAdActivity for ad 7 under Robolectric. setUp resets state, then writes three plan
 * prices to the Realtime Database and the ad document to Firestore. open builds and resumes the
 * activity with the ad's extras. Tests then click cards, feed in the store's answers and read the
 * ad back through ad. Purchases are played either through a bound billing service proxy or by
 * calling the activity's private payment process, which is reached by reflection.
 */
package com.valsaza.itamarreni.sublet.ad_promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PromotedAdActivityTest {

  @Before
  public void setUp() {
    // Runs first, so the prices and the ad below are the only data each test sees.
    TestApp.reset();
    // Each plan has a payment, shown as "₪" plus the number, and a recommended flag; only week is
    // recommended. The completion listener is empty, so nothing waits here.
    FirebaseDatabase.getInstance().getReference("prices").updateChildren(Map.of(
        "three_days_new", Map.of("payment", 15L, "recommended", false),
        "week_new", Map.of("payment", 25L, "recommended", true),
        "month_new", Map.of("payment", 60L, "recommended", false)), (error, ref) -> { });
    // The ad starts with promoted "לא" and howLong "חינם", the values the purchase tests check for
    // staying or changing.
    TestApp.put("sublet", "7", Map.of("adNumber", "7", "contractType", "sublet", "promoted", "לא", "howLong", "חינם"));
  }

  private static PromotedAdActivity open(String rootActivity) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotedAdActivity.class)
        .putExtra("adNumber", "7").putExtra("contractType", "sublet");
    // rootActivity is left out when null; "edit" is the value the edit-mode test passes.
    if (rootActivity != null) intent.putExtra("rootActivity", rootActivity);
    PromotedAdActivity activity = Robolectric.buildActivity(PromotedAdActivity.class, intent).setup().get();
    // Lets the loads started during setup deliver before the assertions.
    TestApp.idle();
    return activity;
  }

  private static String ad(String field) {
    // Reads one string field of ad 7 through getResult() straight away, with no listener.
    return FirebaseFirestore.getInstance().collection("sublet").document("7").get().getResult().getString(field);
  }

  @Test
  public void showsThePricesAndRecommendedMarks() {
    PromotedAdActivity activity = open(null);

    assertEquals("₪15", ((TextView) activity.findViewById(R.id.tv_promote_three_days)).getText().toString());
    assertEquals("₪25", ((TextView) activity.findViewById(R.id.tv_promote_week)).getText().toString());
    assertEquals("₪60", ((TextView) activity.findViewById(R.id.tv_promote_month)).getText().toString());
    // The recommended mark follows the flag: it is visible on week alone and INVISIBLE, not GONE,
    // on the others.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.dl_three_days).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dl_week).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.dl_month).getVisibility());
    assertTrue(activity.findViewById(R.id.cv_free).isEnabled());
  }

  @Test
  public void editModeDimsTheFreeCard() {
    PromotedAdActivity activity = open("edit");
    View free = activity.findViewById(R.id.cv_free);

    assertEquals("₪25", ((TextView) activity.findViewById(R.id.tv_promote_week)).getText().toString());
    // In edit mode the free card fades to 0.2 alpha and is disabled, while the prices still load.
    assertEquals(.2f, free.getAlpha(), 0.001f);
    assertFalse(free.isEnabled());
  }

  @Test
  public void eachBuyButtonAsksTheBillingClientAndLeavesTheAdUnpromoted() {
    // A store that declines every purchase (BILLING_UNAVAILABLE), recording the products asked for.
    List<Object> asked = new ArrayList<>();
    // The proxy answers every call: int methods return 3, Bundle methods a Bundle with
    // RESPONSE_CODE 3, and others null; for getBuyIntent calls it records args[2], the product id.
    IInAppBillingService store = (IInAppBillingService) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IInAppBillingService.class}, (proxy, method, args) -> {
          if (method.getName().startsWith("getBuyIntent")) asked.add(args[2]);
          Bundle answer = new Bundle();
          answer.putInt("RESPONSE_CODE", 3);
          return method.getReturnType() == int.class ? (Object) 3 : method.getReturnType() == Bundle.class ? answer : null;
        });
    Binder binder = new Binder();
    // attachInterface makes queryLocalInterface hand back the proxy directly, so the billing
    // client calls it without IPC.
    binder.attachInterface(store, "com.android.vending.billing.IInAppBillingService");
    // Robolectric answers bindService for the store's bind intent with this binder, under a
    // made-up component.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
        new ComponentName("com.android.vending", "Store"), binder);
    PromotedAdActivity activity = open(null);

    // Clicks each paid card in order: three days, week, month.
    for (int id : new int[] {R.id.cv_three_days, R.id.cv_week, R.id.cv_month}) {
      activity.findViewById(id).performClick();
      TestApp.idle();
    }

    // Each card asks for its own product id, in click order; the declined purchases leave the ad's
    // fields as seeded and the activity open.
    assertEquals(List.of("three_days", "shvoa", "hodesh"), asked);
    assertEquals("לא", ad("promoted"));
    assertEquals("חינם", ad("howLong"));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aCompletedPurchasePromotesTheAdAndCloses() throws Exception {
    PromotedAdActivity activity = open(null);
    activity.findViewById(R.id.cv_week).performClick();
    TestApp.idle();
    // The click alone changes nothing in Firestore.
    assertEquals("לא", ad("promoted"));

    // Played by the test: the store reports the week plan as bought.
    paymentProcess(activity).onProductPurchased("shvoa", weekBought());
    // Lets the Firestore update and the toast run before the checks.
    TestApp.idle();

    // A bought plan marks the ad "כן" and stores the product id as howLong.
    assertEquals("כן", ad("promoted"));
    assertEquals("shvoa", ad("howLong"));
    assertEquals(activity.getString(R.string.ad_successfully_promoted_wait_for_approval), ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aPurchaseForAMissingAdShowsAnError() throws Exception {
    // With the ad deleted, the purchase has no document to update.
    FirebaseFirestore.getInstance().collection("sublet").document("7").delete();
    PromotedAdActivity activity = open(null);
    activity.findViewById(R.id.cv_week).performClick();

    paymentProcess(activity).onProductPurchased("shvoa", weekBought());
    TestApp.idle();

    assertEquals(activity.getString(R.string.error_occurred_please_contact_us), ShadowToast.getTextOfLatestToast());
    // The activity stays open after the error toast.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aForgedStoreAnswerIsRefused() {
    PromotedAdActivity activity = open(null);
    activity.findViewById(R.id.cv_week).performClick();

    Intent answer = new Intent().putExtra("RESPONSE_CODE", 0)
        .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"shvoa\",\"purchaseToken\":\"t-1\"}")
        .putExtra("INAPP_DATA_SIGNATURE", "forged");
    // Delivers the answer straight to onActivityResult under request code 32459; the test expects
    // the signature to be refused, so nothing is promoted and the activity stays open.
    activity.onActivityResult(32459, Activity.RESULT_OK, answer);
    TestApp.idle();

    assertEquals("לא", ad("promoted"));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void continueFreeReturnsHomeAfterTheVideoFailsToLoad() {
    PromotedAdActivity activity = open(null);

    activity.findViewById(R.id.cv_free).performClick();
    // Advances the clock 2 s so the video load can fail and the activity's fallback to home runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(SubletActivity.class.getName(), home.getComponent().getClassName());
    // Home starts as a new task that clears the old one, so back cannot return to this flow.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    assertTrue(activity.isFinishing());
    // The free path leaves howLong unchanged.
    assertEquals("חינם", ad("howLong"));
  }

  @Test
  public void leavesOnlyThroughItsBackButton() {
    PromotedAdActivity activity = open(null);

    // The system back press does not finish the activity.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());

    activity.findViewById(R.id.btn_promote_back).performClick();
    assertTrue(activity.isFinishing());
  }

  private static TransactionDetails weekBought() {
    // Purchase data for the week product with token t-1, handed straight to onProductPurchased
    // rather than arriving as a store answer.
    String data = "{\"orderId\":\"o-1\",\"productId\":\"shvoa\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"t-1\"}";
    return new TransactionDetails(new PurchaseInfo(data, "signature"));
  }

  private static MyPaymentProcess paymentProcess(PromotedAdActivity activity) throws Exception {
    // Reaches the private mMyPaymentProcess field by name; renaming it breaks these tests at
    // runtime, not at compile time.
    Field field = PromotedAdActivity.class.getDeclaredField("mMyPaymentProcess");
    field.setAccessible(true);
    return (MyPaymentProcess) field.get(activity);
  }
}
