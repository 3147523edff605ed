package com.valsaza.itamarreni.sublet.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

/**
 * Connects the message holder's two text fields to views in the inflated item.
 */
public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_message_date, "field 'mTextViewTimeStamp'", TextView.class);
    target.mTextViewBody = Utils.findRequiredViewAsType(source, R.id.tv_message_body, "field 'mTextViewBody'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTimeStamp = null;
    target.mTextViewBody = null;
  }
}
