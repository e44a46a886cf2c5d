/*
 * Chooses the label by comparing calendar fields of the stored time with the current time in the
 * device's zone, so the result depends on when getTime is called.
 */
package com.tornedex.chat.utils;

import android.content.Context;

import com.tornedex.chat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A conversation's last-message time as the list shows it: HH:mm today, "yesterday" the day
 * before, MM-dd earlier this year, yyyy-MM-dd before that.
 */
public class TimeFormat {
    private final Context context;
    private final long time;

    public TimeFormat(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        // This test comes before the year test so that a time on the last day of one year, read on
        // the first day of the next, still shows as yesterday rather than as a full date.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.time_yesterday);
        } else if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            return context.getString(R.string.time_yesterday);
        } else {
            // A time later than today in the same year also falls through to MM-dd.
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }
}
