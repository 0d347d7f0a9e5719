package com.obrono.server.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds match scores, photos, summaries and relation flags to SimpleUser.
 */
public class DetailedUser extends SimpleUser {
	public int matchScoreAll;
	public int matchScoreLifestyle;
	public int matchScoreEthics;
	public int matchScoreCareer;
	public int matchScoreDating;
	public int matchScoreSex;
	public int matchScoreOther;
	
	/**
	 * Both photo lists start empty, so a freshly built user can be iterated without a null check.
	 */
	public List<Photo> photos = new ArrayList<Photo>();
	public List<Photo> momentPhotos = new ArrayList<Photo>();
	
	public String summaryWork;
	//summary general
	public String summaryGeneral;
	//summary location
	public String summaryLocation;
	//summary language
	public String summaryLanguage;
	//hobby
	public String summaryHobby;
	//food
	public String summaryFood;
	//last when this user online or summary about intro
	public String summaryLastOnline;
	//summary desired language
	public String summaryDesiredLanguage;
	//summary desired location
	public String summaryDesiredLocatoin;

	//summary desired work
	public String summaryDesiredWork;
	//summary desired general
	public String summaryDesiredGeneral;
	
	
	
	public boolean follow = false;

	public boolean connected = false;

	public boolean wink = false;

	public boolean like = false;

	public boolean allowCall = false;

	public boolean acceptCall = false;
	
	public boolean autoTranslate = false;
	
	public List<Introduction> introductions = new ArrayList<Introduction>();
    /**
     * Unlike the other flags here, this one defaults to true.
     */
    public boolean qualified = true;
}
