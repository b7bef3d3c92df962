/*
 * Shows a 12-hour TimePickerDialog preset to the current time. It turns the picked 24-hour time
 * into a 12-hour hour plus "AM" or "PM" for an ITimeSelected callback. The callback comes from
 * setTimeSelectedListener, or else from the host activity, which must then implement the
 * interface.
 */
package com.obrodor.lifeline.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {

    public interface ITimeSelected {

        void onTimeSelected(int hourOfDay, int minute, String amPm);
    }

    private ITimeSelected mCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A picker the system rebuilt reports to its host.
        if (mCallback == null) {
            // The cast throws ClassCastException if the host activity does not implement
            // ITimeSelected.
            mCallback = (ITimeSelected) getActivity();
        }
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                false);
    }

    public void onTimeSet(TimePicker view, int hourOfDay,
                          int minute) {
        Calendar c = Calendar.getInstance();
        // The picked hour and minute go into today's Calendar so AM_PM and HOUR can be read from
        // it.
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);

        String amPm = "";

        if (c.get(Calendar.AM_PM) == Calendar.AM) {
            amPm = "AM";
        } else if (c.get(Calendar.AM_PM) == Calendar.PM) {
            amPm = "PM";
        }

        String hour = "";

        // Calendar.HOUR is 0 at both midnight and noon, so hourOfDay 0 gives 12 AM, 12 gives 12 PM
        // and 13 gives 1 PM.
        if (c.get(Calendar.HOUR) == 0) {
            hour = "12";
        } else {
            hour += c.get(Calendar.HOUR);
        }

        // The hour is built as a string and parsed back to an int here, so the callback always
        // gets a value from 1 to 12.
        mCallback.onTimeSelected(Integer.parseInt(hour), minute, amPm);
    }

    public void setTimeSelectedListener(ITimeSelected callback) {
        mCallback = callback;
    }
}
