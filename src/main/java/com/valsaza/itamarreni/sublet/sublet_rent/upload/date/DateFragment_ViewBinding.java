/*
 * ButterKnife binding for DateFragment, created through ButterKnife.bind in onCreateView. The
 * constructor finds each view in the inflated layout by id, assigns the fragment's four view
 * fields and attaches click listeners that call its handlers; unbind reverses both.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.date;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleTextView;
import com.valsaza.itamarreni.sublet.R;

public class DateFragment_ViewBinding implements Unbinder {
    private DateFragment target;

    /**
     * Kept only so unbind can detach the listeners attached here.
     */
    private View view7f0a01b1;
    private View view7f0a01b6;
    private View view7f0a0093;
    private View view7f0a0359;

    public DateFragment_ViewBinding(final DateFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description when the layout lacks the id, so a missing view is reported
        // at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.et_upload_from_date, "field 'mFromDate' and method 'onFromDateButtonClicked'");
        target.mFromDate = Utils.castView(view, R.id.et_upload_from_date, "field 'mFromDate'", AppCompatEditText.class);
        view7f0a01b1 = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a double tap opens a single date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFromDateButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_upload_to_date, "field 'mToDate' and method 'onToDateButtonClicked'");
        target.mToDate = Utils.castView(view, R.id.et_upload_to_date, "field 'mToDate'", AppCompatEditText.class);
        view7f0a01b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onToDateButtonClicked();
            }
        });
        // The bubbles get fields but no listener. The back button and next text below get
        // listeners but no field.
        target.mBubbleFromDate = Utils.findRequiredViewAsType(source, R.id.btv_from_date, "field 'mBubbleFromDate'", BubbleTextView.class);
        target.mBubbleToDate = Utils.findRequiredViewAsType(source, R.id.btv_to_date, "field 'mBubbleToDate'", BubbleTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_date_back, "method 'onBackButtonClicked'");
        view7f0a0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_next, "method 'onNextClicked'");
        view7f0a0359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DateFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops references between the fragment and the old view
        // tree.
        target.mFromDate = null;
        target.mToDate = null;
        target.mBubbleFromDate = null;
        target.mBubbleToDate = null;

        view7f0a01b1.setOnClickListener(null);
        view7f0a01b1 = null;
        view7f0a01b6.setOnClickListener(null);
        view7f0a01b6 = null;
        view7f0a0093.setOnClickListener(null);
        view7f0a0093 = null;
        view7f0a0359.setOnClickListener(null);
        view7f0a0359 = null;
    }
}
