/*
 * Callback that applies a successful meta result: it updates meta with a pair built from the
 * client's first and second values, marks it SUCCESSFUL, then forwards it to next.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MetaUpdateHandler implements Function1 {
    public final MetaClient client;
    public final Function1 next;

    public MetaUpdateHandler(MetaClient client, Function1 callback) {
        this.client = client;
        this.next = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorPair meta = (ColorPair) obj;
        // A null meta throws here before any shared state changes.
        Intrinsics.checkNotNullParameter(meta, "meta");
        LinkedHashSet cache = MetaClient.cache;
        MetaClient client = this.client;
        MetaClient.updater.update(meta, new ColorPair(client.first, client.second));
        MetaClient.setStatus(meta, MetaStatus.SUCCESSFUL);
        this.next.invoke(meta);
        return Unit.INSTANCE;
    }
}
