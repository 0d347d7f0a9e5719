/*
 * Account settings: email, language, timezone, login bindings, password-change fields,
 * subscriptions, privacy switches, recommendation intervals and notification permissions.
 */
package com.obrono.server.data;

public class Setting {
	public String email;
	public String language;
	public String timezone;
	public boolean appleBind;
	public boolean googleBind;
	public boolean wechatBind;
	/**
	 * Boxed Boolean and Integer fields can hold null, unlike primitive flags such as appleBind,
	 * which default to false.
	 */
	public Boolean emailVerified;
	public String oldPassword;
	public String newPassword;
	public Boolean emailBounced;
	public Subscription subscription;
	public Subscription invisibleSubscription;
	public boolean phoneBind;
	public String phoneNumber;
	public int authCode = 0;
	public Boolean onlyAcceptDesiredMessage;
	public Boolean onlyAcceptVerifiedUserMessage;
	public Boolean blockRealtimeCall;
	public Boolean hideVIPStatus;
	public Boolean leaveFootprint;
	
	public Integer emailRecommendationInterval;
	public Integer momentRecommendationInterval;

	/**
	 * Each notification kind has one email switch and one push switch.
	 */
	public Boolean messageEmailNotificationAllowed;
	public Boolean messagePushNotificationAllowed;
	public Boolean updateEmailNotificationAllowed;
	public Boolean updatePushNotificationAllowed;
	public Boolean tagEmailNotificationAllowed;
	public Boolean tagPushNotificationAllowed;
	public Boolean likeEmailNotificationAllowed;
	public Boolean likePushNotificationAllowed;
	public Boolean visitorEmailNotificationAllowed;
	public Boolean visitorPushNotificationAllowed;
	public Boolean followEmailNotificationAllowed;
	public Boolean followPushNotificationAllowed;
}
