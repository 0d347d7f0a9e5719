/*
 * Region list response; regions stays null unless assigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.Region;

import java.util.List;

public class GetRegionResponse {
    public List<Region> regions;
}
