/*
 * Lite message type with three int fields and a presence bitmask zzd. Static setters write the
 * fields and set their bits, and builders and schema data are produced from one shared default
 * instance.
 */
package unnamed;

public final class ConsentStatusMessage extends LiteMessageBase implements MessageInterface {
    /**
     * Created and registered with LiteMessageBase once in the static initializer. newBuilder and
     * handleMethod both build from this instance.
     */
    private static final ConsentStatusMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the schema built in handleMethod.
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    static {
        ConsentStatusMessage defaultInstance = new ConsentStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefaultInstance(ConsentStatusMessage.class, defaultInstance);
    }

    public static void setFirstField(ConsentStatusMessage message) {
        // zze is always stored as 1, and bit value 1 of zzd marks it as set.
        message.zze = 1;
        message.zzd |= 1;
    }

    public static void setSecondField(ConsentStatusMessage message, int i) {
        // Stores the argument minus one, so passing 3 stores 2. Bit value 2 of zzd marks it as
        // set.
        message.zzf = i - 1;
        message.zzd |= 2;
    }

    public static void setThirdField(ConsentStatusMessage message, int i) {
        // Stores the argument minus one in the same way, and marks it with bit value 4.
        message.zzg = i - 1;
        message.zzd |= 4;
    }

    public static ConsentStatusMessageBuilder newBuilder() {
        return (ConsentStatusMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConsentStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object handleMethod(int i) {
        // Dispatches on i - 1. An i of 1 returns byte 1, 3 returns the schema, 4 a fresh instance,
        // 5 a builder, 6 the shared default, and any other value returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", FirstFieldVerifier.INSTANCE, "", SecondFieldVerifier.INSTANCE, "", ThirdFieldVerifier.INSTANCE};
            ConsentStatusMessage defaultInstance = DEFAULT_INSTANCE;
            return new SchemaInfo(defaultInstance, "", objArr);
        }
        if (i2 == 3) {
            return new ConsentStatusMessage();
        }
        if (i2 == 4) {
            return new ConsentStatusMessageBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
