/*
 * Supplies the two values a title-and-message callback requires, read from the payload map under
 * PT_TITLE and then PT_MSG. A missing or null entry makes checkNotNull throw, and the list keeps
 * the title-then-message order.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TitleMessageParams extends BaseCallback {
    public TitleMessageParams(Map map) {
        super(map);
    }

    @Override
    public final List<ParamValue<? extends Object>> requiredValues() {
        Object[] values = new ParamValue[2];
        Map map = (Map) this.payload;
        Object title = map.get("PT_TITLE");
        Intrinsics.checkNotNull(title);
        // The values must be ParamValue instances, or storing them in this array throws
        // ArrayStoreException.
        values[0] = title;
        Object message = map.get("PT_MSG");
        Intrinsics.checkNotNull(message);
        values[1] = message;
        return CollectionUtilsKt.listOf(values);
    }
}
