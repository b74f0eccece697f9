/*
 * Extended profile record for one user, holding location strings plus attributes and tags in two
 * forms each: an in-memory value (long[] attributes, List<String> tags) and a string form
 * (attributesDB, tagsDB). The class never converts between the two forms, so each pair is set on
 * its own and the two can disagree unless callers keep them in step.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TUserExtendInfo {
    /**
     * The array and the list are stored and returned by reference, so changes made through a
     * getter's result show up in this object.
     */
    private long[] attributes;
    private String attributesDB;
    private String city;
    private String hometown;
    private String province;
    private List<String> tags;
    private String tagsDB;
    private Long userId;

    public long[] getAttributes() {
        return attributes;
    }

    public String getAttributesDB() {
        return attributesDB;
    }

    public String getCity() {
        return city;
    }

    public String getHometown() {
        return hometown;
    }

    public String getProvince() {
        return province;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTagsDB() {
        return tagsDB;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAttributes(long[] attributes) {
        this.attributes = attributes;
    }

    public void setAttributesDB(String attributesDB) {
        this.attributesDB = attributesDB;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTagsDB(String tagsDB) {
        this.tagsDB = tagsDB;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
