/*
 * Builds a lookup table from each ZenteViaWebPage.WebPageType ordinal to a fixed case number from
 * 1 to 9. The static initializer fills it once, so a switch over web page types can branch on
 * these stable numbers instead of on raw ordinals.
 */
package unnamed;

public final class AboutPageSwitchMap {
    public static final int[] $SwitchMap$unnamed$InfoPages$Type;

    static {
        // The array is sized by the enum's constant count at run time. Any ordinal not assigned
        // below keeps the default 0, which matches no case in a switch that reads this table.
        int[] iArr = new int[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.values().length];
        try {
            // Each assignment is guarded on its own. If a constant is absent from the enum loaded
            // at run time, the NoSuchFieldError is swallowed and only that slot stays 0; the
            // others still get their numbers.
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.CONTACT_US.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.PRIVACY_POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.ABOUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.AGREEMENT_USE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.COPYRIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.FAQ.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.CHANGE_CREDIT.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.COMMON.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[com.zentevia.asiaplay.ZenteViaWebPage.WebPageType.SUPPORT_CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$unnamed$InfoPages$Type = iArr;
    }
}
