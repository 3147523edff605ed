// Stand-in for the 3-button feedback dialog's FeedBackActionsListeners (b.a.a.a, shivasurya review dialog) under
// its written name a_2.
package b.a.a.a;

import android.content.DialogInterface;

public interface a_2 {

    void onPositiveFeedback(b_2 dialog);

    void onNegativeFeedback(b_2 dialog);

    void onAmbiguityFeedback(b_2 dialog);

    void onCancelListener(DialogInterface dialog);
}
