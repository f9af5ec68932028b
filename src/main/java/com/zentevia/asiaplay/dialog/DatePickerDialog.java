/*
 * Shows the platform date picker in a dialog fragment and hands the chosen date to a profile edit
 * screen. onCreate copies year, month and day from the arguments before onCreateDialog opens the
 * picker on them, or on today if any is negative. onDateSet casts the callback's target to
 * MyProfileEditFragment. It rejects dates after today with a toast, and otherwise writes the date
 * as year-month-day into the birthday text.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Toast;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.fragment.MyProfileEditFragment;

import java.util.Calendar;
import java.util.Locale;

import unnamed.DateSetCallback;

public class DatePickerDialog extends SpringDialogFragment2 implements android.app.DatePickerDialog.OnDateSetListener{

    /**
     * A value of -1 means no date was passed, so onCreateDialog falls back to today. month is
     * zero-based like Calendar.MONTH.
     */
    public int year = -1;
    public int month = -1;
    public int day = -1;
    /**
     * Must be set by the caller; while null, picked dates are ignored.
     */
    public DateSetCallback callback = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, not -1, so the today fallback only applies when no bundle
            // is given at all.
            year = bundle.getInt("year");
            month = getArguments().getInt("month");
            day = getArguments().getInt("day");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (year < 0 || month < 0 || day < 0) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // starts from zero.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        if (null != callback) {
            //Starts from zero, so to be "+1" for display.
            month = month + 1;
            // The target must be a MyProfileEditFragment or this cast throws.
            MyProfileEditFragment fragment = (MyProfileEditFragment) callback.target;
            if (fragment.birthdayText != null) {
                Calendar today = Calendar.getInstance();
                int currentYear = today.get(Calendar.YEAR);
                // Made one-based to compare with month, which was already raised by one above.
                int currentMonth = today.get(Calendar.MONTH) + 1;
                int currentDay = today.get(Calendar.DAY_OF_MONTH);
                // reject dates in the future
                if (year > currentYear || year == currentYear && (month > currentMonth || month == currentMonth && day > currentDay)) {
                    Toast.makeText(fragment.requireContext(), R.string.Please_Select_The_Correct_Date, Toast.LENGTH_LONG).show();
                    return;
                }
                // Locale.US keeps ASCII digits; month 3 and day 7 are written as 03 and 07.
                fragment.updateBirthdayText(String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            }
        }
    }

    @Override
    public final AnimationType animationType() {
        return AnimationType.NONE;
    }

    @Override
    public final void onCloseRequested() {
        dismissAllowingStateLoss();
    }
}
