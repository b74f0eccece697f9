/*
 * One province name and the list of its city names, both returned as stored.
 */
package ai.whisper.center.proxy.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ProvinceCityBean {
    private String name;
    private List<String> cities;

    public String getName() {
        return name;
    }

    public List<String> getCities() {
        return cities;
    }
}
