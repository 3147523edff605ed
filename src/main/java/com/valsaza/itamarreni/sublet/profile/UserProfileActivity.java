/*
 * Shows the user's profile menu as a list of six string labels and opens a different screen for
 * each tapped row, chosen by the row's position. onCreate binds the views, fills mOptionsList,
 * then hands that list to an ArrayAdapter, so the label order in initOptions must match the case
 * order in onItemClick. The system back key and the on-screen back button both start
 * SubletActivity, finish this screen and fade between the two, while opening a menu entry leaves
 * this screen running.
 */
package com.valsaza.itamarreni.sublet.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.search_ads.MySearchAdActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;
import com.valsaza.itamarreni.sublet.profile.personal_information.PersonalInformationActivity;
import com.valsaza.itamarreni.sublet.profile.settings.SettingsActivity;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class UserProfileActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_options)
    ListView mListView;
    /**
     * Labels shown by the list; index i here is the position onItemClick receives for row i.
     */
    private ArrayList<String> mOptionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Must run before init, since initAdapter reads mListView, which ButterKnife fills here.
        ButterKnife.bind(this);
        init();
    }

    /**
     * initOptions has to come first because the adapter is built over mOptionsList, which is null
     * until initOptions runs.
     */
    private void init() {
        initOptions();
        initAdapter();
    }

    private void initAdapter() {
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mOptionsList));
        mListView.setOnItemClickListener(this);
    }

    private void initOptions() {
        // Order matters: label 0 opens PersonalInformationActivity, 1 MySaleAdsActivity, 2
        // MySubletRentAdsActivity, 3 MySearchAdActivity, 4 TermsOfServiceActivity and 5
        // SettingsActivity, so moving a label means moving its case too.
        mOptionsList = new ArrayList<>();
        mOptionsList.add(getString(R.string.edit_personal_info));
        mOptionsList.add(getString(R.string.my_sale_apartments));
        mOptionsList.add(getString(R.string.my_advertised_ads));
        mOptionsList.add(getString(R.string.my_apartment_searches));
        mOptionsList.add(getString(R.string.terms_of_service));
        mOptionsList.add(getString(R.string.settings));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Starts SubletActivity as a new launch rather than returning to whatever is below, then
        // closes this screen; calling overridePendingTransition after both swaps the default
        // animation for a fade.
        startActivity(new Intent(this, SubletActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.btn_profile_back)
    void onBackButtonClicked() {
        startActivity(new Intent(this, SubletActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stays null for a position outside 0 to 5, and the check below then starts nothing.
        Intent intent = null;
        switch (position) {

            case 0:
                intent = new Intent(this, PersonalInformationActivity.class);
                break;
            case 1:
                intent = new Intent(this, MySaleAdsActivity.class);
                break;
            case 2:
                intent = new Intent(this, MySubletRentAdsActivity.class);
                break;
            case 3:
                intent = new Intent(this, MySearchAdActivity.class);
                break;
            case 4:
                intent = new Intent(this, TermsOfServiceActivity.class);
                // Only this entry adds an extra, under the key profileRoot with the same string as
                // its value.
                intent.putExtra("profileRoot", "profileRoot");
                break;
            case 5:
                intent = new Intent(this, SettingsActivity.class);
                break;
        }
        if (intent != null) {
            // Replaces any existing flags with FLAG_ACTIVITY_NEW_TASK; unlike the back paths, this
            // activity is not finished here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
