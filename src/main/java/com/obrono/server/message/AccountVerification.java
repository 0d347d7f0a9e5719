/*
 * Per-channel verification states for an account, stored as plain ints taken from the nested
 * Status values.
 */
package com.obrono.server.message;

public class AccountVerification {

    public enum Status {
        not_started(0),
        approved(1),
        rejected(2);
        public final int value;
        Status(int value) {
            this.value = value;
        }
    }

    /**
     * Every channel starts at 0 (not_started); approved is 1 and rejected is 2, so readers compare
     * against Status values.
     */
    public int photoVerificationStatus = Status.not_started.value;

    public int phoneVerificationStatus = Status.not_started.value;

    public int locationVerificationStatus = Status.not_started.value;

    public int emailVerificationStatus = Status.not_started.value;
}
