/*
 * Converts strings to Double, Integer or Long and returns null instead of throwing when the text
 * is not a number or does not fit. Doubles are first screened by isValidFloatLiteral, which
 * accepts decimal and hexadecimal float literals with optional surrounding whitespace, sign,
 * exponent and f or d suffix, plus NaN and Infinity. Only then does Double.parseDouble run. The
 * integer parsers read base-10 digits one at a time and keep the running value negative so the
 * minimum value stays reachable. They give up at the first bad digit or at a step that would
 * overflow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class NumberParsing extends StringConversionsBase {

    /**
     * start moves forward while end stays on the last non-whitespace char. Inside a branch,
     * setting start to -1 marks a rejection.
     */
    public static final boolean isValidFloatLiteral(String s) {
        int end = s.length() - 1;
        int start;
        // skip surrounding whitespace
        for (start = 0; start <= end && s.charAt(start) <= ' '; start++) {
        }
        // Empty or all-whitespace text is rejected, and any char up to U+0020 counts as
        // whitespace.
        if (start > end) {
            return false;
        }
        for (; end > start && s.charAt(end) <= ' '; end--) {
        }
        if (s.charAt(start) == '+' || s.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        boolean hex = false;
        if (s.charAt(start) == '0') {
            int next = start + 1;
            if (next > end) {
                return true;
            }
            // OR-ing 0x20 lowercases an ASCII letter, so 0x and 0X both take the hexadecimal path.
            if ((s.charAt(next) | 0x20) == 'x') {
                start += 2;
                int pos;
                for (pos = start; pos <= end; pos++) {
                    char c = s.charAt(pos);
                    // Masking the difference to 16 bits turns chars below the base into large
                    // values, so one unsigned comparison tests each range. The loop stops at the
                    // first char that is not a hex digit.
                    if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntegerDigits = start != pos;
                if (pos <= end) {
                    boolean hasFractionDigits;
                    if (s.charAt(pos) == '.') {
                        pos++;
                        int fractionEnd;
                        for (fractionEnd = pos; fractionEnd <= end; fractionEnd++) {
                            char c = s.charAt(fractionEnd);
                            if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = pos != fractionEnd;
                        pos = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    // A hex mantissa needs a digit before or after the point, so 0x.p1 is
                    // rejected.
                    if (hasIntegerDigits || hasFractionDigits) {
                        start = pos;
                    } else {
                        start = -1;
                    }
                } else {
                    // a hexadecimal literal needs a binary exponent
                    start = -1;
                }
                // Text that ends inside the mantissa, as in 0x1.8, has no p exponent and is
                // rejected.
                if (start == -1 || start > end) {
                    return false;
                }
                hex = true;
            }
        }
        if (!hex) {
            int pos;
            for (pos = start; pos <= end && (s.charAt(pos) - '0' & 0xffff) < 10; pos++) {
            }
            boolean hasIntegerDigits = start != pos;
            if (pos > end) {
                start = pos;
            } else {
                boolean hasFractionDigits;
                if (s.charAt(pos) == '.') {
                    pos++;
                    for (start = pos; start <= end && (s.charAt(start) - '0' & 0xffff) < 10; start++) {
                    }
                    hasFractionDigits = pos != start;
                } else {
                    start = pos;
                    hasFractionDigits = false;
                }
                // With no digits at all, only NaN or Infinity may remain. Three or eight remaining
                // chars pick the candidate, and a match moves start past end so the text is
                // accepted.
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String special;
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || TextSearch.indexOf(s, special, start, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        int exponentPos = start + 1;
        int marker = s.charAt(start) | 0x20;
        // Example: in 1.5f the marker f has nothing after it and passes, while 1.5fx fails because
        // exponentPos is not past end.
        if (marker != (hex ? 'p' : 'e')) {
            // only a float or double type suffix may follow a decimal number
            return !hex && (marker == 'f' || marker == 'd') && exponentPos > end;
        }
        if (exponentPos > end) {
            return false;
        }
        if (s.charAt(exponentPos) == '+' || s.charAt(exponentPos) == '-') {
            exponentPos = start + 2;
            if (exponentPos > end) {
                return false;
            }
        }
        // Example: 12.5e-3f gets here with exponentPos on the 3. The loop stops on the f at end,
        // which the suffix check accepts.
        for (; exponentPos <= end && (s.charAt(exponentPos) - '0' & 0xffff) < 10; exponentPos++) {
        }
        if (exponentPos > end) {
            return true;
        }
        if (exponentPos == end) {
            int suffix = s.charAt(exponentPos) | 0x20;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }

    /**
     * Returns null both for text the checker rejects and when Double.parseDouble still throws
     * NumberFormatException on text the checker passed.
     */
    public static Double toDoubleOrNull(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        try {
            if (isValidFloatLiteral(string)) {
                return Double.parseDouble(string);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Returns null for empty text, a lone sign, any other first char below '0', a char
     * Character.digit rejects, or a value outside the int range.
     */
    public static Integer toIntOrNull(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        RadixChecks.check(10);
        int length = string.length();
        if (length == 0) {
            return null;
        }
        boolean negative = false;
        char charAt = string.charAt(0);
        // The positive bound is -Integer.MAX_VALUE, so negating the final sum cannot overflow. A
        // minus sign widens the bound to Integer.MIN_VALUE.
        int limit = -2147483647;
        int index = 0;
        if (Intrinsics.compare(charAt, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (charAt != '+') {
                if (charAt != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = true;
            }
            index = 1;
        }
        // multiplyLimit starts as a fixed bound nearer zero than limit / 10. The first time result
        // falls below it, the exact limit / 10 replaces it. A result below that exact bound means
        // the next multiply would pass limit.
        int multiplyLimit = -59652323;
        int result = 0;
        // accumulate negatively to cover the full range down to the minimum value
        while (index < length) {
            int digit = Character.digit(string.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < multiplyLimit) {
                if (multiplyLimit != -59652323) {
                    return null;
                }
                multiplyLimit = limit / 10;
                if (result < multiplyLimit) {
                    return null;
                }
            }
            int scaled = result * 10;
            // Example: for 2147483648 the last step compares scaled -2147483640 against limit + 8
            // = -2147483639, so the result is null. For -2147483648 the limit is
            // Integer.MIN_VALUE, the bound is -2147483640, and the value fits.
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
            index++;
        }
        // Digits were subtracted, so 12 builds -12, which is negated back unless a minus sign was
        // read.
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    /**
     * Uses the same steps as toIntOrNull on long values, with -Long.MAX_VALUE as the positive
     * bound and Long.MIN_VALUE after a minus sign.
     */
    public static Long toLongOrNull(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        RadixChecks.check(10);
        int length = string.length();
        if (length == 0) {
            return null;
        }
        long limit = -9223372036854775807L;
        int index = 0;
        boolean negative = false;
        char charAt = string.charAt(0);
        if (Intrinsics.compare(charAt, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (charAt == '+') {
                index = 1;
            } else if (charAt != '-') {
                return null;
            } else {
                index = 1;
                negative = true;
                limit = Long.MIN_VALUE;
            }
        }
        long multiplyLimit = -256204778801521550L;
        long result = 0;
        // accumulate negatively to cover the full range down to the minimum value
        while (index < length) {
            int digit = Character.digit(string.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < multiplyLimit) {
                if (multiplyLimit != -256204778801521550L) {
                    return null;
                }
                multiplyLimit = limit / 10;
                if (result < multiplyLimit) {
                    return null;
                }
            }
            long scaled = result * 10;
            long digitValue = (long) digit;
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
            index++;
        }
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
