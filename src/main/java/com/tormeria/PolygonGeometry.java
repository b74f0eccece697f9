package com.tormeria;

/**
 * A polygon: its outer ring first, then any holes; each ring is a closed list of positions.
 */
@JsonType(orders = {"type", "bbox", "coordinates"}, typeName = "Polygon")
public class PolygonGeometry extends NumericDataItem {

    public double[][][] coordinates;

    public PolygonGeometry() {
        super("Polygon");
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }
}
