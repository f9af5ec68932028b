package unnamed;

public final class PlatformCheck {
    /**
     * This is always 0. The probe below never changes it.
     */
    public static final int platformFlag;

    static {
        platformFlag = 0;
        // Probe for the Android runtime; a failure is only recorded
        try {
            Class.forName("android.os.Build");
        } catch (Throwable e) {
            Results.failure(e);
        }
    }
}
