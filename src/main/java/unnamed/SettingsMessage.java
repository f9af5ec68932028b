/*
 * Defines a message with four optional fields: count, includes, excludes and enabled. Its setters
 * record presence in bitField0_, so the has methods can tell a set value from a default one. The
 * shared default instance is created and registered when the class loads.
 */
package unnamed;

public final class SettingsMessage extends rpb implements gub {

    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for count, 2 for includes, 4 for excludes and 8 for enabled, e.g.
     * setCount(5) then setEnabled(true) leaves 9, so hasCount and hasEnabled are true and
     * hasExcludes is false.
     */
    private int bitField0_;
    private int count_;
    private abb includes_;
    private abb excludes_;
    private boolean enabled_;

    public static StubRequest newBuilder() {
        return (StubRequest) DEFAULT_INSTANCE.k();
    }

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        rpb.o(SettingsMessage.class, settingsMessage);
    }

    public final void setExcludes(abb excludes) {
        this.excludes_ = excludes;
        this.bitField0_ |= 4;
    }

    public final void setEnabled(boolean z) {
        this.bitField0_ |= 8;
        this.enabled_ = z;
    }

    public final void setIncludes(abb includes) {
        this.includes_ = includes;
        this.bitField0_ |= 2;
    }

    @Override
    public final Object q(int n) {
        // The selector is shifted down by one before dispatch, so 1 returns the byte 1, 4 a new
        // empty message, 5 a builder over the default instance and 6 the default instance itself.
        switch (n - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new pvb(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new StubRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public final abb getIncludes() {
        abb includesMessage = this.includes_;
        // An unset includes field yields abb.A() rather than null, and getExcludes below does the
        // same.
        return includesMessage == null ? abb.A() : includesMessage;
    }

    public final boolean hasExcludes() {
        return (this.bitField0_ & 4) != 0;
    }

    public final abb getExcludes() {
        abb excludesMessage = this.excludes_;
        return excludesMessage == null ? abb.A() : excludesMessage;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final void setCount(int n) {
        this.bitField0_ |= 1;
        this.count_ = n;
    }
}
