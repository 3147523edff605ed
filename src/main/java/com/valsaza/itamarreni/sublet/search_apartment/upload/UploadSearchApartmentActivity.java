/*
 * Validates the form, then writes one new Firestore document to apartment_search with an id
 * generated on the client. That same id is stored in the document as adNumber. Name and image come
 * from the signed-in user, not from the form, and posting time is stored both as display text and
 * as epoch milliseconds. On success a toast confirms and Back's navigation runs; on failure a
 * snackbar appears and the form stays filled.
 */
package com.valsaza.itamarreni.sublet.search_apartment.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a "looking for an apartment" ad under the signed-in user's name and picture. The ad is
 * saved inactive and is listed once approved.
 */
public class UploadSearchApartmentActivity extends AppCompatActivity {

    private EditText mEditTextPhone;
    private AutoCompleteTextView mEditTextCity;
    private EditText mEditTextTitle;
    private EditText mEditTextDescription;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_search_apartment);
        mEditTextPhone = findViewById(R.id.et_upload_search_phone);
        mEditTextCity = findViewById(R.id.et_upload_search_city);
        mEditTextTitle = findViewById(R.id.et_upload_search_title);
        mEditTextDescription = findViewById(R.id.et_upload_search_description);
        // The city list only offers suggestions; any typed text is accepted and saved.
        mEditTextCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.city_array)));
        findViewById(R.id.btn_upload_search_publish).setOnClickListener(view -> onPublishClicked());
        findViewById(R.id.btn_upload_search_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Title and description are required, checked in that order, as in EditSearchAdActivity.
     */
    private void onPublishClicked() {
        // isEmpty checks for zero length only, so a title of spaces passes.
        if (mEditTextTitle.getText().toString().isEmpty()) {
            Snackbar.make(mEditTextTitle, R.string.upload_search_title_invalid, Snackbar.LENGTH_LONG).show();
        } else if (mEditTextDescription.getText().toString().isEmpty()) {
            // Both errors are anchored to the title field.
            Snackbar.make(mEditTextTitle, R.string.upload_search_description_required, Snackbar.LENGTH_LONG).show();
        } else {
            publish();
        }
    }

    private void publish() {
        // document() with no path creates a reference with a new auto id before anything is
        // written, so the id can be put into the document itself.
        DocumentReference reference = FirebaseFirestore.getInstance().collection("apartment_search").document();
        // One reading of the clock feeds both date and timeStamp, so the two always describe the
        // same moment.
        long now = System.currentTimeMillis();
        Map<String, Object> searchApartment = new HashMap<>();
        searchApartment.put("name", SubletUtils.getLoggedUserName());
        searchApartment.put("image", SubletUtils.getLoggedImageProfile());
        // The phone is optional and stored as typed, possibly empty.
        searchApartment.put("phone", mEditTextPhone.getText().toString());
        searchApartment.put("city", mEditTextCity.getText().toString());
        searchApartment.put("title", mEditTextTitle.getText().toString());
        searchApartment.put("description", mEditTextDescription.getText().toString());
        // convertToDate takes the milliseconds as a string, so now is converted first.
        searchApartment.put("date", SubletUtils.convertToDate(String.valueOf(now)));
        searchApartment.put("timeStamp", now);
        searchApartment.put("token", SubletUtils.getLoggedUserToken());
        // New ads always start with this fixed inactive value.
        searchApartment.put("active", "לא");
        // Storing the id lets MySearchAdActivity delete the ad by adNumber later.
        searchApartment.put("adNumber", reference.getId());
        // set writes the whole map as the document's full contents.
        reference.set(searchApartment)
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(this, R.string.upload_search_sent_for_approval, Toast.LENGTH_LONG).show();
                    // Leaving goes through onBackPressed, so success and the back button return to
                    // the same place.
                    onBackPressed();
                })
                .addOnFailureListener(e -> Snackbar.make(mEditTextTitle,
                        R.string.error_occurred_please_check_internet, Snackbar.LENGTH_LONG).show());
    }

    /**
     * UploadDialog cleared the task when it opened this screen, so SubletActivity is started anew.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SubletActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
