/*
 * City list response; cities stays null until assigned, unlike the lists initialized elsewhere.
 */
package com.obrono.server.message;

import com.obrono.server.data.Location;

import java.util.List;

public class GetCityResponse extends PostResponse {
    public List<Location> cities;
}
