/*
 * A question with its title, choice texts and importance labels; both lists start empty.
 */
package com.obrono.server.data;

import java.util.ArrayList;
import java.util.List;

public class Question {
	public Integer questionID;
	public String title;
	//choice 
	public List<String> choices = new ArrayList<String>();
	public List<String> importances = new ArrayList<String>();
}
