/*
 * Holds one location's type, range, city, region, country and numeric ID, plus a region flag.
 */
package com.obrono.server.data;

public class Location {

    public String locationType;

    public int range;

    public boolean isRegion = false;

    public String city;
    public String region;
    public String country;
    public int locationID;
}
