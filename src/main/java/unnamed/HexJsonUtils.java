/*
 * Static text helpers: one writes a String-keyed map as a flat JSON object with string or null
 * values, and the other two convert between byte arrays and hexadecimal strings.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class HexJsonUtils {
    public static void appendJsonMap(StringBuilder sb, HashMap hashMap) {
        sb.append("{");
        Iterator it = hashMap.keySet().iterator();
        // first suppresses the comma before the first pair, so an empty map yields only the two
        // braces; pair order follows the HashMap's iteration order, which is unspecified.
        boolean first = true;
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!first) {
                sb.append(",");
            }
            String value = (String) hashMap.get(key);
            JsonUtils.appendParts(sb, "\"", key, "\":");
            // A null value is written as the bare literal null, without quotes.
            if (value == null) {
                sb.append("null");
            } else {
                JsonUtils.appendParts(sb, "\"", value, "\"");
            }
            first = false;
        }
        sb.append("}");
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Bytes below 0x10 get a leading zero so every byte takes exactly two digits, e.g.
            // 0x0A gives "0" then "a", which becomes 0A; masking with 255 turns -1 into ff rather
            // than a negative number.
            if ((b & 240) == 0) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 255));
        }
        return sb.toString().toUpperCase(Locale.ENGLISH);
    }

    public static byte[] fromHex(String hex) {
        int length = hex.length();
        // Odd lengths are rejected before any decoding.
        if (length % 2 == 0) {
            byte[] bytes = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                // Character.digit returns -1 for non-hex characters and accepts both cases, e.g.
                // "aF" gives (10 << 4) + 15 = 175, which is stored as byte -81.
                int digit = Character.digit(hex.charAt(i), 16);
                int digit2 = Character.digit(hex.charAt(i + 1), 16);
                if (digit != -1 && digit2 != -1) {
                    bytes[i / 2] = (byte) ((digit << 4) + digit2);
                } else {
                    throw new IllegalArgumentException("purported base16 string has illegal char");
                }
            }
            return bytes;
        }
        throw new IllegalArgumentException("purported base16 string has odd number of characters");
    }
}
