package com.obrono.server.data;

/**
 * Plain name and id pair, used by Account.college and graduateSchool.
 */
public class University {
	public String name;
	public int id;
}
