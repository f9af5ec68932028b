/*
 * Protobuf-lite message with one string field, experimentId_, at field number 1. A single default
 * instance is created and registered with GeneratedMessageLite when the class loads. The runtime's
 * dispatch method l hands it out directly, uses it as the base for new builders and message info,
 * and uses it as the prototype for a lazily created parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ExperimentIdMessage extends GeneratedMessageLite<ExperimentIdMessage, ExperimentIdMessage.Builder> implements ProtoMessageOrBuilder {
    private static final ExperimentIdMessage DEFAULT_INSTANCE;
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    private static volatile MessageParser<ExperimentIdMessage> PARSER;
    /**
     * Starts as an empty string rather than null, so an unset field reads as empty.
     */
    private String experimentId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ExperimentIdMessage, ExperimentIdMessage.Builder> implements ProtoMessageOrBuilder {
        /**
         * Wraps the message it is given; the dispatch method always passes the default instance.
         */
        public Builder(GeneratedMessageLite message) {
            super((ExperimentIdMessage) message);
        }

    }

    static {
        // Registration has to happen during class initialization so the protobuf runtime can find
        // the default instance for this type before any parse or build.
        ExperimentIdMessage experimentIdMessage = new ExperimentIdMessage();
        DEFAULT_INSTANCE = experimentIdMessage;
        GeneratedMessageLite.registerDefaultInstance(ExperimentIdMessage.class, experimentIdMessage);
    }

    @Override
    public final Object l(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExperimentIdMessage();
            case NEW_BUILDER:
                return new Builder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The object array names the single field the runtime maps by reflection, with the
                // default instance as its prototype.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"experimentId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so concurrent first requests
                // create only one parser and later calls skip the lock.
                MessageParser<ExperimentIdMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentIdMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized; the matching set request is a no-op
                // and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other kind of request is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
