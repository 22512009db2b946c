package com.google.rpc.context;

import proto.FieldType;
import proto.MapEntryPrototype;

public abstract class ContextDefaults {
    // Default entry for a map field with string keys and string values.
    public static final MapEntryPrototype defaultInstance;

    static {
        FieldType type = FieldType.STRING;
        defaultInstance = MapEntryPrototype.newDefaultInstance(type, "", type, "");
    }
}
