/*
 * Registration request: credentials, device, birth day, month and year, location, timezone offset
 * and app version.
 */
package com.obrono.server.data;

import com.obrono.constant.BinaryName;

public class RegisterAccount {
	public String email;
	public String deviceID;
	public String deviceType = "android";
	public String screenName;
	public String gender;
	public String password;
	public int birthDay;
	public String language;
	public int birthMonth;
	public int birthYear;
	public int locationID;
	public int timezoneOffset;
	public String appVersion;

    /**
     * Set when the object is built, from the name that BinaryName.current() reports.
     */
    public String source = BinaryName.current().getName();
}
