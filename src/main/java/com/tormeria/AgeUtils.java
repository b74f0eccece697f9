package com.tormeria;

import java.util.Calendar;

public class AgeUtils {
    /**
     * Full years from the birthday (epoch milliseconds) to now: the year difference, less one
     * when this year's birthday is still to come.
     */
    public static int getAge(long birthdayMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }
}
