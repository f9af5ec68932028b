/*
 * Immutable value made of a year, month and day, whose equality, hash and text form all use the
 * three fields.
 */
package unnamed;

public final class Birthday {
    public final int year;
    public final int month;
    public final int day;

    public Birthday(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Birthday)) {
            return false;
        } else {
            Birthday birthday = (Birthday)obj;
            if (this.year != birthday.year) {
                return false;
            } else if (this.month != birthday.month) {
                return false;
            } else {
                return this.day == birthday.day;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses multiplier 31 for each field, so 2000, 1, 2 gives (2000*31+1)*31+2 = 1922033, and
        // equal birthdays always hash alike.
        return (this.year * 31 + this.month) * 31 + this.day;
    }

    @Override
    public final String toString() {
        return AppCallbacks.appendIntAndString(StringConcatenator.concat("Birthday(year=", ", month=", ", day=", this.year, this.month), this.day, ")");
    }
}
