/*
 * Names each kind of connection list and pairs it with a fixed lowercase string, set at
 * construction and read through getValue.
 */
package com.obrono.activity.connection;

/**
 * Kind of connection list. The value is the path segment of /api/users/{value} and the suffix of
 * the list's analytics screen name.
 */
public enum ConnectionType {
    LIKE("likes"),
    VISITOR("visitors"),
    FOLLOWER("followers"),
    VISITEE("visitees"),
    FOLLOWEE("followees"),
    BLOCKED("blocked"),
    HIDEES("hidees");

    private final String value;

    ConnectionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
