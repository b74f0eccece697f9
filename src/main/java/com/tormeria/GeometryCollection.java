/*
 * Holds a GeometryCollection whose members are typed as the shared base, so geometries of
 * different kinds can be mixed; the list stays null until set.
 */
package com.tormeria;

/**
 * Several geometries of any kind, each carrying its own type.
 */
@JsonType(orders = {"type", "bbox", "geometries"}, typeName = "GeometryCollection")
public class GeometryCollection extends NumericDataItem {

    public java.util.List<NumericDataItem> geometries;

    public GeometryCollection() {
        super("GeometryCollection");
    }

    public java.util.List<NumericDataItem> getGeometries() {
        return geometries;
    }

    public void setGeometries(java.util.List<NumericDataItem> geometries) {
        this.geometries = geometries;
    }
}
