/*
 * Record of a rating reminder for a user: a version, reminder and dismissal counts, and a start
 * date. DeferredTask3 fills one and stores it through ratingRemindDao.
 */
package unnamed;

public final class RatingRemindInfo {
    public String uid;
    public int lastHappenVersion;
    public int remindCount;
    public String beginHappenDate;

    public int dismissCount = 0;

    @Override
    public final String toString() {
        // Prints uid and beginHappenDate in quotes; dismissCount is not included.
        return new StringBuilder()
                .append("RatingRemind")
                .append("{")
                .append("uid='")
                .append(uid)
                .append('\'')
                .append(", remindCount=")
                .append(remindCount)
                .append(", lastHappenVersion=")
                .append(lastHappenVersion)
                .append(", beginHappenDate=")
                .append("'")
                .append(beginHappenDate)
                .append("'")
                .append('}')
                .toString();
    }
}
