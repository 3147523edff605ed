/*
 * Fills the ten view fields of a MySaleAdAdapter.ViewHolder from a row's view tree and clears them
 * again on unbind. It sets no click listeners, because the holder registers those itself after
 * binding. Each lookup names its field, so a missing id or a wrong view type fails at once with
 * that name rather than later as a null field.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;

public class MySaleAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySaleAdAdapter.ViewHolder target;

  @UiThread
  public MySaleAdAdapter$ViewHolder_ViewBinding(MySaleAdAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder.
    this.target = target;

    target.mRelativeLayoutActive = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'mRelativeLayoutActive'", RelativeLayout.class);
    // iv_grid_image must be a DismissibleImageView, the class that this typed lookup checks.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_grid_image, "field 'mImageView'", DismissibleImageView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_grid_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_grid_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewActive = Utils.findRequiredViewAsType(source, R.id.tv_grid_active, "field 'mTextViewActive'", TextView.class);
    target.mTextViewContract = Utils.findRequiredViewAsType(source, R.id.tv_grid_contract, "field 'mTextViewContract'", TextView.class);
    target.mButtonDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mButtonDelete'", Button.class);
    target.mButtonEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mButtonEdit'", Button.class);
    target.mButtonPromote = Utils.findRequiredViewAsType(source, R.id.btn_edit_promote, "field 'mButtonPromote'", Button.class);
    target.mButtonBump = Utils.findRequiredViewAsType(source, R.id.btn_edit_bump, "field 'mButtonBump'", Button.class);
  }

  /**
   * Nulls every field so the holder keeps no views; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    MySaleAdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutActive = null;
    target.mImageView = null;
    target.mTextViewCity = null;
    target.mTextViewAddress = null;
    target.mTextViewActive = null;
    target.mTextViewContract = null;
    target.mButtonDelete = null;
    target.mButtonEdit = null;
    target.mButtonPromote = null;
    target.mButtonBump = null;
  }
}
