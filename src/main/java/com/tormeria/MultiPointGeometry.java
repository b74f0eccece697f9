/*
 * Holds a MultiPoint geometry; the constructor sets the same type name the annotation declares.
 */
package com.tormeria;

/**
 * Several points; each position is longitude, latitude.
 */
@JsonType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiPoint")
public class MultiPointGeometry extends NumericDataItem {

    // Indexed as [point][0 for longitude, 1 for latitude]; null until set.
    public double[][] coordinates;

    public MultiPointGeometry() {
        super("MultiPoint");
    }

    public double[][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][] coordinates) {
        this.coordinates = coordinates;
    }
}
