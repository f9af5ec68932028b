/*
 * Value holder that pairs a ticket info list with a total count; equality, hashing and the
 * readable string all use both fields.
 */
package unnamed;

import java.util.List;

public final class HotPickTicketDisplayTotalInfo {
    public final long totalCount;

    public final Object ticketInfoList;

    public HotPickTicketDisplayTotalInfo(List list, long j) {
        this.totalCount = j;
        this.ticketInfoList = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotPickTicketDisplayTotalInfo)) {
            return false;
        }
        HotPickTicketDisplayTotalInfo hotPickTicketDisplayTotalInfo = (HotPickTicketDisplayTotalInfo) obj;
        if (this.totalCount != hotPickTicketDisplayTotalInfo.totalCount || !this.ticketInfoList.equals(hotPickTicketDisplayTotalInfo.ticketInfoList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long totalCount = this.totalCount;
        // Folds the long into an int by XORing its high and low halves, then multiplies that by 31
        // and adds the list hash. For example, totalCount 5 contributes 155.
        return this.ticketInfoList.hashCode() + (int) (totalCount ^ totalCount >>> 32) * 31;
    }

    @Override
    public String toString() {
        return "HotPickTicketDisplayTotalInfo(totalCount=" + this.totalCount + ", ticketInfoList=" + this.ticketInfoList + ')';
    }
}
