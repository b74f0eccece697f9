/*
 * Holds a MultiPolygon geometry; its constructor passes the same type name the annotation
 * declares.
 */
package com.tormeria;

/**
 * Several polygons, each given as in PolygonGeometry.
 */
@JsonType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiPolygon")
public class MultiPolygonGeometry extends NumericDataItem {

    // The outer index picks the polygon; the three inner levels follow PolygonGeometry's nesting.
    public double[][][][] coordinates;

    public MultiPolygonGeometry() {
        super("MultiPolygon");
    }

    public double[][][][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][][][] coordinates) {
        this.coordinates = coordinates;
    }
}
