// Stand-in for FirebaseUI Auth's sign-in screen: one button per provider asked for; choosing one signs a local user in.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class AuthStandInActivity extends Activity {

    static final String EXTRA_THEME = "theme";
    static final String EXTRA_PROVIDERS = "providers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String providerId : getIntent().getStringArrayListExtra(EXTRA_PROVIDERS)) {
            Button button = new Button(this);
            button.setText(label(providerId));
            button.setOnClickListener(v -> {
                FirebaseAuth.getInstance().signIn(providerId);
                // RESULT_OK goes back with no data intent, whereas FirebaseUI puts the sign-in
                // response in the result intent.
                setResult(RESULT_OK);
                finish();
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    private static String label(String providerId) {
        switch (providerId) {
            case "anonymous":
                return "Continue as guest";
            case "google.com":
                return "Sign in with Google";
            default:
                return "Sign in with Facebook";
        }
    }
}
