package com.obrono.server.data;

public  class Answer{
	public Answer(Question question) {
		this.question = question;
	}
	public Answer(Answer answer) {
		copy(answer);
	}

	//simple question info
	public Question question;

	public long id;
	public int selection;
	public int hoursLeft;
	public int expection;
	//importance 
	public int importance;
	//visibility
	public boolean visible = true;
	
	//Skipped?
	public boolean skip = false;
	
	//if guest show these below.
	public int guestSelection;
	public int guestExpection;
	public int guestImportance;
	
	public void copy(Answer answer) {
		if(answer == null) {
			return;
		}
		this.question = answer.question;
		this.id = answer.id;
		this.selection = answer.selection;
		this.expection = answer.expection;
		this.importance = answer.importance;
		this.hoursLeft = answer.hoursLeft;
		this.visible = answer.visible;
		this.skip = answer.skip;
		this.guestSelection = answer.guestSelection;
		this.guestExpection = answer.guestExpection;
		this.guestImportance = answer.guestImportance;
	}
	//use my answer and guest expection to know if it is acceptable
	public boolean myAnswerAcceptable() {
		// expection is a bitmask indexed by choice number. For example, selection 2 tests bit
		// value 4, and a guestExpection of 6 (bits 1 and 2) accepts selections 1 and 2.
		return (guestExpection & (1 << selection)) > 0;
	}
	//use guest answer and my expection to know if it is acceptable
	public boolean yourAnswerAcceptable(){
		return (expection & (1 << guestSelection)) > 0;
	}
	/**
	 * Keeps question, id and the guest fields; only my side is reset.
	 */
	public void clearAnswer()   {
		this.selection = 0 ;
		this.expection = 0;
		this.importance = 0;
		this.hoursLeft = 0;
		this.visible = true;
		this.skip = false;
	}
	public boolean hasMyAnswer() {
		// Every part must be positive, so 0 means unanswered.
		return selection > 0 && expection > 0 && importance > 0 && !skip;
	}
}
