/*
 * Holds the signed-in user's own editable profile on top of what DetailedUser and SimpleUser
 * supply: location, general and lifestyle details, desired-partner criteria, coins, question
 * progress and change cooldowns. Almost every member is a plain public field. The one method,
 * canSeeDetailPhoto, reads vip from SimpleUser and photos from DetailedUser.
 */
package com.obrono.server.data;

public class Account extends DetailedUser {
	//Needed for editing
	//Location info
	public String currentCountryCode;
	public int birthCountryId;
	public String birthCountryName;
	
	//General information
	public long occupation;
	public long ethnicity;
	public long zodiacSign;
	public long chineseZodiacSign;
	public long maritalStatus;
	public JobTitle jobTitle;
	public University college;
	public University graduateSchool;
	public long education;
	public long religion;
	public Company company;
	public long languageSkills;
	public long kids;
	public long immigrationStatus;
	public long income;
	public boolean hasInvisiblePrivilege = false;
	public boolean invisible = false;
	
	public boolean organization = false;
	public boolean phoneVerified = false;
	
	//Lifestyle
	public long wantKids;
	public long bodyShape;
	public long smoke;
	public long drink;
	public long dog;
	public long cat;
	public long hobbies;
	
	public int totalCoin;

    public int profilePercentage = 0;
	
	//Desired subscriber information
	public int desiredHeightMax;
	public int desiredHeightMin;
	public long desiredOccupation;
	public long desiredImmigrationStatus;
	public String desiredResidentCountry;
	public int desiredResidentCountryID;
	public long desiredIncome;
	public long desiredMaritalStatus;
	public int desiredAgeMax;
	public int desiredAgeMin;
	public long desiredEthnicity;
	public long desiredZodiacSign;
	public long desiredChineseZodiacSign;
	public long desiredGender;
	public long desiredMinEducation;
	public long desiredLanguageSkill;
	
	//next question
	public Question nextQuestion;
	//question
	public int totalQuestionAnswered;
	
	//Remaining "days" before the free user can change birthday
	public int daysBeforeNextBirthdayChange;
	//Remaining "days" before the free user can change gender
	public int daysBeforeNextGenderChange;
    /**
     * Returns true as soon as vip, hasInvisiblePrivilege or invisible is set. Otherwise it scans
     * photos and returns true at the first photo whose status is 1, so an empty photo list gives
     * false.
     */
    public boolean canSeeDetailPhoto() {
    	if(vip || hasInvisiblePrivilege || invisible) {
    		return true;
    	}
    	for(Photo photo : this.photos) {
    		if(photo.status == 1) {
    			return true;
    		}
    	}
    	return false;
    }
}
