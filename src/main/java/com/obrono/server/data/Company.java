/*
 * Plain name and id pair, used by Account.company.
 */
package com.obrono.server.data;

public class Company {
	public String name;
	public int id;
}
