/*
 * Holds one point as longitude and latitude doubles, read and written either as a longitude-first
 * coordinates array or through separate accessors.
 */
package com.tormeria;

@JsonType(
    typeName = "Point",
    orders = {
        "type",
        "bbox",
        "coordinates"
    }
)
public class GeoPoint extends NumericDataItem {
    public double longitude;

    public double latitude;

    public GeoPoint() {
        super("Point");
    }

    public double[] getCoordinates() {
        return new double[]{longitude, latitude};
    }

    /**
     * @return 当前点的纬度
     */
    @JsonField(serialize = false)
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return 当前点的经度
     */
    @JsonField(serialize = false)
    public double getLongitude() {
        return longitude;
    }

    public void setCoordinates(double[] coordinates) {
        // Null or empty input resets both values to 0; one element sets only longitude and leaves
        // latitude as it was; two or more set longitude then latitude from the first two, so
        // {120.5, 30.2, 9} ignores the 9.
        if (coordinates != null && coordinates.length != 0) {
            if (coordinates.length == 1) {
                this.longitude = coordinates[0];
            } else {
                this.longitude = coordinates[0];
                this.latitude = coordinates[1];
            }
        } else {
            this.longitude = .0d;
            this.latitude = .0d;
        }
    }

    /**
     * @param latitude 此点的纬度
     */
    @JsonField(deserialize = false)
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude 此点的经度
     */
    @JsonField(deserialize = false)
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
