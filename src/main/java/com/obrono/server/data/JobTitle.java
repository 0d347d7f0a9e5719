/*
 * Plain name and id pair, used by Account.jobTitle.
 */
package com.obrono.server.data;

public class JobTitle {
	public String name;
	public int id;
}
