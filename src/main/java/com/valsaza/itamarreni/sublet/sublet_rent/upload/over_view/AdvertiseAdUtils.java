package com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.mail.MailSender;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

/**
 * Uploads a new ad. It writes the Apartment document, then sends its upload time, images and share
 * link to the same document.
 */
class AdvertiseAdUtils {
  /**
   * This method will build a dynamic link for each ad while uploading, so the link of the
   * apartment can be shared with others.
   */
  private static void buildDynamicLink(
      Activity activity, String contractType, DocumentReference reference) {
    // The link path joins contract type and document id with "~". For example, type "rent" and id
    // "abc" give ".../rent~abc". The contract type also names the collection, so the pair locates
    // the document.
    DynamicLink dynamicUri =
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
            .createDynamicLink().setLink(
                Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.example.sublet"))
            .setDomainUriPrefix("https://links.example/" + contractType + "~" + reference.getId())
            .setAndroidParameters(
                new DynamicLink.AndroidParameters.Builder(
                    activity.getPackageName() + "/")
                    .setMinimumVersion(61)
                    .build())
            .buildDynamicLink();

    HashMap<String, Object> mapUri = new HashMap<>();
    // Only the built link's string form is written, under the "link" field.
    mapUri.put("link", String.valueOf(dynamicUri.getUri()));
    reference.update(mapUri);
  }

  /**
   * This method receives an Uri downloaded from the FirebaseStorage and stores it in the ad's
   * document while uploading an ad.
   */
  private static void receiveImagesUri(
      Activity activity, DocumentReference reference, Apartment ad, String image) {
    // This path must match the one built in uploadImage (token/adId/key.jpg), because it reads
    // back the file that was just uploaded.
    HashMap<String, Object> updatedImage = new HashMap();
    FirebaseStorage.getInstance()
        .getReference()
        .child(ad.getToken() + "/" + reference.getId() + "/" + image + ".jpg")
        .getDownloadUrl()
        .addOnCompleteListener(
            new OnCompleteListener<Uri>() {
              @Override
              public void onComplete(Task<Uri> task) {
                // A failed task has no result; the failure listener below reports it.
                if (!task.isSuccessful()) return;
                // Keyed by the same name as in imageMap, for example "image2".
                updatedImage.put(image, String.valueOf(task.getResult()));
                reference.update(updatedImage);
              }
            })
        .addOnFailureListener(
            new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {
                Toast.makeText(activity, R.string.error_has_occurred_on_image_upload_2, Toast.LENGTH_LONG)
                    .show();
              }
            });
  }

  /** this method sets the upload time stamp in the FirestoreDatabase */
  private static void setUploadTime(DocumentReference reference) {
    HashMap<String, Object> uploadMap = new HashMap<>();
    // The "upload" field holds the value returned by SubletUtils.getUploadTimeStamp().
    uploadMap.put("upload", SubletUtils.getUploadTimeStamp());
    reference.update(uploadMap);
  }

  /**
   * This method stores the user's ad in the FirebaseFirestore and uploads its images.
   */
  static void uploadApartment(
      final Activity activity, final Apartment apartment, View currentView) {

      // the collection is named by the contract type of the ad
      String collection = apartment.getContractType();

      // we generate a unique id for each ad, so the user can share it later
      final DocumentReference reference = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).document();

      // sets new ad's id
      apartment.setAdNumber(reference.getId());

    // Indefinite length: the snackbar stays until one of the two callbacks below hides it.
    final Snackbar snackbar =
        Snackbar.make(
            currentView,
            activity.getString(R.string.uploading_please_wait),
            Snackbar.LENGTH_INDEFINITE);
    snackbar.show();
    // The ad number was set from this reference before the write, so the stored document carries
    // its own id. The listeners only report the outcome; the time stamp, image and link calls
    // below start at once without waiting for this write.
    reference
            .set(apartment)
            .addOnSuccessListener(
                new OnSuccessListener<Void>() {
                  @Override
                  public void onSuccess(Void aVoid) {
                    snackbar.dismiss();
                    // Upload data is cleared only on success, so a failed write keeps it for
                    // another try.
                    UploadPreferenceManager.clearUploadData(activity);
                    MailSender.sendAdvertisedAdMail(
                        activity,
                        reference.getId(),
                        apartment.getContractType(),
                        apartment.getEmail(),
                        apartment.getName());

                    new CFAlertDialog.Builder(activity)
                        .setTextGravity(Gravity.CENTER)
                        .setTitle(activity.getString(R.string.ad_successfully_uploaded))
                        .setCancelable(false)
                        .setMessage(activity.getString(R.string.successful_upload_message))
                        .addButton(
                            activity.getString(R.string.ok),
                            Color.BLACK,
                            Color.WHITE,
                            CFAlertDialog.CFAlertActionStyle.DEFAULT,
                            CFAlertDialog.CFAlertActionAlignment.CENTER,
                            new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, PromotedAdActivity.class);
                                // NEW_TASK with CLEAR_TOP, together with finish(), keeps back
                                // navigation from returning to the finished upload screens.
                                intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // adNumber and contractType together match the id and collection
                                // this document was written to.
                                intent.putExtra("adNumber", apartment.getAdNumber());
                                intent.putExtra(
                                    "contractType", apartment.getContractType());
                                activity.startActivity(intent);
                                activity.finish();
                                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                              }
                            })
                        .show();
                  }
                })
            .addOnFailureListener(
                    (OnFailureListener)
                            exception -> {
                              snackbar.dismiss();
                              Snackbar.make(
                                      currentView,
                                      activity.getString(R.string.error_occurred_please_check_internet),
                                      Snackbar.LENGTH_LONG)
                                  .show();
                            });

    // saving images to the HashMap and later to the FirebaseStorage
    HashMap<String, Object> imageMap = new HashMap<>();
    // Each key is used both as the Storage file name and as the document field that receives the
    // download address.
    imageMap.put("image", apartment.getImage());
    imageMap.put("image1", apartment.getImage1());
    imageMap.put("image2", apartment.getImage2());
    imageMap.put("image3", apartment.getImage3());
    imageMap.put("image4", apartment.getImage4());

    // sets the upload time stamp of the ad in the Firestore
    setUploadTime(reference);
    // the actual image is stored in the FirebaseStorage.
    // after uploading the image to the FirebaseStorage, its download Uri is stored in the ad's
    // document
    uploadImage(activity, reference, apartment, imageMap);
    // links the ad to a FirebaseDynamicLink
    buildDynamicLink(activity, apartment.getContractType(), reference);

  }

  /** This method uploads the image to the FirebaseStorage. */
  private static void uploadImage(
          final Activity activity,
          final DocumentReference reference,
          final Apartment apartment,
          HashMap<String, Object> imageMap) {
    // HashMap iteration order is unspecified, so the images may upload in any order. Each upload
    // is independent of the others.
    for (String image : imageMap.keySet()) {
      StorageReference imageRef =
              FirebaseStorage.getInstance()
                      .getReference()
                      .child(apartment.getToken() + "/" + reference.getId() + "/" + image + ".jpg");

      // An empty string marks an unused image slot. Those slots are skipped, so no file is
      // uploaded for them.
      if (!Objects.equals(imageMap.get(image), "")) {
        // On success the download address is fetched and written back. On failure only a toast is
        // shown.
        imageRef
                .putFile(Uri.fromFile(new File(String.valueOf(imageMap.get(image)))))
                .addOnFailureListener(
                        (OnFailureListener)
                                exception ->
                                        Toast.makeText(
                                                activity,
                                                R.string.error_occurred_on_image_upload,
                                                Toast.LENGTH_SHORT)
                                                .show())
                .addOnSuccessListener((OnSuccessListener<UploadTask.TaskSnapshot>) task -> receiveImagesUri(activity, reference, apartment, image));

      }

    }
  }
}
