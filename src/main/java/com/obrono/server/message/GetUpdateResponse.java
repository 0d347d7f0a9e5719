/*
 * Batch of updates paired with an int sequence; the list is null until set.
 */
package com.obrono.server.message;

import com.obrono.server.data.Update;

import java.util.List;

public class GetUpdateResponse {
    public int sequence;
    public List<Update> updates;
}
