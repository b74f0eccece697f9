/*
 * Plain mutable data holder with public fields and no methods or checks.
 */
package com.tormeria;

public class MediaSegment {
    public float ratio;
    public int index;
    public MediaImage image;
    public String title;
    public String subtitle;
    public String url;
    public MediaType type;

}
