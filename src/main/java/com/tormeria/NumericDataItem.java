/*
 * An abstract base for JSON-mapped items: a fixed name plus a replaceable array of doubles. The
 * annotation lists the geometry and feature subclasses and uses "type" as its type key.
 */
package com.tormeria;

@JsonType(
        seeAlso = {
            GeometryCollection.class,
            LineStringGeometry.class,
            MultiLineStringGeometry.class,
            GeoPoint.class, MultiPointGeometry.class, PolygonGeometry.class, MultiPolygonGeometry.class,
            GeoFeature.class, GeoFeatureCollection.class},
        typeKey = "type")
public abstract class NumericDataItem {
    public final String name;
    public double[] values;

    public NumericDataItem(String name) {
        this.name = name;
    }

    // Returns the stored array itself, and setValues keeps the reference it receives. Changes to
    // the array are therefore seen by both sides.
    public double[] getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    public void setValues(double[] values) {
        this.values = values;
    }
}
