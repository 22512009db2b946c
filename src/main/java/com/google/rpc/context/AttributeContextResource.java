/*
 * Message builder that starts from the AttributeContext.Resource default instance, which it passes
 * to the MessageBuilder superclass.
 */
package com.google.rpc.context;

import proto.MessageBuilder;
import proto.ResourceOrBuilder;

public final class AttributeContextResource extends MessageBuilder implements ResourceOrBuilder {
    public AttributeContextResource() {
        super(AttributeContext.Resource.DEFAULT_INSTANCE);
    }
}
