package com.obrodor.lifeline.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a date picker that opens on today. By default, dates after today are blocked. After
 * setMeetup(), dates before today are blocked instead.
 */
public class DatePickerDialogFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {

    public void setDateSelectedListener(IDateSelected listener) {
        mCallback = listener;
    }

    private IDateSelected mCallback;

    private boolean meetup = false;

    /**
     * Call this before the dialog is created, because onCreateDialog reads the flag only once.
     */
    public void setMeetup() {
        meetup = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A picker the system rebuilt reports to its host and keeps the saved meetup flag.
        if (mCallback == null) {
            mCallback = (IDateSelected) getActivity();
        }
        if (savedInstanceState != null) {
            meetup = savedInstanceState.getBoolean("meetup");
        }
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        if (!meetup) {
            // Set datePicker maxDate 5 seconds after current date
            // so you can not choose a future date
            mDialog.getDatePicker().setMaxDate(new Date().getTime() + 5000);
        }else{
            // Meetups can only be scheduled from today on
            mDialog.getDatePicker().setMinDate(new Date().getTime() - 5000);
        }

        return mDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("meetup", meetup);
    }

    /**
     * Months are zero-based, as in Calendar, so March arrives as 2 and is passed on unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // When user selected a date it's goes here
        mCallback.onDateSelected(year, month, day);
    }

    public interface IDateSelected {
        void onDateSelected(int year, int month, int day);
    }
}
