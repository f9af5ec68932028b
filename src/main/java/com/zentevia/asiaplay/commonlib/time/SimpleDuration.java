package com.zentevia.asiaplay.commonlib.time;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A duration kept as seconds and nanoseconds, parsed from an ISO-8601 duration text.
 */
public final class SimpleDuration {

    /**
     * A constant for a duration of zero.
     */
    public static final SimpleDuration ZERO = new SimpleDuration(0, 0);

    /**
     * Group 1 is the overall sign, 2 days, 3 the whole time part from "T", 4 hours, 5 minutes, 6
     * seconds and 7 a fraction of up to nine digits. Each number may carry its own sign, and "."
     * or "," can start the fraction.
     */
    public static final Pattern ISO_PATTERN =
            Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)D)?" +
                            "(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?",
                    Pattern.CASE_INSENSITIVE);
    public static final BigInteger NANOS_PER_SECOND = BigInteger.valueOf(1000000000L);

    /**
     * Constructs an instance with the specified seconds and nanoseconds.
     *
     * @param seconds the length of the duration in seconds, positive or negative
     * @param nanos   the nanoseconds of the duration
     */
    public SimpleDuration(long seconds, long nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /**
     * Creates an instance of {@code SimpleDuration} using seconds and nanoseconds.
     *
     * @param seconds    the length of the duration in seconds, positive or negative
     * @param nanoAdjustment the nanosecond adjustment to the number of seconds, positive or negative
     * @return a {@code SimpleDuration}, not null
     * @throws ArithmeticException if numeric overflow occurs
     */
    public static SimpleDuration ofSecondsAndNanos(long seconds, long nanoAdjustment) {
        // floor division and floor modulus of the nanoseconds by one second
        long extraSeconds = nanoAdjustment / 1000000000L;
        // This rounds toward negative infinity, so the remainder lies in [0, 999,999,999]. For
        // example, -1 gives extraSeconds -1 and nanos 999,999,999. The XOR test is true exactly
        // when nanoAdjustment is negative.
        if ((nanoAdjustment ^ 1000000000L) < 0 && extraSeconds * 1000000000L != nanoAdjustment) {
            extraSeconds--;
        }
        long secs = addExact(seconds, extraSeconds);
        int nos = (int) (nanoAdjustment - extraSeconds * 1000000000L);
        // When both parts are zero, the shared ZERO is returned.
        if ((secs | nos) == 0) {
            return ZERO;
        } else {
            return new SimpleDuration(secs, nos);
        }
    }

    public static long addExact(long x, long y) {
        final long r = x + y;
        // Overflow happened only if both operands share a sign that the result lacks.
        if ((((x ^ r) & (y ^ r)) < 0)) {
            throw new ArithmeticException("long overflow");
        }
        return r;
    }

    /**
     * Returns t times scale, or 0 when t is null (an absent group). Non-numeric text or overflow
     * becomes CustomDurationParseException.
     */
    public static long parseScaled(int scale, String t) {
        if (t == null) {
            return 0;
        }
        try {
            // scale can be 1/60/3600/86400
            long parsed = Long.parseLong(t);
            long multiplier = scale;
            long val = parsed * multiplier;
            // When both magnitudes fit in 31 bits the product cannot overflow, so the division
            // check is skipped.
            if ((Math.abs(parsed) | Math.abs(multiplier)) >>> 31 != 0 &&
                    ((multiplier != 0 && val / multiplier != parsed) || (parsed == Long.MIN_VALUE && multiplier == -1))) {
                throw new ArithmeticException("long overflow");
            }
            return val;
        } catch (NumberFormatException | ArithmeticException ex) {
            throw new CustomDurationParseException("Text cannot be parsed to a Duration:");
        }
    }

    public static SimpleDuration ofSignedParts(boolean negate, long days, long hours, long minutes, long seconds, int nanos) {
        // Any overflow here throws ArithmeticException, which parse reports as a parse error.
        long totalSeconds = addExact(days, addExact(hours, addExact(minutes, seconds)));

        // Negating the exact decimal value keeps the nanos non-negative. For example, 1s +
        // 500,000,000ns becomes -2s + 500,000,000ns.
        if (negate) {
            SimpleDuration unnegated = ofSecondsAndNanos(totalSeconds, nanos);
            BigDecimal decimalSeconds = BigDecimal.valueOf(unnegated.seconds);
            decimalSeconds = decimalSeconds.add(BigDecimal.valueOf(unnegated.nanos, 9));
            BigDecimal negated = decimalSeconds.multiply(
                    BigDecimal.valueOf(-1L)
            );

            int scale = 9;
            BigInteger nanosBigInteger = negated
                    .movePointRight(scale)
                    .toBigIntegerExact();

            BigInteger[] divideAndRemainder = nanosBigInteger.divideAndRemainder(NANOS_PER_SECOND);
            // The whole seconds must fit in a long.
            if (divideAndRemainder[0].bitLength() > 63) {
                throw new ArithmeticException("Exceeds capacity of Duration: " + nanosBigInteger);
            }

            return ofSecondsAndNanos(divideAndRemainder[0].longValue(), divideAndRemainder[1].intValue());
        } else {
            return ofSecondsAndNanos(totalSeconds, nanos);
        }
    }

    /**
     * Obtains a {@code SimpleDuration} from an ISO-8601 duration text such as {@code PnDTnHnMn.nS},
     * with days considered to be exactly 24 hours.
     * An optional leading sign negates the whole duration.
     *
     * @param text the text to parse, not null
     * @return the parsed duration, not null
     * @throws CustomDurationParseException if the text cannot be parsed
     */
    public static SimpleDuration parse(CharSequence text) {
        Matcher matcher = ISO_PATTERN.matcher(text);
        // A bare "T" with no fields after it is rejected. "P" alone falls through to the final
        // throw.
        if (matcher.matches() && !"T".equals(matcher.group(3))) {
            // Check whether there is a negative duration or not.
            boolean negate = "-".equals(matcher.group(1));
            String dayMatch = matcher.group(2);
            String hourMatch = matcher.group(4);
            String minuteMatch = matcher.group(5);
            String secondMatch = matcher.group(6);
            String fractionMatch = matcher.group(7);
            if (dayMatch != null || hourMatch != null || minuteMatch != null || secondMatch != null) {
                // Days count as exactly 86,400 seconds.
                long daysAsSecs = parseScaled(86400, dayMatch);
                long hoursAsSecs = parseScaled(3600, hourMatch);
                long minutesAsSecs = parseScaled(60, minuteMatch);
                long seconds = parseScaled(1, secondMatch);
                int nanos = 0;

                // The fraction takes the sign of the seconds.
                boolean zeroOrPositiveSeconds = (seconds >= 0 && (secondMatch == null || secondMatch.charAt(0) != '-')) ? true : false;
                int nanoOffsetDigits = 9;
                if (fractionMatch != null && fractionMatch.length() != 0) {
                    try {
                        // The fraction is right-padded to nine digits: "5" gives 500,000,000 nanos
                        // and "123" gives 123,000,000.
                        nanos = Integer.parseInt((fractionMatch + "000000000").substring(0, nanoOffsetDigits));
                        if (! zeroOrPositiveSeconds) {
                            nanos *= -1;
                        }
                    } catch (NumberFormatException | ArithmeticException ex) {
                        throw new CustomDurationParseException("Text cannot be parsed to a Duration: fraction");
                    }
                }
                try {
                    return ofSignedParts(negate, daysAsSecs, hoursAsSecs, minutesAsSecs, seconds, nanos);
                } catch (ArithmeticException ex) {
                    throw new CustomDurationParseException("Text cannot be parsed to a Duration: overflow");
                }
            }
        }
        throw new CustomDurationParseException("Text cannot be parsed to a Duration");
    }

    public static class CustomDurationParseException extends RuntimeException {

        /**
         * Creates a new exception with the given message.
         *
         * @param message The exception message.
         */
        public CustomDurationParseException(String message) {
            super(message);
        }
    }

    /**
     * The number of seconds of this duration.
     */
    public final long seconds;
    /**
     * The number of nanoseconds of this duration.
     */
    public final long nanos;
}
