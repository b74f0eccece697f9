/*
 * Writes a Date for fastjson as a JSON object of its legacy java.util.Date fields plus the epoch
 * time, and writes JSON null for a null value.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements ObjectSerializer {

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if (object == null) {
            serializer.out.writeNull();
            return;
        }

        Date date = (Date) object;

        JSONObject map = new JSONObject();
        map.put("date", date.getDate());
        // day is the day of the week, with 0 for Sunday, while date is the day of the month.
        map.put("day", date.getDay());
        map.put("hours", date.getHours());
        map.put("minutes", date.getMinutes());
        // month is zero-based, so January is 0.
        map.put("month", date.getMonth());
        map.put("seconds", date.getSeconds());
        map.put("time", date.getTime());
        map.put("timezoneOffset", date.getTimezoneOffset());
        // year is the number of years since 1900, not the full year.
        map.put("year", date.getYear());

        serializer.write(map);
    }

}
