/*
 * Concrete work request: its nested Builder makes a BasicWorkRequest from the builder's state, and
 * its constructor passes the id, spec and tag set straight to WorkRequestBase.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class BasicWorkRequest extends WorkRequestBase {

    public static final class Builder extends WorkRequestBase.Builder {

        @Override
        public final WorkRequestBase build() {
            return new BasicWorkRequest(UUID, localSpec, localTags);
        }

        public Builder(Class workerClass) {
            super(workerClass);
        }
    }

    public BasicWorkRequest(UUID id, RequestSpec spec, Set tags) {
        super(id, spec, tags);
    }
}
