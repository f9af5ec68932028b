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
        long j = this.startTime;
        long j2 = this.endTime;
        // True when the programme starts in [start, end), ends in (start, end], or spans the whole
        // window. With a window of 100–200, 50–100 gives false and 150–300 gives true.
        return (j <= startDate && startDate < j2) || (j + 1 <= endDate && endDate <= j2) || (startDate < j && endDate > j2);
    }
}
