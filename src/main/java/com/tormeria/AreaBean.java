package com.tormeria;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.center.proxy.beans.ProvinceCityBean;

/**
 * One entry of the province and city pickers, read from the cached province-city dictionary.
 * With withAll, index 0 of the provinces, and of each province's cities, is an "all" entry.
 */
public class AreaBean {

    public final String name;

    public AreaBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<AreaBean> loadProvinces(boolean withAll) {
        List<AreaBean> provinces = new ArrayList<>();
        if (withAll) {
            provinces.add(allEntry());
        }
        for (ProvinceCityBean bean : dictionary()) {
            provinces.add(new AreaBean(bean.getName()));
        }
        return provinces;
    }

    /** Parallel to {@link #loadProvinces}: item i holds the cities of province i. */
    public static List<List<AreaBean>> loadCities(boolean withAll) {
        List<List<AreaBean>> cities = new ArrayList<>();
        if (withAll) {
            List<AreaBean> all = new ArrayList<>();
            all.add(allEntry());
            cities.add(all);
        }
        for (ProvinceCityBean bean : dictionary()) {
            List<AreaBean> list = new ArrayList<>();
            if (withAll) {
                list.add(allEntry());
            }
            if (bean.getCities() != null) {
                for (String city : bean.getCities()) {
                    list.add(new AreaBean(city));
                }
            }
            cities.add(list);
        }
        return cities;
    }

    private static AreaBean allEntry() {
        return new AreaBean(Utils.getApp().getString(R.string.app_home_user_screen_age_all));
    }

    private static List<ProvinceCityBean> dictionary() {
        List<ProvinceCityBean> list = AppConfig.getInstance().getCachedProvinceCities();
        return list != null ? list : new ArrayList<>();
    }
}
