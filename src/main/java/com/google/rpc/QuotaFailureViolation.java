/*
 * Message builder whose starting state is the QuotaFailure.Violation default instance, handed to
 * the MessageBuilder superclass.
 */
package com.google.rpc;

import proto.MessageBuilder;
import proto.ViolationOrBuilder;

public final class QuotaFailureViolation extends MessageBuilder implements ViolationOrBuilder {
    public QuotaFailureViolation() {
        super(QuotaFailure.Violation.DEFAULT_INSTANCE);
    }
}
