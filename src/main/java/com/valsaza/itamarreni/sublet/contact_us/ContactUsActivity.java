/*
 * Collects a free-text message and hands it to an e-mail app chosen by the user through a system
 * chooser, with the support address and subject already filled in. Back leaves by starting
 * SubletActivity again instead of returning down the stack.
 */
package com.valsaza.itamarreni.sublet.contact_us;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Lets the user write to support; the message goes out through the user's mail app.
 */
public class ContactUsActivity extends AppCompatActivity {

    /**
     * Read only when Send is pressed, so the mail carries the text as it is at that moment.
     */
    private EditText mEditTextMessage;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        mEditTextMessage = findViewById(R.id.et_contact_us_message);
        findViewById(R.id.btn_contact_us_send).setOnClickListener(view -> sendMail());
        findViewById(R.id.btn_contact_us_back).setOnClickListener(view -> onBackPressed());
    }

    private void sendMail() {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        // An ACTION_SENDTO intent with a bare mailto: URI matches only apps that handle mailto
        // links, which keeps non-mail share targets out of the chooser.
        i.setData(Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of recipients; here it holds the single support address.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@support.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us));
        // The text is sent as typed, empty included, because nothing checks it first.
        i.putExtra(Intent.EXTRA_TEXT, mEditTextMessage.getText().toString());
        // The chooser asks for an app on every send, even if the user has set a default mail app.
        startActivity(Intent.createChooser(i, getString(R.string.contact_us_three_dots)));
    }

    /**
     * SubletActivity finished when this screen opened, so Back starts it anew.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SubletActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
