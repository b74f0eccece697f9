package com.tormeria;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the age picker. Index 0 of {@link #getAgeList()} is "all" with no value; the
 * others are the ages from {@link #MIN_AGE} to {@link #MAX_AGE}.
 */
public class AgeOption {

    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 60;

    public final String label;
    @Nullable
    public final Integer value;

    public AgeOption(String label, @Nullable Integer value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    @Nullable
    public Integer getValue() {
        return value;
    }

    public static List<AgeOption> getAgeList() {
        List<AgeOption> list = new ArrayList<>();
        list.add(new AgeOption(Utils.getApp().getString(R.string.app_home_user_screen_age_all), null));
        for (int age = MIN_AGE; age <= MAX_AGE; age++) {
            list.add(new AgeOption(String.valueOf(age), age));
        }
        return list;
    }
}
