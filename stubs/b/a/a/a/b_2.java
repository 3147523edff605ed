// Stand-in for the 3-button feedback dialog's FeedBackDialog (b.a.a.a, shivasurya review dialog) under its written
// name b_2: a title bar in the given colour, a tinted icon, a description, a question and positive, negative and
// ambiguity buttons that call the listener; cancelling calls its onCancelListener.
package b.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class b_2 {

    private final Context mContext;
    private final Dialog mDialog;
    private int mBackgroundColor;
    private int mIcon;
    private int mIconColor;
    private int mTitle;
    private int mDescription;
    private int mQuestion;
    private int mPositive;
    private int mNegative;
    private int mAmbiguity;
    private a_2 mListener;

    public b_2(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** setBackgroundColor (a colour resource) */
    public b_2 g(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** setIcon */
    public b_2 a(int icon) {
        mIcon = icon;
        return this;
    }

    /** setIconColor (a colour resource) */
    public b_2 h(int color) {
        mIconColor = color;
        return this;
    }

    /** setTitle */
    public b_2 b(int title) {
        mTitle = title;
        return this;
    }

    /** setDescription */
    public b_2 c(int description) {
        mDescription = description;
        return this;
    }

    /** setReviewQuestion */
    public b_2 i(int question) {
        mQuestion = question;
        return this;
    }

    /** setPositiveFeedbackText */
    public b_2 d(int text) {
        mPositive = text;
        return this;
    }

    /** setNegativeFeedbackText */
    public b_2 e(int text) {
        mNegative = text;
        return this;
    }

    /** setAmbiguityFeedbackText */
    public b_2 f(int text) {
        mAmbiguity = text;
        return this;
    }

    /** setOnReviewClickListener */
    public b_2 a(a_2 listener) {
        mListener = listener;
        return this;
    }

    /** show */
    public void a() {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = text(mTitle, 20);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(ContextCompat.getColor(mContext, mBackgroundColor));
        title.setPadding(pad, pad, pad, pad);
        body.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(mContext);
        icon.setImageResource(mIcon);
        icon.setColorFilter(ContextCompat.getColor(mContext, mIconColor));
        icon.setPadding(pad, pad, pad, pad);
        body.addView(icon);
        body.addView(text(mDescription, 16));
        body.addView(text(mQuestion, 16));
        body.addView(button(mPositive, 0));
        body.addView(button(mNegative, 1));
        body.addView(button(mAmbiguity, 2));
        mDialog.setContentView(body);
        mDialog.setOnCancelListener(dialog -> mListener.onCancelListener(dialog));
        mDialog.show();
    }

    /** dismiss */
    public void b() {
        mDialog.dismiss();
    }

    private TextView text(int text, int sizeSp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Button button(int text, int which) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (which == 0)
                mListener.onPositiveFeedback(this);
            else if (which == 1)
                mListener.onNegativeFeedback(this);
            else
                mListener.onAmbiguityFeedback(this);
        });
        return button;
    }
}
