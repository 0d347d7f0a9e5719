/*
 * Liveness start response carrying a session id and a region string.
 */
package com.obrono.server.message;

public class StartLivenessResponse extends PostResponse {
    public String sessionId;
    public String region;
}
