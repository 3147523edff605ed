/*
 * Connects PersonalDetailsFragment's fields and click handlers to the views of its inflated
 * layout, and undoes that in unbind. The constructor finds each required view by id, casts it into
 * the fragment's field, and sets a DebouncingOnClickListener that calls the matching fragment
 * method. The four clickable views are kept in fields so unbind can detach their listeners. unbind
 * can succeed only once: it clears target first and throws IllegalStateException on any later
 * call.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.personal_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleTextView;
import com.valsaza.itamarreni.sublet.R;

public class PersonalDetailsFragment_ViewBinding implements Unbinder {
    private PersonalDetailsFragment target;

    /**
     * References kept only so that unbind can remove the click listeners from these views.
     */
    private View view7f0a01b2;
    private View view7f0a01b3;
    private View view7f0a008e;
    private View view7f0a03ad;

    @UiThread
    public PersonalDetailsFragment_ViewBinding(final PersonalDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used to report which field and method needed this id when the
        // view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.et_upload_name, "field 'mEditTextName' and method 'onNameClicked'");
        target.mEditTextName = Utils.castView(view, R.id.et_upload_name, "field 'mEditTextName'", AppCompatEditText.class);
        view7f0a01b2 = view;
        // Each click goes through a DebouncingOnClickListener, which filters rapid repeated clicks
        // before onNameClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_upload_phone, "field 'mEditTextPhone' and method 'onPhoneClicked'");
        target.mEditTextPhone = Utils.castView(view, R.id.et_upload_phone, "field 'mEditTextPhone'", AppCompatEditText.class);
        view7f0a01b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClicked();
            }
        });
        // The bubbles are only assigned to fields and get no listener, so unbind has nothing to
        // detach for them.
        target.mBubbleName = Utils.findRequiredViewAsType(source, R.id.btv_name, "field 'mBubbleName'", BubbleTextView.class);
        target.mBubblePhone = Utils.findRequiredViewAsType(source, R.id.btv_phone, "field 'mBubblePhone'", BubbleTextView.class);
        // The back button has no field. Its listener passes the clicked view on, because
        // onBackButtonClicked disables that view for a short time.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
        view7f0a008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_details_next, "method 'onNextClicked'");
        view7f0a03ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDetailsFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields drops its references to views from the destroyed layout.
        target.mEditTextName = null;
        target.mEditTextPhone = null;
        target.mBubbleName = null;
        target.mBubblePhone = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous listener classes.
        view7f0a01b2.setOnClickListener(null);
        view7f0a01b2 = null;
        view7f0a01b3.setOnClickListener(null);
        view7f0a01b3 = null;
        view7f0a008e.setOnClickListener(null);
        view7f0a008e = null;
        view7f0a03ad.setOnClickListener(null);
        view7f0a03ad = null;
    }
}
