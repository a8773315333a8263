// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.DateTimePicker): year-month-day hour:minute (24 h) in a dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private OnYearMonthDayTimePickListener listener;

    /** mode is always 3 here (HOUR_24 with year, month and day). */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        rangeStart.set(2010, 0, 1, 0, 0);
        rangeEnd.set(2030, 11, 31, 23, 59);
    }

    /** Months are 1-based. */
    public void setDateRangeStart(int year, int month, int day) {
        rangeStart.set(year, month - 1, day, 0, 0, 0);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        rangeEnd.set(year, month - 1, day, 23, 59, 59);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected.set(year, month - 1, day, hour, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (selected.before(rangeStart)) {
            selected.setTimeInMillis(rangeStart.getTimeInMillis());
        } else if (selected.after(rangeEnd)) {
            selected.setTimeInMillis(rangeEnd.getTimeInMillis());
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Android's own DatePicker and TimePicker are shown in an AlertDialog here, where
        // AndroidPicker draws its own scrolling wheels; the picked values still reach the listener
        // as zero-padded strings.
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.setMinDate(rangeStart.getTimeInMillis());
        datePicker.setMaxDate(rangeEnd.getTimeInMillis());
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        new AlertDialog.Builder(activity)
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateTimePicked(String.valueOf(datePicker.getYear()),
                                    twoDigits(datePicker.getMonth() + 1), twoDigits(datePicker.getDayOfMonth()),
                                    twoDigits(timePicker.getHour()), twoDigits(timePicker.getMinute()));
                        }
                    }
                })
                .show();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
