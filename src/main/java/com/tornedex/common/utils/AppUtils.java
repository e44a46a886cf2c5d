/*
 * Tests whether non-null text is a whole email address: name, @, dotted domain, then two or more
 * letters.
 */
package com.tornedex.common.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user typed.
 */
public class AppUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
