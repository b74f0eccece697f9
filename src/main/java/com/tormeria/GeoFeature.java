/*
 * Holds one Feature whose type string is passed to the base constructor; the annotation lists its
 * keys in the order type, id, bbox, geometry, properties.
 */
package com.tormeria;

import java.util.Map;

/**
 * One geometry with its id and free-form properties.
 */
@JsonType(orders = {"type", "id", "bbox", "geometry", "properties"}, typeName = "Feature")
public class GeoFeature extends NumericDataItem {

    public String id;

    // Typed as the shared base, so any geometry subclass can be stored here.
    public NumericDataItem geometry;

    // Property values are strings only; null until set.
    public Map<String, String> properties;

    public GeoFeature() {
        super("Feature");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NumericDataItem getGeometry() {
        return geometry;
    }

    public void setGeometry(NumericDataItem geometry) {
        this.geometry = geometry;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
