package com.tormeria;

/**
 * Posted when the server asks for a security token for the business id.
 */
public final class ReportSecurityTokenEvent {
    public final String bizId;

    public ReportSecurityTokenEvent(String bizId) {
        this.bizId = bizId;
    }

    public String getBizId() {
        return bizId;
    }
}
