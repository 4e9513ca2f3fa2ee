package com.zds.base.util;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the app's base library (com.zds.base, not served): empty checks and the server's
 * date-time text.
 */
public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText().toString());
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 for text of another form. */
    public static long formatDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
