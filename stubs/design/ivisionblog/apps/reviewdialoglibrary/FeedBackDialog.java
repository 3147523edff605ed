// Stand-in for the 3-button feedback dialog's FeedBackDialog (shivasurya review dialog,
// design.ivisionblog.apps.reviewdialoglibrary): a title bar in the given colour, a tinted icon, a description, a
// question and positive, negative and ambiguity buttons that call the listener; cancelling calls its onCancelListener.
package design.ivisionblog.apps.reviewdialoglibrary;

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

/**
 * Stores resource ids from chained setters and reads them only in show(), which builds the view in
 * code: a title on the background colour, the tinted icon, the description, the question and three
 * buttons calling the listener's positive, negative or ambiguity method with this dialog. The
 * colours and the listener must be set before show(); no button dismisses the dialog by itself,
 * only dismiss() does.
 */
public class FeedBackDialog {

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
    private FeedBackActionsListeners mListener;

    public FeedBackDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A colour resource */
    public FeedBackDialog setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public FeedBackDialog setIcon(int icon) {
        mIcon = icon;
        return this;
    }

    /** A colour resource */
    public FeedBackDialog setIconColor(int color) {
        mIconColor = color;
        return this;
    }

    public FeedBackDialog setTitle(int title) {
        mTitle = title;
        return this;
    }

    public FeedBackDialog setDescription(int description) {
        mDescription = description;
        return this;
    }

    public FeedBackDialog setReviewQuestion(int question) {
        mQuestion = question;
        return this;
    }

    public FeedBackDialog setPositiveFeedbackText(int text) {
        mPositive = text;
        return this;
    }

    public FeedBackDialog setNegativeFeedbackText(int text) {
        mNegative = text;
        return this;
    }

    public FeedBackDialog setAmbiguityFeedbackText(int text) {
        mAmbiguity = text;
        return this;
    }

    public FeedBackDialog setOnReviewClickListener(FeedBackActionsListeners listener) {
        mListener = listener;
        return this;
    }

    public void show() {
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

    public void dismiss() {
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
