/*
 * Pushes profile edits to Firebase and reports progress and outcome through Snackbars anchored on
 * a view passed in by the caller. A name change is first sent to every listed rent, sublet and
 * search ad. It is then set on the auth profile and, only after that succeeds, on the user's
 * document in "users". An image change uploads the file to storage, fetches its download URL, sets
 * it as the auth photo and then writes it to the user document. The about-me text goes straight to
 * the user document.
 */
package com.valsaza.itamarreni.sublet.profile.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UpdateProfileUtils {

    /**
     * The ad documents are updated first, without waiting for their results and regardless of the
     * signed-in check below.
     */
    static void updateName(final EditText name, final Button buttonUserName, List<Apartment> listApartments, List<SearchApartment> listSearchApartments, final ImageView image) {
        updateApartmentsName(listApartments, name.getText().toString());

        updateSearchApartmentsName(listSearchApartments, name.getText().toString());

        // The indefinite notice stays until a later Snackbar shown by one of the callbacks
        // replaces it.
        Snackbar.make(image, "רק רגע... טוענים את השם החדש שלך...", Snackbar.LENGTH_INDEFINITE).show();

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            com.google.firebase.auth.UserProfileChangeRequest profileUpdates = new com.google.firebase.auth.UserProfileChangeRequest.Builder()
                    .setDisplayName(name.getText().toString())
                    .build();

            // The Firestore write is started only from the auth success callback, so a failed auth
            // update leaves the user document unchanged.
            FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {

                    final Map<String, Object> map = new HashMap<>();
                    map.put("name", name.getText().toString());

                    // The document id is the value from SubletUtils.getLoggedUserToken(); a
                    // Firestore update fails rather than creating the document when it does not
                    // exist, which lands in the else branch below.
                    FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken()).update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                            if (task.isSuccessful()) {
                                // The button shows the new name only after both the auth and the
                                // document writes have succeeded.
                                buttonUserName.setText(name.getText().toString());
                                Snackbar.make(image, "שמך שונה בהצלחה!", Snackbar.LENGTH_LONG).show();
                            } else {
                                Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }).addOnFailureListener((OnFailureListener) e -> Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show());
        } else {
            // With no signed-in user neither auth nor the user document changes, but the ad name
            // updates above have already been sent.
            Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The local path becomes a file URI, and the object key is the user token plus "/profile.jpg",
     * so each upload replaces the previous picture at the same key.
     */
    static void updateImage(Activity activity, String path, final ImageView image) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference firebaseStorage = storage.getReference();
        StorageReference storageRef = firebaseStorage.child(SubletUtils.getLoggedUserToken() + "/profile.jpg");

        // This notice is LENGTH_LONG, so it can time out before the upload and the later writes
        // finish.
        Snackbar.make(image, "נא להמתין...", Snackbar.LENGTH_LONG).show();

        // Upload the picture, then store its download URL in the auth profile and the user document
        storageRef.putFile(Uri.fromFile(new File(path)))
                .addOnProgressListener(new com.google.firebase.storage.OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show();
                    }
                })
                .addOnSuccessListener((OnSuccessListener<UploadTask.TaskSnapshot>) taskSnapshot -> storageRef.getDownloadUrl().addOnSuccessListener((OnSuccessListener<Uri>) uri -> {

                    com.google.firebase.auth.UserProfileChangeRequest profileUpdates = new com.google.firebase.auth.UserProfileChangeRequest.Builder()
                            .setPhotoUri(uri)
                            .build();

                    // As with the name, the auth profile is updated before the user document, and
                    // the document write starts only from its success callback.
                    FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdates).addOnSuccessListener((OnSuccessListener<Void>) aVoid -> {
                        final Map<String, Object> map = new HashMap<>();
                        // The URI is stored in its string form under "image".
                        map.put("image", String.valueOf(uri));
                        FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken()).update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // The success notice stays until the user taps its action.
                                    Snackbar snackbar = Snackbar.make(image, "תמונת הפרופיל שונתה בהצלחה", Snackbar.LENGTH_INDEFINITE);
                                    snackbar.setAction("אישור", v -> snackbar.dismiss()).setActionTextColor(Color.WHITE);
                                    snackbar.show();
                                } else {
                                    Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                    }).addOnFailureListener((OnFailureListener) e -> Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show());
                }).addOnFailureListener((OnFailureListener) e -> Snackbar.make(image, "קרתה שגיאה לא צפויה. יש לנסות שוב!", Snackbar.LENGTH_LONG).show()));
    }

    /**
     * The dialog is dismissed before the write starts, so the waiting Snackbar is what the user
     * sees next; textViewOnMe only anchors the Snackbars and its text is not changed here.
     */
    static void updateOnMe(Context context, TextView textViewOnMe, AppCompatEditText appCompatEditText, DialogInterface dialogInterface) {
        final Map<String, Object> map = new HashMap<>();
        // Trimmed, so leading and trailing whitespace is never stored; for example "  hi " is
        // saved as "hi".
        map.put("onMe", appCompatEditText.getText().toString().trim());
        dialogInterface.dismiss();
        Snackbar.make(textViewOnMe, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();

        FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken()).update(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                Snackbar snackbar;
                if (task.isSuccessful()) {
                    snackbar = Snackbar.make(textViewOnMe, "התיאור שלך השתנה בהצלחה!", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.setAction("אישור", v -> snackbar.dismiss());

                } else {
                    snackbar = Snackbar.make(textViewOnMe, "שגיאה לא צפויה קרתה. אנא נסה שנית מאוחר יותר.", Snackbar.LENGTH_LONG);
                }
                // Both outcomes are shown by this one call; only success gets an indefinite
                // duration and a dismiss action.
                snackbar.show();
            }
        });
    }


    /**
     * Routes each ad by contract type: exactly "rent" goes to the "rent" collection, and any other
     * value, such as "sublet", goes to "sublet"; a null contract type throws a
     * NullPointerException.
     */
    private static void updateApartmentsName(List<Apartment> listApartments, String newName) {
        int i;

        if (!listApartments.isEmpty()) {
            for (i = 0; i < listApartments.size(); i++) {
                CollectionReference collectionReference;

                if (listApartments.get(i).getContractType().equals("rent")) {
                    collectionReference = FirebaseFirestore.getInstance().collection("rent");
                } else {
                    collectionReference = FirebaseFirestore.getInstance().collection("sublet");
                }

                Map<String, Object> map = new HashMap<>();
                map.put("name", newName);

                // One update per ad, keyed by its ad number and not awaited; only the "name" field
                // is overwritten.
                collectionReference.document(listApartments.get(i).getAdNumber()).update(map);
            }
        }
    }

    /**
     * Every search ad lives in "apartment_search", so the loop only picks the document by ad
     * number and overwrites its "name".
     */
    private static void updateSearchApartmentsName(List<SearchApartment> listSearchApartments, String newName) {
        int i;

        if (!listSearchApartments.isEmpty()) {
            for (i = 0; i < listSearchApartments.size(); i++) {
                CollectionReference collectionReference;

                collectionReference = FirebaseFirestore.getInstance().collection("apartment_search");

                Map<String, Object> map = new HashMap<>();
                map.put("name", newName);

                collectionReference.document(listSearchApartments.get(i).getAdNumber()).update(map);
            }
        }

    }
}
