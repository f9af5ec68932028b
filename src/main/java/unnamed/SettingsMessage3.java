/*
 * Message in the generated-message style, holding a count, a text value, three flags and a nested
 * detail. Presence of some fields is tracked as bits in bitField0_. A shared default instance,
 * created in the static block and registered with GeneratedMessageLite2, backs newBuilder and the
 * factory cases of dynamicMethod.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessageLite2 implements gub {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private SettingsDetail detail;
    private String text_ = "";
    private int bitField0_;
    private boolean enabled_;
    private boolean visible_;
    private boolean active_;
    private int count_;

    public static SettingsMessage3Builder newBuilder() {
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public void setText(String value) {
        // Bit 2 marks text as set; hasCount checks bit 1 and hasDetail checks bit 32.
        this.bitField0_ |= 2;
        this.text_ = value;
    }

    // Generated-message operations, selected by their numeric code
    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one, so code 1 returns the byte 1, 3 the message info, 4 a
        // new message, 5 a builder and 6 the default instance; any other code, including 2, ends
        // in a NullPointerException from throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                String info = "";
                return new RawMessageInfo2(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getCount() {
        return this.count_;
    }

    public String getText() {
        return this.text_;
    }

    public SettingsDetail getDetail() {
        // An unset detail returns SettingsDetail.getDefaultInstance() instead of null.
        SettingsDetail defaultInstance = this.detail;
        return defaultInstance == null ? SettingsDetail.getDefaultInstance() : defaultInstance;
    }

    public boolean isEnabled() {
        return this.enabled_;
    }

    public boolean isVisible() {
        return this.visible_;
    }

    public boolean hasDetail() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean isActive() {
        return this.active_;
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before newBuilder or dynamicMethod can
        // read it.
        SettingsMessage3 defaultInstance = new SettingsMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage3.class, defaultInstance);
    }
}
