package com.valsaza.itamarreni.sublet.utils;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ViewCountController {

  /**
   * If the current user does not own the listing, raise its view count:
   * always when it is shown to all, otherwise at random
   */

  public static void controlViewCount(Context context, String uploadedUserToken, String showToAll, String key, String contractEng) {
    // The owner's own views never count. nextInt(100) returns 0–99, so "> 50" adds a view for 49
    // of every 100 calls.
    if ( (!SubletUtils.getLoggedUserToken().equals(uploadedUserToken)) &&
            (showToAll.equals("כן") || new Random().nextInt(100) > 50 ) ) {
          raiseViewsByOne(key, contractEng);
    }
  }

  /**
   * Retrieve apartment listed object according to key
   * Increase View Count by one listing
   */
  private static void raiseViewsByOne(String key, String contractEng) {
    DocumentReference viewedApartment = FirebaseFirestore.getInstance().collection(contractEng).document(key);

    viewedApartment.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
      @Override
      public void onComplete(com.google.android.gms.tasks.Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
          DocumentSnapshot documentSnapshot = task.getResult();
          // The count is stored as a string. A missing field skips the update, and non-numeric
          // text throws. For example, "41" is written back as "42".
          String viewCountRead = documentSnapshot.getString("viewCount");
          if (viewCountRead != null) {
            int viewCountAsDecimal = Integer.valueOf(viewCountRead) + 1;
            Map<String, Object> data = new HashMap<>();
            data.put("viewCount", String.valueOf(viewCountAsDecimal));
            viewedApartment.update(data);
          }
        }
      }
    });
  }
}
