/*
 * Holds a FeatureCollection: its type string goes to the base constructor, and the features list
 * stays null until set.
 */
package com.tormeria;

/**
 * A list of features.
 */
@JsonType(orders = {"type", "bbox", "features"}, typeName = "FeatureCollection")
public class GeoFeatureCollection extends NumericDataItem {

    public java.util.List<GeoFeature> features;

    public GeoFeatureCollection() {
        super("FeatureCollection");
    }

    public java.util.List<GeoFeature> getFeatures() {
        return features;
    }

    public void setFeatures(java.util.List<GeoFeature> features) {
        this.features = features;
    }
}
