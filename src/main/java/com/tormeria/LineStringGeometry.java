/*
 * Data item for a LineString geometry; the constructor fixes its type name and coordinates holds
 * an array of number arrays.
 */
package com.tormeria;

@JsonType(orders = {"type", "bbox", "coordinates"}, typeName = "LineString")
public class LineStringGeometry extends NumericDataItem {

    public double[][] coordinates;

    public LineStringGeometry() {
            super("LineString");
    }

    public double[][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][] coordinates) {
        this.coordinates = coordinates;
    }

}
