/*
 * Response to commenting on a moment, carrying the resulting UpdateComment record.
 */
package com.obrono.server.message;

import com.obrono.server.data.UpdateComment;

public class CommentMomentResponse extends PostResponse {
    public UpdateComment updateComment;
}
