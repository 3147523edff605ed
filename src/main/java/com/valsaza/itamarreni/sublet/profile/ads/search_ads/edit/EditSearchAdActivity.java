/*
 * Shows one search ad's name, phone, title and description, taken from the Parcelable extra
 * "search_apartment", and lets the user edit the ad in a dialog. The edit dialog is filled from
 * the text views currently shown. It checks that the title and description are not empty and
 * writes phone, title and description to the ad's document in the Firestore collection
 * "apartment_search". The displayed values change only after that write succeeds. Views must be
 * bound in onCreate before init runs, since init writes straight into the bound fields.
 */
package com.valsaza.itamarreni.sublet.profile.ads.search_ads.edit;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

public class EditSearchAdActivity extends AppCompatActivity {

    @BindView(R.id.tv_edit_search_name)
    TextView mTextViewName;
    @BindView(R.id.tv_edit_search_phone)
    TextView mTextViewPhone;
    @BindView(R.id.tv_edit_search_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_edit_search_description)
    TextView mTextViewDescription;
    @BindView(R.id.el_search_ad)
    ExpandableLayout mExpandableLayout;
    /**
     * Set once in initUserData and used afterwards only for its ad number, the document key; edits
     * update the text views but never this object.
     */
    SearchApartment mApartment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_search_ad);
        // Binding has to come before init, because initUserData calls setText on these fields and
        // would hit null references otherwise.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initUserData();
    }

    private void initUserData() {
        // requireNonNull throws NullPointerException when the intent has no extras at all; extras
        // without the key give null here and fail on the next line.
        mApartment = Objects.requireNonNull(getIntent().getExtras()).getParcelable("search_apartment");
        mTextViewName.setText(mApartment.getName());
        mTextViewPhone.setText(mApartment.getPhone());
        mTextViewTitle.setText(mApartment.getTitle());
        mTextViewDescription.setText(mApartment.getDescription());
    }

    @OnClick(R.id.tv_edit_search_ad)
    void onEditButtonClicked() {
        // Inflated with no parent, so layout parameters on the XML root are not applied; the view
        // becomes the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.item_edit_search_ad, null, false);
        // The name is put in this view, but it is never added to the update map, so the edit flow
        // cannot change the name.
        TextView textViewSearchName = view.findViewById(R.id.et_edit_search_name);
        AppCompatEditText editTextSearchPhone = view.findViewById(R.id.et_edit_search_phone);
        AppCompatEditText editTextSearchTitle = view.findViewById(R.id.et_edit_search_title);
        AppCompatEditText editTextSearchDescription = view.findViewById(R.id.et_edit_search_description);
        // Prefilling from the displayed views rather than mApartment means a second edit starts
        // from the values saved by the first one.
        textViewSearchName.setText(mTextViewName.getText().toString());
        editTextSearchPhone.setText(mTextViewPhone.getText().toString());
        editTextSearchTitle.setText(mTextViewTitle.getText().toString());
        editTextSearchDescription.setText(mTextViewDescription.getText().toString());

        new CFAlertDialog.Builder(this)
                .a(view)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                             // The title is checked before the description, and phone is not
                             // checked, so an empty phone is saved as an empty string. On a failed
                             // check a Snackbar is shown on the dialog's view and the dialog stays
                             // open.
                             if (!editTextSearchTitle.getText().toString().isEmpty()) {
                                if (!editTextSearchDescription.getText().toString().isEmpty()) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("phone", editTextSearchPhone.getText().toString());
                                    map.put("title", editTextSearchTitle.getText().toString());
                                    map.put("description", editTextSearchDescription.getText().toString());
                                    // The dialog closes before the write starts, so the indefinite
                                    // wait Snackbar shows on the activity and stays until a later
                                    // Snackbar replaces it.
                                    dialog.dismiss();
                                    Snackbar.make(mExpandableLayout, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();
                                    // update() changes only the three keys in the map and leaves
                                    // the other fields in the document as they are; the document
                                    // is chosen by the parcelled ad number.
                                    FirebaseFirestore.getInstance().collection("apartment_search").document(mApartment.getAdNumber()).update(map)
                                            .addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<Void>) task -> {
                                                // Displayed values change only here, after the write
                                                // reports success, using the edit texts captured
                                                // by the closure.
                                                if (!task.isSuccessful()) return;
                                                mTextViewPhone.setText(editTextSearchPhone.getText().toString());
                                                mTextViewTitle.setText(editTextSearchTitle.getText().toString());
                                                mTextViewDescription.setText(editTextSearchDescription.getText().toString());
                                                showSuccessDialog();
                                            }).addOnFailureListener((OnFailureListener) error -> Snackbar.make(mExpandableLayout, "קרתה שגיאה לא צפויה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG).show());
                                } else
                                    Snackbar.make(view, "שדה התיאור הוא חובה, יש לפרט על פרטי הנכס המבוקש.", Snackbar.LENGTH_LONG).show();
                            } else
                                Snackbar.make(view, "שדה הכותרת אינו תקין.", Snackbar.LENGTH_LONG).show();
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * This uses an indefinite Snackbar, so the message stays until its action button dismisses it
     * or another Snackbar replaces it.
     */
    final void showSuccessDialog() {
        Snackbar snackbar = Snackbar.make(mExpandableLayout, "פרטי המודעה שונו בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction("אישור", view -> snackbar.dismiss());
        snackbar.show();
    }

    @OnClick(R.id.btn_search_edit_back)
    void onBackButtonClicked() {
        finish();
        // Called right after finish so the fade animations replace the default exit transition for
        // this activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.cv_edit_search_ad)
    void onLayoutClicked() {
        // The card toggles the expandable layout between collapsed and expanded on each tap.
        mExpandableLayout.toggle();
    }
}
