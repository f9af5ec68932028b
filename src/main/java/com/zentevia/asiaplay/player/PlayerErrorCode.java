/*
 * Compares two strings without regard to case, and treats a null on either side as unequal.
 */
package com.zentevia.asiaplay.player;

public class PlayerErrorCode {
    public static boolean equalsIgnoreCaseNonNull(String str1, String str2) {
        return str1 != null && str2 != null && str1.equalsIgnoreCase(str2);
    }
}
