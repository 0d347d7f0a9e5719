package com.obrono.server.data;

/**
 * Basic user profile. DetailedUser, SearchUser and, through DetailedUser, Account extend it, and
 * it is used on its own in conversations, notifications and updates.
 */
public class SimpleUser {
	public long accountID;
	public String name;
	public String gender;
	public int genderCode;
	public String location;
	public int locationID;
	public int age;
	public int height;
	public int birthYear;
	public int birthMonth;
	public int birthDay;
	public String status;
	/**
	 * Account.canSeeDetailPhoto reads vip. This flag and the other boolean flags here default to
	 * false.
	 */
	public boolean vip = false;
	public boolean hideVIPStatus = false;
	public boolean online = false;
	public String device;
	
	//Avatar URLs
	public String photolg;
	public String photomd;
	public String photomm;
	public String photomp;
	public String photosm;
	
	public String language;
	
	public boolean suspicious = false;
	public boolean verified = false;
	public int photoCount = 0;
	
	public boolean staff = false;
}
