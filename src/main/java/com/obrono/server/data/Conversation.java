/*
 * Summary of one conversation, built from a user and a single message.
 */
package com.obrono.server.data;

public class Conversation {
	public long created;
	public String messageSummary;
	public SimpleUser user;
	public long conversationID;
	public int totalUnread = 0;
	public Conversation(SimpleUser user, Message message) {
		this.user = user;
		this.messageSummary = message.messageContent;
		this.created = message.created;
		this.conversationID = message.conversationID;
		// The unread count starts at 1 for an unread message and at 0 for a read one.
		this.totalUnread = message.read ? 0 : 1;
	}
}
