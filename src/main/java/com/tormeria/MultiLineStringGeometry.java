/*
 * Holds a MultiLineString geometry whose type name is fixed by its constructor, with fields
 * serialized in the order the annotation lists.
 */
package com.tormeria;

/**
 * Several lines, each a list of longitude, latitude positions.
 */
@JsonType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiLineString")
public class MultiLineStringGeometry extends NumericDataItem {

    // Indexed as [line][position][0 for longitude, 1 for latitude]; null until set.
    public double[][][] coordinates;

    public MultiLineStringGeometry() {
        super("MultiLineString");
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }
}
