/*
 * Handles the dates step of the upload form. Two read-only fields are filled from DatePickerDialog
 * picks, and the end field stays disabled until a start date is picked. Each pick is checked so
 * the start lies strictly before the end, using the "day/month/year" strings kept in
 * mFromPickedDate and mToPickedDate. Next saves the two field texts through
 * UploadPreferenceManager.saveDates and moves the hosting activity's pager to page 4; back moves
 * it to page 2.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.date;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.snackbar.Snackbar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DateFragment extends Fragment {

    @BindView(R.id.et_upload_from_date)
    AppCompatEditText mFromDate;
    @BindView(R.id.et_upload_to_date)
    AppCompatEditText mToDate;
    @BindView(R.id.btv_from_date)
    BubbleTextView mBubbleFromDate;
    @BindView(R.id.btv_to_date)
    BubbleTextView mBubbleToDate;

    /**
     * Null until the matching dialog returns a pick.
     */
    private String mFromPickedDate;
    private String mToPickedDate;

    public static DateFragment newInstance() {
        return new DateFragment();
    }

    @OnClick(R.id.btn_date_back)
    void onBackButtonClicked() {
        ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(2, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date, container, false);
        ButterKnife.bind(this, rootView);
        SubletUtils.hideKeyboard(getActivity(), rootView);
        // Blocks the end-date picker until a start date exists. onToDateButtonClicked checks
        // isClickable, and the start-date listener turns it back on.
        mToDate.setClickable(false);
        mToDate.setFocusable(false);
        return rootView;
    }

    @OnClick(R.id.et_upload_from_date)
    void onFromDateButtonClicked() {
        // The list is read as day at index 0, zero-based month at 1 and year at 2. That is why the
        // dialog gets indexes 2, 1, 0 and the strings add 1 to the month.
        final ArrayList<Integer> currentDate = SubletUtils.getCurrentDate();
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String shownFromDate = mFromPickedDate;
                        // No zero padding: day 5 of month index 2 becomes "5/3/" followed by the
                        // year. "now" is built the same way, so equal strings mean today was
                        // picked.
                        mFromPickedDate = String.format(Locale.getDefault(),"%s/%s/%s", dayOfMonth, monthOfYear + 1, year);
                        String now = String.format(Locale.getDefault(), "%s/%s/%s",
                                currentDate.get(0), currentDate.get(1) + 1, currentDate.get(2));

                        // A refused start value is not kept, so later end-date checks compare
                        // against the start date the field shows.
                        if (mToPickedDate != null && !isValidDate(mToPickedDate)) {
                            mFromPickedDate = shownFromDate;
                            Snackbar.make(mToDate, getString(R.string.must_pick_valid_date), Snackbar.LENGTH_SHORT).show();
                        } else {
                            // Picking today shows the immediate string resource instead of the
                            // date, and saveDates later stores that label.
                            if (now.equals(mFromPickedDate)) {
                                mFromDate.setText(R.string.immediate);
                            } else {
                                mFromDate.setText(mFromPickedDate);
                            }
                        }
                        // Runs for accepted and refused picks alike, so any start pick makes the
                        // end field usable.
                        mBubbleFromDate.setVisibility(View.GONE);
                        mToDate.setClickable(true);
                    }
                }, currentDate.get(2), currentDate.get(1), currentDate.get(0));
        dialog.show();
    }

    @OnClick(R.id.tv_date_next)
    void onNextClicked() {
        SubletUtils.hideKeyboard(getActivity(), getView());
        // Stores the visible texts rather than the picked strings, so an untouched field is saved
        // as empty.
        UploadPreferenceManager.saveDates(mFromDate.getText().toString(), mToDate.getText().toString());
        ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(4, true);
    }

    @OnClick(R.id.et_upload_to_date)
    void onToDateButtonClicked() {
        if (mToDate.isClickable()) {
            ArrayList<Integer> currentDate = SubletUtils.getCurrentDate();
            DatePickerDialog dialog = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The value is kept even when refused, so the next start pick is
                            // checked against this refused end date.
                            mToPickedDate = String.format(Locale.getDefault(), "%s/%s/%s", dayOfMonth, monthOfYear + 1, year);
                            if (isValidDate(mToPickedDate)) {
                                mToDate.setText(mToPickedDate);
                                mBubbleToDate.setVisibility(View.GONE);
                            } else {
                                Snackbar.make(mToDate, getString(R.string.must_pick_valid_date), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, currentDate.get(2), currentDate.get(1), currentDate.get(0));
            dialog.show();
        }
    }

    // True when the picked start date lies before the given end date.
    private boolean isValidDate(String stringToPickedDate) {
        Date pickedDate = null;
        Date startDate = null;
        try {
            // The parser accepts the unpadded day and month because numeric fields not adjacent to
            // another field take any digit count. Equal start and end give false, since before is
            // strict. A parse failure is printed and, with startDate still null, gives false.
            pickedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(stringToPickedDate);
            startDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(mFromPickedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate != null && startDate.before(pickedDate);
    }
}
