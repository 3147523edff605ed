package com.valsaza.itamarreni.sublet.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.valsaza.itamarreni.sublet.R;

/**
 * Connects the offer holder's toggle field to the view with id ct_auto_text.
 */
public class TextOfferAdapter$TextOfferViewHolder_ViewBinding implements Unbinder {
  private TextOfferAdapter.TextOfferViewHolder target;

  public TextOfferAdapter$TextOfferViewHolder_ViewBinding(TextOfferAdapter.TextOfferViewHolder target,
      View source) {
    this.target = target;

    target.mCircularToggle = Utils.findRequiredViewAsType(source, R.id.ct_auto_text, "field 'mCircularToggle'", CircularToggle.class);
  }

  @Override
  public void unbind() {
    TextOfferAdapter.TextOfferViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircularToggle = null;
  }
}
