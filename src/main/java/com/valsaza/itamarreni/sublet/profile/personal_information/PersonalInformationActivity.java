/*
 * Screen where the signed-in user edits their profile photo, display name and "on me" description.
 * On creation it binds views, shows the cached name and photo, and starts three Firestore queries
 * by user token (sublet, rent and apartment_search). Their results fill two lists that are later
 * handed to UpdateProfileUtils.updateName. The queries are not awaited, so those lists hold only
 * the results that have arrived when a name change is confirmed. A photo change goes through a
 * gallery pick (request code 1), then the crop screen, then handleCropResult. Removing the photo
 * resets it to a bundled resource URI.
 */
package com.valsaza.itamarreni.sublet.profile.personal_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.RxPermission;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInformationActivity extends AppCompatActivity {

    /**
     * Clicking this button opens the name dialog, and its text is the name shown on screen and
     * used to prefill that dialog.
     */
    @BindView(R.id.btn_edit_user_name)
    Button mButtonUserName;
    @BindView(R.id.civ_personal_image)
    CircleImageView mImageView;
    @BindView(R.id.btn_edit_on_me)
    TextView mTextViewOnMe;
    /**
     * Holds both sublet and rent ads as Apartment objects, appended by two queries in whichever
     * order they finish.
     */
    private List<Apartment> mApartmentList;
    /**
     * Created in init and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Filled only by getSearchAdsIfExists.
     */
    private List<SearchApartment> mSearchApartmentsList;

    /**
     * A failed query is ignored and leaves the list unchanged. Because addAll appends, this must
     * run only once per list lifetime, as init does.
     */
    private void getRentAdsIfExists() {
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                .collection("rent")
                // check if user has ads in rent collection with his token.
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // if the query succeeded, keep all of his ads
                            List<Apartment> apartmentList = task.getResult().toObjects(Apartment.class);
                            mApartmentList.addAll(apartmentList);
                        }
                    }
                });
    }

    /**
     * Uses the same token filter as the other two queries but maps results to SearchApartment and
     * keeps them in a separate list.
     */
    private void getSearchAdsIfExists() {
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                .collection("apartment_search")
                // check if user has ads in apartment_search collection with his token.
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // if the query succeeded, keep all of his ads
                            List<SearchApartment> apartmentList = task.getResult().toObjects(SearchApartment.class);
                            mSearchApartmentsList.addAll(apartmentList);
                        }
                    }
                });
    }



    private void getSubletAdsIfExists() {
        // get all apartment ads of the user
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                // where to look
                .collection("sublet")
                // check if user has ads in sublet collection with his token.
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // if the query succeeded, keep all of his ads
                            List<Apartment> apartmentList = task.getResult().toObjects(Apartment.class);
                            // Sublet results share mApartmentList with rent results.
                            mApartmentList.addAll(apartmentList);
                        }
                    }
                });
    }

    /**
     * CropImage returns null when the intent carries no crop result. getPath gives the local file
     * path of the cropped image, and that same string is both shown right away by Glide and passed
     * on for upload.
     */
    private void handleCropResult(Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (result != null) {
            String mImageCropUri = result.getUri().getPath();
            // show image progress bar when image loading is running
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
            // Sets the placeholder spinner size: a 5 px stroke around a 30 px radius.
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();
            com.bumptech.glide.Glide
                    .with(getApplicationContext())
                    .load(mImageCropUri)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(circularProgressDrawable)
                    )
                    .into(mImageView);
            // update image profile
            UpdateProfileUtils.updateImage(this, mImageCropUri, mImageView);
        }
    }

    /**
     * The lists must exist before the queries start, because their callbacks call addAll on them.
     * initUserData needs bound views, so init must run after ButterKnife.bind.
     */
    private void init() {
        mApartmentList = new ArrayList<>();
        mSearchApartmentsList = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();
        initUserData();
        getSubletAdsIfExists();
        getRentAdsIfExists();
        getSearchAdsIfExists();
    }

    /**
     * Name and photo come from values cached by SubletUtils, not from a Firestore read.
     */
    private void initUserData() {
        com.bumptech.glide.Glide
                .with(getApplicationContext())
                .load(SubletUtils.getLoggedImageProfile())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.circle_placeholder)
                )
                .into(mImageView);
        mButtonUserName.setText(SubletUtils.getLoggedUserName());
    }

    /**
     * start(this) sends the crop result back to this activity's onActivityResult with CropImage's
     * request code.
     */
    private void startCropActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(true)
                .setShowCropOverlay(true)
                .setAllowRotation(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropMenuCropButtonTitle("סיום")
                .start(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump interceptors apply to views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the gallery picker. Crop results (203) are handled only with
        // RESULT_OK, and handleCropResult skips a null result.
        switch (requestCode) {
            // image picked from the gallery
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first selected item is cropped.
                    startCropActivity(com.zhihu.matisse.Matisse.obtainResult(data).get(0));
                }
                break;
            // result of the crop screen
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode != Activity.RESULT_OK) break;
                handleCropResult(data);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_personal_information_back)
    void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clears the task and starts UserProfileActivity fresh instead of returning to an existing
        // instance, so the profile screen is rebuilt after edits.
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Offers two actions: pick a new photo from the gallery, or remove the current photo.
     */
    @OnClick(R.id.civ_personal_image)
    void onChangeImageClicked() {
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .addButton(getString(R.string.gallery), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                    dialog.dismiss();
                    // Permission handling and the gallery launch start here; the pick returns
                    // through onActivityResult.
                    RxPermission.requestUploadPermissions(this, mImageView);
                })
                .addButton(getString(R.string.remove_photo), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // set image resource as default image profile.
                        com.bumptech.glide.Glide
                                .with(getApplicationContext())
                                .load("android.resource://" + getPackageName() + "/2131230999")
                                .into(mImageView);
                        // Removing the photo resets three places: the view at once, then the auth
                        // profile photo, then the "image" field in "users". The "users" write runs
                        // only after the auth update succeeds. A failed auth step or "users" write
                        // shows the failure snackbar.
                        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                .setPhotoUri(Uri.parse("android.resource://" + getPackageName() + "/2131230999"))
                                .build();
                        // getCurrentUser() is dereferenced directly, so this requires a signed-in
                        // user.
                        FirebaseAuth
                                .getInstance()
                                .getCurrentUser()
                                .updateProfile(profileUpdates)
                                .addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<Void>) (task) -> {
                                    // create a hash map object to store key of an image and a corresponding image uri.
                                    HashMap<String, Object> updateImageTask = new HashMap<>();
                                    // The "users" document id is the logged-in user's token, the
                                    // same value used to filter the ad queries.
                                    updateImageTask.put("image", "android.resource://" + getPackageName() + "/2131230999");
                                    // update the image field with default image res uri in firestore
                                    com.google.firebase.firestore.FirebaseFirestore
                                            .getInstance()
                                            .collection("users")
                                            .document(SubletUtils.getLoggedUserToken())
                                            .update(updateImageTask)
                                            .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        Snackbar
                                                                .make(mImageView, "תמונתך נמחקה בהצלחה", Snackbar.LENGTH_LONG)
                                                                .show();
                                                    } else {
                                                        Snackbar
                                                                .make(mImageView, "קרתה שגיאה בעת מחיקת התמונה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG)
                                                                .show();
                                                    }
                                                }
                                            });
                                })
                                .addOnFailureListener((OnFailureListener) (e) -> Snackbar
                                        .make(mImageView, "קרתה שגיאה בעת מחיקת התמונה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG)
                                        .show());
                    }
                })
                .show();
    }

    /**
     * The text field is prefilled with the name currently on the button, so confirming without
     * edits resubmits the same name.
     */
    @OnClick(R.id.btn_edit_user_name)
    void onChangeNameButtonClicked() {
        // inflating the edit name xml
        View namePickerView = LayoutInflater
                .from(this)
                .inflate(R.layout.dialog_edit_name, null, false);
        // getting the edit text corresponding to the name
        final EditText editTextName = namePickerView.findViewById(R.id.et_personal_name);
        editTextName.setText(mButtonUserName.getText().toString());
        // creating alert dialog
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setCancelable(false)
                .setMessage("בלחיצה על אישור השם החדש שלך יכנס לתוקף.")
                .a(namePickerView)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the name must have at least 2 characters
                        if (editTextName.getText().toString().length() > 1) {
                            // update name in firestore and authentication
                            UpdateProfileUtils.updateName(editTextName, mButtonUserName, mApartmentList, mSearchApartmentsList, mImageView);
                        } else {
                            Snackbar
                                    .make(mImageView, "השם חייב להכיל לפחות 2 תווים.", Snackbar.LENGTH_LONG)
                                    .show();
                        }
                        dialog.dismiss();
                    }
                })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_information);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only if the container exists and is not already disposed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) mCompositeDisposable.dispose();
    }

    /**
     * The dialog opens at once while the current description is read. The read fills the field
     * when it completes, and if it fails the field stays empty. Unlike the name dialog, this one
     * is cancelable.
     */
    @OnClick(R.id.btn_edit_on_me)
    void onEditOnMeButtonClicked() {
        // inflating the edit on-me xml
        View layoutView = LayoutInflater
                .from(this)
                .inflate(R.layout.dialog_edit_on_me, null, false);
        final AppCompatEditText onMeEditText = layoutView.findViewById(R.id.et_on_me);
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<DocumentSnapshot> task) {
                        // Sets the text only for a successful read of an existing document,
                        // guarding against a missing "users" entry.
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                            onMeEditText.setText(task.getResult().getString("onMe"));
                        }
                    }
                });
        // creating alert dialog
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setMessage("בלחיצה על אישור, התיאור החדש שלך יכנס לתוקף.")
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // update the on-me description
                        UpdateProfileUtils.updateOnMe(PersonalInformationActivity.this, mTextViewOnMe, onMeEditText, dialog);
                    }
                })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .a(layoutView)
                .show();
    }
}
