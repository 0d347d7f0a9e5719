/*
 * Response to reading a conversation, reporting an int count in totalRead.
 */
package com.obrono.server.message;

public class ReadConversationResponse extends PostResponse {
    public int totalRead;
}
