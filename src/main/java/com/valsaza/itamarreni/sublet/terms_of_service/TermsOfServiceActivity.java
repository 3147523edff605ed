/*
 * Shows the terms of service and records the user's acceptance before letting them into the app.
 * onCreate binds the views and runs init, which fills the RecyclerView with TOSAdapter and, when
 * the screen is opened from the profile screen, makes the page read-only. Pressing Enter with the
 * checkbox ticked saves the "terms" preference. Depending on SubletUtils and a Firestore lookup,
 * it then opens SubletActivity as the root of a new task or starts UserRegistration. Back leaves
 * with a fade, and Exit closes the whole task.
 */
package com.valsaza.itamarreni.sublet.terms_of_service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.splash.UserRegistration;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TermsOfServiceActivity extends AppCompatActivity
{
    @BindView(R.id.rv_tos)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_accept_terms)
    CheckBox mCheckBoxAccept;
    @BindView(R.id.btn_terms_back)
    Button mButtonBack;
    @BindView(R.id.btn_enter)
    Button mButtonEnter;
    @BindView(R.id.btn_exit)
    Button mButtonExit;

    /**
     * Wrapping the base context with ViewPumpContextWrapper lets ViewPump's interceptors act on
     * every view this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in it
        // and throws if a required one is missing.
        setContentView(R.layout.activity_terms_of_service);

        ButterKnife.bind(this);

        init();
    }

    private void init()
    {
        initAdapter();
        handleCallerActivity();
    }

    private void handleCallerActivity()
    {
        Bundle extras = getIntent().getExtras();
        // The "" default keeps equals from running on null when the extra is absent; any caller
        // that does not pass profileRoot gets the normal, interactive page.
        if (extras != null && extras.getString("profileRoot", "").equals("profileRoot"))
        {
            // In read-only mode the box is shown ticked and locked, Enter and Exit are dimmed to
            // 20% opacity and disabled, and the back button becomes visible as the way out.
            mButtonBack.setVisibility(View.VISIBLE);
            mCheckBoxAccept.setEnabled(false);
            mButtonEnter.setAlpha(0.2f);
            mButtonExit.setAlpha(0.2f);
            mButtonEnter.setEnabled(false);
            mButtonExit.setEnabled(false);
            mCheckBoxAccept.setChecked(true);
        }
    }

    private void initAdapter()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new TOSAdapter(this));
    }

    @OnClick(R.id.btn_terms_back)
    void onBackButtonClicked()
    {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed()
    {
        // Besides the default back handling, this applies the same fade transition the back button
        // uses.
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.btn_enter)
    void onEnterClicked()
    {
        if (mCheckBoxAccept.isChecked())
        {
            // apply writes the flag asynchronously, so the navigation below does not wait on disk.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("terms", true);
            editor.apply();
            // When SubletUtils reports no registered user, SubletActivity opens at once without
            // any Firestore lookup.
            if (SubletUtils.isUserNotRegistered())
            {
                Intent intent = new Intent(TermsOfServiceActivity.this, SubletActivity.class);
                // CLEAR_TASK together with NEW_TASK starts SubletActivity as the root of a fresh
                // task, so this screen and everything beneath it are removed and Back cannot
                // return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            else
            {
                // Reads the document users/<logged user token>; the result arrives on the listener
                // asynchronously, after onEnterClicked has already returned.
                com.google.firebase.firestore.FirebaseFirestore.getInstance()
                        .collection("users")
                        .document(SubletUtils.getLoggedUserToken())
                        .get()
                        .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>()
                        {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task)
                            {
                                // A failed read, for example with no network, shows a long toast
                                // and leaves the user on this screen to press Enter again.
                                if (task.isSuccessful())
                                {
                                    // An existing document leads to SubletActivity; a null result
                                    // or a missing document hands control to
                                    // UserRegistration.registerUser.
                                    if (task.getResult() != null && task.getResult().exists())
                                    {
                                        Intent intent = new Intent(TermsOfServiceActivity.this, SubletActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    }
                                    else
                                        UserRegistration.registerUser(TermsOfServiceActivity.this);
                                }
                                else
                                    Toast.makeText(TermsOfServiceActivity.this, "קרתה שגיאה בתהליך. אנא בדוק את החיבור שלך לאינטרנט.", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        }
        else
        {
            // Without acceptance nothing is saved. An indefinite snackbar anchored to the checkbox
            // stays on screen until its action button dismisses it.
            final Snackbar snackbar = Snackbar.make(mCheckBoxAccept, getString(R.string.must_accept_terms_of_service), Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction("אישור", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }
    }

    @OnClick(R.id.btn_exit)
    void onExitClicked()
    {
        // finishAndRemoveTask finishes every activity in this task and removes the task from the
        // recent-tasks list.
        finishAndRemoveTask();
    }
}
