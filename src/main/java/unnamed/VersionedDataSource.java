/*
 * Data source reporting a version range and dispatcher, with sync and fetch operations that take a
 * Continuation2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface VersionedDataSource {
    Integer getMinVersion();

    FlowBuilder getDispatcher();

    Integer getVersion();

    Object sync(Function2 function, Continuation2 continuation);

    Object fetch(Callback callback, Continuation2 continuation);
}
