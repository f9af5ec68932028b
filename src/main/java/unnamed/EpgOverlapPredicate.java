package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpgOverlapPredicate implements Function1 {
    public final long startTime;
    public final long endTime;

    public EpgOverlapPredicate(long startMillis, long endMillis) {
        this.startTime = startMillis;
        this.endTime = endMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        EpgDataModel epgDataModel = (EpgDataModel) obj;
        Intrinsics.checkNotNullParameter(epgDataModel, "epg");
        long startDate = epgDataModel.getStartDate();
        long endDate = epgDataModel.getEndDate();
        long start = this.startTime;
        long end = this.endTime;
        // True when the programme starts in [start, end), ends in (start, end], or spans the whole
        // window. With a window of 100–200, 50–100 gives false and 150–300 gives true.
        return (start <= startDate && startDate < end) || (start + 1 <= endDate && endDate <= end) || (startDate < start && endDate > end);
    }
}
