/*
 * Holds one programme-guide entry: a title plus start and end times, each kept either as a boxed
 * epoch-millisecond value or as a date string. The getters fill a missing millisecond value lazily
 * by parsing the matching string and storing the result back into the public field, so later calls
 * skip the parse. Equality, hashing and toString read the raw fields, so their results can change
 * once a getter has cached a value.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class EpgDataModel {
    public final String title;
    public Long startDate;
    public Long endDate;
    public final String startDateString;
    public final String endDateString;

    // bits of defaultsMask mark the arguments that fall back to null
    public EpgDataModel(String title, Long startDate, Long endDate, String startDateString, String endDateString, int defaultsMask) {
        // Bit 1 is never checked, so title is always taken as given; a mask of 6, for example,
        // nulls both Long times but keeps both strings.
        Long start = (defaultsMask & 2) != 0 ? null : startDate;
        Long end = (defaultsMask & 4) != 0 ? null : endDate;
        String startString = (defaultsMask & 8) != 0 ? null : startDateString;
        String endString = (defaultsMask & 0x10) != 0 ? null : endDateString;
        this.title = title;
        this.startDate = start;
        this.endDate = end;
        this.startDateString = startString;
        this.endDateString = endString;
    }

    /**
     * Returns the end time in epoch milliseconds. With nothing cached it parses endDateString and
     * caches 0 when parsing yields null, so an unparseable string is parsed only once and then
     * reads as 0.
     */
    public final long getEndDate() {
        if (this.endDate == null) {
            Date parseDate = ParseDateUtils.parseDate(this.endDateString);
            this.endDate = parseDate == null ? Long.valueOf(0L) : Long.valueOf(parseDate.getTime());
        }
        Long l = this.endDate;
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    /**
     * Same lazy parse-and-cache as getEndDate, applied to the start time.
     */
    public final long getStartDate() {
        if (this.startDate == null) {
            Date parseDate = ParseDateUtils.parseDate(this.startDateString);
            this.startDate = parseDate == null ? Long.valueOf(0L) : Long.valueOf(parseDate.getTime());
        }
        Long l = this.startDate;
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpgDataModel)) {
            return false;
        }
        EpgDataModel epgDataModel = (EpgDataModel) o;
        if (Intrinsics.areEqual(this.title, epgDataModel.title) && Intrinsics.areEqual(this.startDate, epgDataModel.startDate) && Intrinsics.areEqual(this.endDate, epgDataModel.endDate) && Intrinsics.areEqual(this.startDateString, epgDataModel.startDateString) && Intrinsics.areEqual(this.endDateString, epgDataModel.endDateString)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the five fields with the multiplier 31, counting each null field as 0. The cached
        // Longs take part, so the hash can differ before and after a getter call.
        int titleHash = this.title.hashCode() * 31;
        int endDateStringHash = 0;
        Long start = this.startDate;
        int withStartDate = (titleHash + (start == null ? 0 : start.hashCode())) * 31;
        Long end = this.endDate;
        int withEndDate = (withStartDate + (end == null ? 0 : end.hashCode())) * 31;
        String startString = this.startDateString;
        int withStartDateString = (withEndDate + (startString == null ? 0 : startString.hashCode())) * 31;
        String endString = this.endDateString;
        if (endString != null) {
            endDateStringHash = endString.hashCode();
        }
        return withStartDateString + endDateStringHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        String title = this.title;
        Long start = this.startDate;
        Long end = this.endDate;
        String startString = this.startDateString;
        String endString = this.endDateString;
        StringBuilder sb = new StringBuilder("EPGDataModel(title=");
        sb.append(title);
        sb.append(", _startDate=");
        sb.append(start);
        sb.append(", _endDate=");
        sb.append(end);
        sb.append(", startDateString=");
        sb.append(startString);
        sb.append(", endDateString=");
        return sb.append(endString).append(")").toString();
    }
}
