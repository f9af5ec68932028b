package unnamed;

public final class AboutPageSwitchMap {
    public static final int[] $SwitchMap$unnamed$InfoPages$Type;

    static {
        int[] iArr = new int[InfoPages.Type.values().length];
        try {
            iArr[InfoPages.Type.CONTACT_US.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[InfoPages.Type.PRIVACY_POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[InfoPages.Type.ABOUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[InfoPages.Type.AGREEMENT_USE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[InfoPages.Type.COPYRIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[InfoPages.Type.FAQ.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[InfoPages.Type.CHANGE_CREDIT.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[InfoPages.Type.COMMON.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[InfoPages.Type.SUPPORT_CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$unnamed$InfoPages$Type = iArr;
    }
}
