// Stand-in for com.fourmob.datetimepicker.date.DatePickerDialog (fourmob datetimepicker).
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows the framework's date picker dialog; months are 0-based, as in Calendar.MONTH.
 */
public class DatePickerDialog extends DialogFragment {

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int minYear;
    private int maxYear;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day,
                                               boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    /**
     * Does nothing here, and newInstance ignores its vibrate argument too; in the fourmob library
     * this switches vibration on date taps.
     */
    public void setVibrate(boolean vibrate) {
    }

    /**
     * Ignored here: the framework dialog always waits for the user to confirm, whereas the fourmob
     * dialog can close on a single tap of a day.
     */
    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    /** The chosen date reaches the listener when the user confirms. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        listener.onDateSet(DatePickerDialog.this, y, m, d);
                    }
                }, year, month, day);
        if (maxYear != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(minYear, Calendar.JANUARY, 1);
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            calendar.set(maxYear, Calendar.DECEMBER, 31);
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        return dialog;
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }
}
