/*
 * Wires ChatActivity's annotated fields and click handlers to views found by id under a given
 * root. The constructor looks up each required view and casts it into the activity's field. It
 * keeps the three clickable views so that unbind can later detach their listeners and null every
 * field. Clicks on the send button, the profile header and the back button go through debouncing
 * listeners to the activity's handlers.
 */
package com.valsaza.itamarreni.sublet.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private ChatActivity target;

    /**
     * These views are held only so unbind can remove the click listeners attached to them.
     */
    private View view7f0a0090;
    private View view7f0a028e;
    private View view7f0a008f;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing or of another type makes the lookup throw, with the
        // field named in the message, so a layout change fails at bind time rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerViewTextOffer = Utils.findRequiredViewAsType(source, R.id.rv_text_offer, "field 'mRecyclerViewTextOffer'", RecyclerView.class);
        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.civ_chat_image, "field 'mCircleImageView'", CircleImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'mTextViewName'", TextView.class);
        target.mEditTextInput = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'mEditTextInput'", EditText.class);
        // findRequiredView plus castView both fill the field and give the same view a click
        // listener, so one id serves the field and the handler.
        view = Utils.findRequiredView(source, R.id.btn_chat_send, "field 'mButtonSend' and method 'onSendButtonClicked'");
        target.mButtonSend = Utils.castView(view, R.id.btn_chat_send, "field 'mButtonSend'", Button.class);
        view7f0a0090 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled on the main thread. A quick double tap therefore calls onSendButtonClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_public_profile, "field 'mRelativeLayout' and method 'onProfileClicked'");
        target.mRelativeLayout = Utils.castView(view, R.id.rl_public_profile, "field 'mRelativeLayout'", RelativeLayout.class);
        view7f0a028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked(p0);
            }
        });
        // The back button has a handler but no field, so it is found but not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_chat_back, "method 'onBackButtonClicked'");
        view7f0a008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // Throws on a second call, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerViewTextOffer = null;
        target.mCircleImageView = null;
        target.mTextViewName = null;
        target.mEditTextInput = null;
        target.mButtonSend = null;
        target.mRelativeLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
        view7f0a028e.setOnClickListener(null);
        view7f0a028e = null;
        view7f0a008f.setOnClickListener(null);
        view7f0a008f = null;
    }
}
