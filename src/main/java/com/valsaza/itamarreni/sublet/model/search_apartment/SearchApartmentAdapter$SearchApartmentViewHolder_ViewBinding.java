/*
 * Wires the apartment row holder to its layout. The constructor finds eleven required views by id
 * in the inflated row and assigns each to the matching holder field, and unbind clears them all.
 * ButterKnife.bind in the holder constructor reaches this class, so every id must exist in the row
 * layout with the type named here.
 */
package com.valsaza.itamarreni.sublet.model.search_apartment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchApartmentAdapter$SearchApartmentViewHolder_ViewBinding implements Unbinder {
  private SearchApartmentAdapter.SearchApartmentViewHolder target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing from source or the
   * view is not the given class, and names the quoted field in the message. A layout edit that
   * removes or retypes one of these ids therefore fails here, when the row holder is created.
   */
  public SearchApartmentAdapter$SearchApartmentViewHolder_ViewBinding(
      SearchApartmentAdapter.SearchApartmentViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_search_apartment, "field 'mCardView'", CardView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_info_line, "field 'mInfoLayout'", RelativeLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'mUserImage'", CircleImageView.class);
    target.mTextViewUser = Utils.findRequiredViewAsType(source, R.id.tv_search_user_name, "field 'mTextViewUser'", TextView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_search_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_search_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_search_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewCall = Utils.findRequiredViewAsType(source, R.id.btn_search_call, "field 'mTextViewCall'", Button.class);
    target.mTextViewChat = Utils.findRequiredViewAsType(source, R.id.btn_search_chat, "field 'mTextViewChat'", Button.class);
  }

  /**
   * Clears target first, so a repeated call throws, and then nulls each view field so the holder
   * stops referencing the row's views.
   */
  @Override
  public void unbind() {
    SearchApartmentAdapter.SearchApartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the fields assigned in the constructor; a field bound above but not
    // cleared here keeps its view after unbind.
    target.mCardView = null;
    target.mInfoLayout = null;
    target.mUserImage = null;
    target.mTextViewUser = null;
    target.mTextViewCity = null;
    target.mTextViewTitle = null;
    target.mTextViewDate = null;
    target.mTextViewTime = null;
    target.mTextViewDescription = null;
    target.mTextViewCall = null;
    target.mTextViewChat = null;
  }
}
