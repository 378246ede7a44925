/*
 * Builds a titleless dialog with four NumberPickers and sets their ranges in the constructor. The
 * OK button reads all four values, turns them into strings and passes them to the listener before
 * dismissing. Values are read at click time, so setDateRange may be called any time before that.
 */
package com.bj58.quicktohire.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.bj58.quicktohire.R;

import java.util.Calendar;

/**
 * Picks a period by month: a start and an end year and month. "确定" hands the four values
 * (months as two digits) to the listener and closes the dialog.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectListener {
        void onDateSelect(String startYear, String startMonth, String endYear, String endMonth);
    }

    /**
     * How many years back from the current one the year pickers reach.
     */
    private static final int YEARS = 50;
    private final NumberPicker startYear;
    private final NumberPicker startMonth;
    private final NumberPicker endYear;
    private final NumberPicker endMonth;
    private OnDateSelectListener listener;

    public DatePickerDialog(Context context) {
        super(context);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Each helper configures the picker and returns it, so the final field is assigned in one
        // step.
        startYear = year((NumberPicker) findViewById(R.id.np_start_year), year);
        startMonth = month((NumberPicker) findViewById(R.id.np_start_month));
        endYear = year((NumberPicker) findViewById(R.id.np_end_year), year);
        endMonth = month((NumberPicker) findViewById(R.id.np_end_month));
        findViewById(R.id.btn_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelect(String.valueOf(startYear.getValue()), twoDigits(startMonth.getValue()),
                            String.valueOf(endYear.getValue()), twoDigits(endMonth.getValue()));
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
    }

    private static NumberPicker year(NumberPicker picker, int year) {
        // For current year Y the range is Y − 50 to Y, starting at Y.
        picker.setMinValue(year - YEARS);
        picker.setMaxValue(year);
        picker.setValue(year);
        return picker;
    }

    private static NumberPicker month(NumberPicker picker) {
        // Only the range is set here; no starting month is chosen.
        picker.setMinValue(1);
        picker.setMaxValue(12);
        return picker;
    }

    private static String twoDigits(int month) {
        // Pads single digits: 3 gives "03", 11 gives "11".
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    /** The values shown at first: start year and month, end year and month. */
    public void setDateRange(String startYear, String startMonth, String endYear, String endMonth) {
        // Each string must parse as an int, or NumberFormatException is thrown and the pickers
        // after it keep their values.
        this.startYear.setValue(Integer.parseInt(startYear));
        this.startMonth.setValue(Integer.parseInt(startMonth));
        this.endYear.setValue(Integer.parseInt(endYear));
        this.endMonth.setValue(Integer.parseInt(endMonth));
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
