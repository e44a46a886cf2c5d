package com.tornedex.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Age in whole years from a birthday.
 */
public class AgeUtil {

    /** Full years lived until today; a birthday after today is refused. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        if (born.after(now)) {
            throw new IllegalArgumentException("birthday after today: " + birthday);
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
