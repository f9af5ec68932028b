/*
 * Adds nothing to BaseAdapter2 beyond declaring ProtoDataSource; it passes the ProtoMessage
 * straight to the superclass constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class WrappedClientImpl extends BaseAdapter2 implements ProtoDataSource {
    public WrappedClientImpl(@NonNull ProtoMessage msg) {
        super(msg);
    }
}
