/*
 * Value object of five nullable strings, with field-by-field equality and a hash built from the
 * same five fields.
 */
package unnamed;

import java.util.Objects;

public final class StringQuintuple {
    public final String firstPart;
    public final String secondPart;
    public final String thirdPart;
    public final String fourthPart;
    public final String fifthPart;

    public StringQuintuple(String firstPart,String secondPart,String
            thirdPart,String fourthPart,String fifthPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
        this.fourthPart = fourthPart;
        this.fifthPart = fifthPart;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null; each part is compared with Objects.equals, so two null
        // parts count as equal.
        if (!(object instanceof StringQuintuple)) {
            return false;
        }
        StringQuintuple tuple = (StringQuintuple) object;
        if (Objects.equals(firstPart, tuple.firstPart)
                && Objects.equals(secondPart, tuple.secondPart)
                && Objects.equals(thirdPart, tuple.thirdPart)
                && Objects.equals(fourthPart, tuple.fourthPart)
                && Objects.equals(fifthPart, tuple.fifthPart)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        String tfirstPart = firstPart;
        int result = (tfirstPart != null ? tfirstPart.hashCode() : 0);

        // 31*(527+h1) equals 31*(31*17+h1), so this is the usual seed-17, multiplier-31 hash, with
        // each later part multiplied in by 31 and added and null parts counting as 0. For example,
        // five nulls give 17*31^5 = 486695567; longer strings may overflow int and wrap.
        result = 31 * (527 + result);
        tfirstPart = secondPart;
        result += (tfirstPart != null ? tfirstPart.hashCode() : 0);
        result *= 31;
        tfirstPart = thirdPart;
        result += (tfirstPart != null ? tfirstPart.hashCode() : 0);
        result *= 31;
        tfirstPart = fourthPart;
        result += (tfirstPart != null ? tfirstPart.hashCode() : 0);

        result *= 31;
        tfirstPart = fifthPart;
        return result + (tfirstPart != null ? tfirstPart.hashCode() : 0);
    }
}
