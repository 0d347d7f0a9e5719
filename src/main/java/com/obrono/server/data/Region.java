/*
 * A region's name, display name and coin cost.
 */
package com.obrono.server.data;

public class Region {
	public String name;
	public String displayName;
	public int coinCost;
	
}
