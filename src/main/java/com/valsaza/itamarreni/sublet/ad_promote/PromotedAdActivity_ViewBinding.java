/*
 * Connects PromotedAdActivity's annotated fields and click handlers to the views of its layout.
 * The two-argument constructor looks up each required id under the source view and assigns the
 * seven fields. It also wraps five click targets in DebouncingOnClickListener instances that call
 * the Activity's handlers. The View fields keep those click targets so unbind can detach their
 * listeners. unbind clears the Activity's fields and the listeners, and it may run only once per
 * binding.
 */
package com.valsaza.itamarreni.sublet.ad_promote;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.valsaza.itamarreni.sublet.R;

public class PromotedAdActivity_ViewBinding implements Unbinder {

    private PromotedAdActivity target;

    private View viewBack;

    private View viewMonth;

    private View viewFree;

    private View viewThreeDays;

    private View viewWeek;

    public PromotedAdActivity_ViewBinding(PromotedAdActivity target) {
        // The single-argument form searches the Activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PromotedAdActivity_ViewBinding(final PromotedAdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mTextViewThreeDays = Utils.findRequiredViewAsType(source, R.id.tv_promote_three_days, "field 'mTextViewThreeDays'", TextView.class);
        target.mTextViewWeek = Utils.findRequiredViewAsType(source, R.id.tv_promote_week, "field 'mTextViewWeek'", TextView.class);
        target.mTextViewMonth = Utils.findRequiredViewAsType(source, R.id.tv_promote_month, "field 'mTextViewMonth'", TextView.class);
        // cv_free is both a field and a click target, so it is found once as a plain View, cast
        // for the field and kept in viewFree.
        view = Utils.findRequiredView(source, R.id.cv_free, "field 'mCardViewFree' and method 'onFreeClicked'");
        target.mCardViewFree = Utils.castView(view, R.id.cv_free, "field 'mCardViewFree'", CardView.class);
        viewFree = view;
        // The debouncing listener drops a click that arrives right after one it has just handled,
        // so a quick double tap does not start two purchases or two video requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFreeClicked();
            }
        });
        target.mDiagonalLayoutThreeDays = Utils.findRequiredViewAsType(source, R.id.dl_three_days, "field 'mDiagonalLayoutThreeDays'", DiagonalLayout.class);
        target.mDiagonalLayoutWeek = Utils.findRequiredViewAsType(source, R.id.dl_week, "field 'mDiagonalLayoutWeek'", DiagonalLayout.class);
        target.mDiagonalLayoutMonth = Utils.findRequiredViewAsType(source, R.id.dl_month, "field 'mDiagonalLayoutMonth'", DiagonalLayout.class);
        // The back button has only a handler and no field, so the view found here is kept only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_promote_back, "method 'onBackButtonClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_three_days, "method 'onThreeDaysClicked'");
        viewThreeDays = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThreeDaysClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_week, "method 'onWeekClicked'");
        viewWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeekClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_month, "method 'onMonthClicked'");
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMonthClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PromotedAdActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the Activity even before the fields are
        // reset.
        this.target = null;

        target.mTextViewThreeDays = null;
        target.mTextViewWeek = null;
        target.mTextViewMonth = null;
        target.mCardViewFree = null;
        target.mDiagonalLayoutThreeDays = null;
        target.mDiagonalLayoutWeek = null;
        target.mDiagonalLayoutMonth = null;

        // The anonymous listeners capture the Activity, so removing them stops the views from
        // keeping it reachable.
        viewFree.setOnClickListener(null);
        viewFree = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewThreeDays.setOnClickListener(null);
        viewThreeDays = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
    }

}
