package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Forwards the updated meta, marks it SUCCESSFUL, then calls the next handler, so that handler
 * already sees the successful status.
 */
public final class MetaUpdateHandler implements g53 {
    public final MetaClient client;
    public final g53 next;

    public MetaUpdateHandler(MetaClient client, g53 callback) {
        this.client = client;
        this.next = callback;
    }

    @Override
    public final Object a(Object obj) {
        ColorPair meta = (ColorPair) obj;
        Intrinsics.checkNotNullParameter(meta, "meta");
        LinkedHashSet cache = MetaClient.cache;
        MetaClient client = this.client;
        // The updater gets the incoming meta plus a new pair built from the client's current first
        // and second values.
        MetaClient.updater.update(meta, new ColorPair(client.first, client.second));
        MetaClient.setStatus(meta, MetaStatus.SUCCESSFUL);
        this.next.a(meta);
        return Unit.INSTANCE;
    }
}
