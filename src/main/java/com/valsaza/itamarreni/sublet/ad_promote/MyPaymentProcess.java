/*
 * Wraps a BillingProcessor for buying an ad promotion and, once a purchase is reported, marks the
 * ad as promoted in Firestore. The ad is located by the contract type, used as the collection
 * name, and the ad number, used as the document id; both are fixed at construction. Callers must
 * call setPaymentType before purchase so that onProductPurchased can store the chosen duration.
 * After a successful update the processor is released and the hosting Activity is finished with a
 * fade. The other billing callbacks do nothing.
 */
package com.valsaza.itamarreni.sublet.ad_promote;

import android.app.Activity;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;

import java.util.HashMap;
import java.util.Map;

public class MyPaymentProcess implements BillingProcessor.IBillingHandler {

    private BillingProcessor mBillingProcess;
    private Activity mActivity;
    private String mPaymentType, mContract, mAdNumber;

    MyPaymentProcess(Activity activity, String adNumber, String contractType) {
        this.mActivity = activity;
        this.mAdNumber = adNumber;
        this.mContract = contractType;
        init(activity);
    }

    @Override
    public void onProductPurchased(String skuId, TransactionDetails details) {

        // The product is consumed right away so the same SKU can be bought again later.
        mBillingProcess.consumePurchase(skuId);
        Map<String, Object> data = new HashMap<>();
        data.put("promoted", "כן");
        // mPaymentType is still null here unless setPaymentType was called before the purchase
        // started.
        data.put("howLong", mPaymentType);
        // Firestore update changes only these two fields and fails when the document does not
        // exist; a failure shows the error toast and leaves the Activity open.
        FirebaseFirestore.getInstance().collection(mContract).document(mAdNumber).update(data).addOnCompleteListener((OnCompleteListener<Void>) task -> {
            if (task.isSuccessful()) {
                releasePaymentProcess();
                Toast.makeText(mActivity, R.string.ad_successfully_promoted_wait_for_approval, Toast.LENGTH_SHORT).show();
                mActivity.finish();
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else Toast.makeText(mActivity, R.string.error_occurred_please_contact_us, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    @Override
    public void onBillingInitialized() {

    }

    private void init(Activity activity) {
        this.mBillingProcess = new BillingProcessor(activity, "YOUR_LICENSE_KEY", this);
    }

    BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    void purchase(String productId) {
        mBillingProcess.purchase(mActivity, productId);
    }

    /**
     * The null check lets this run from both the purchase callback and the Activity's onDestroy.
     */
    void releasePaymentProcess() {
        if (mBillingProcess != null) mBillingProcess.release();
    }

    void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }
}
