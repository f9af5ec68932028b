/*
 * Rebuilds a code of seven or eight characters into a longer one. The first character is kept, the
 * six after it are rearranged around a run of zeros chosen by the last of those six, and an eighth
 * character is copied over when present.
 */
package unnamed;

public final class CodeNormalizer extends BaseFormatter {
    public static final int[][] ROW_TABLE = {
            new int[]{0x38, 0x34, 0x32, 0x31, 0x2c, 0x26, 0x23, 0x2a, 0x29, 0x25},
            new int[]{7, 0xB, 0xD, 0xE, 0x13, 0x19, 0x1c, 0x15, 0x16, 0x1A}
    };

    // Expands the six middle characters with zeros, depending on the last of them.
    public static String normalizeCode(String raw) {
        // raw must have at least 7 characters, or getChars throws StringIndexOutOfBoundsException.
        char[] code = new char[6];
        raw.getChars(1, 7, code, 0);

        StringBuilder result = new StringBuilder(12);

        char c0 = raw.charAt(0);
        result.append(c0);

        char lastC = code[5];
        // Every branch adds 10 characters after the first one, so the result is 11 characters
        // long, or 12 with an eighth input character. For example, "01234505" has middle "123450",
        // which ends in '0', and gives "0"+"12"+"0"+"0000"+"345"+"5" = "012000003455".
        if (lastC == '0' || lastC == '1' || lastC == '2') {
            result.append(code, 0, 2);
            result.append(lastC);
            result.append("0000");
            result.append(code, 2, 3);
        } else if (lastC == '3') {
            result.append(code, 0, 3);
            result.append("00000");
            result.append(code, 3, 2);
        } else if (lastC == '4') {
            result.append(code, 0, 4);
            result.append("00000");
            result.append(code[4]);
        } else {
            result.append(code, 0, 5);
            result.append("0000");
            result.append(lastC);
        }
        if (raw.length() >= 8) {
            char c7 = raw.charAt(7);
            result.append(c7);
        }

        return result.toString();
    }
}
