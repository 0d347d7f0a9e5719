/*
 * One introduction entry: question, answer, translation and a duration starting at 0.
 */
package com.obrono.server.data;

public class Introduction {
	public int questionID;
	public String question;
	public String answer;
	public String translation;
	public int duration = 0;

}
