// Stand-in for the 3-button feedback dialog's FeedBackActionsListeners (shivasurya review dialog,
// design.ivisionblog.apps.reviewdialoglibrary).
package design.ivisionblog.apps.reviewdialoglibrary;

import android.content.DialogInterface;

public interface FeedBackActionsListeners {

    void onPositiveFeedback(FeedBackDialog dialog);

    void onNegativeFeedback(FeedBackDialog dialog);

    void onAmbiguityFeedback(FeedBackDialog dialog);

    void onCancelListener(DialogInterface dialog);
}
