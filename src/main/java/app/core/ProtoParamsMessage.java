/*
 * Protobuf-lite style message with three fields: version as field 1, keyValue bytes as field 2 and
 * a nested ParamsMessage as field 3. One default instance is registered at class load and serves
 * as the prototype for builders, parsing and getDefaultInstance. dynamicMethod answers framework
 * requests by Method ordinal. Static setters and clearVersion write fields of a given instance
 * directly.
 */
package app.core;

public final class ProtoParamsMessage extends ProtoMessage<ProtoParamsMessage, ProtoParamsMessage.Builder> implements ProtoMessageOrBuilder {

    public static final class Builder extends ProtoMessage.Builder<ProtoParamsMessage, ProtoParamsMessage.Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            // Every builder starts from the shared default instance.
            super(ProtoParamsMessage.getDefaultInstance());
        }

        @Override
        public final ProtoMessage build() {
            // build goes through buildVerified, whereas buildPartial uses doBuildPartial directly.
            return buildVerified();
        }

        @Override
        public final ProtoMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final ProtoMessage buildPartial() {
            return doBuildPartial();
        }
    }

    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile ProtoParser<ProtoParamsMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final ProtoParamsMessage DEFAULT_INSTANCE = new ProtoParamsMessage();
    private ParamsMessage params_;
    private int version_;
    /**
     * Starts as ProtoBytes.EMPTY, so an unset keyValue reads as empty bytes rather than null.
     */
    private ProtoBytes keyValue_ = ProtoBytes.EMPTY;

    static {
        // Runs after DEFAULT_INSTANCE is created because static initializers execute in textual
        // order; placed above that field, this block would register null.
        ProtoMessage.registerDefaultInstance(ProtoParamsMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoParamsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ProtoMessage.Builder toBuilder() {
        return this.createToBuilder();
    }

    @Override
    public final ProtoMessage.Builder newBuilderForType() {
        return this.createNewBuilder();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return this.createDefaultInstanceForType();
    }

    public static void clearVersion(ProtoParamsMessage message) {
        message.version_ = 0;
    }

    @Override
    public final Object dynamicMethod(ProtoMessage.Method method) {
        // Dispatch is by ordinal, so reordering the Method constants changes what each request
        // receives.
        switch(method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // field names are resolved by name
                Object[] fieldNames = {"version_", "keyValue_", "params_"};
                ProtoParamsMessage message = DEFAULT_INSTANCE;
                return new ProtoMessageInfo2(message, "", fieldNames);
            }
            case 3: {
                return new ProtoParamsMessage();
            }
            case 4: {
                return new ProtoParamsMessage.Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Lazily creates one shared parser with double-checked locking; PARSER is volatile
                // so other threads see the finished object.
                ProtoParser<ProtoParamsMessage> parser = PARSER;
                if(parser == null) {
                    synchronized(ProtoParamsMessage.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new ProtoMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any ordinal beyond 6 is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ProtoBytes getKeyValue() {
        return keyValue_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage params = this.params_;
        // An unset params reads as ParamsMessage's default instance, so callers need no null
        // check.
        return params == null ? ParamsMessage.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return version_;
    }

    public static void setKeyValue(ProtoParamsMessage message, ProtoBytes.Literal keyValue) {
        message.keyValue_ = keyValue;
    }

    public static void setParams(ProtoParamsMessage message, ParamsMessage params) {
        // Dereferences params so a null throws NullPointerException before the field changes.
        params.getClass();
        message.params_ = params;
    }

    public static ProtoParamsMessage.Builder newBuilder() {
        return (ProtoParamsMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoParamsMessage parseFrom(ProtoBytes data, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        return ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
