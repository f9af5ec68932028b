/*
 * Closed set of load states: Idle and Loading carry no data, GraphQlFailure holds the GraphQL
 * error payload, and Failure holds the thrown exception.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public abstract class LoadResult {

    public static final class Idle extends LoadResult {
    }

    public static final class Loading extends LoadResult {
    }

    public static final class GraphQlFailure extends LoadResult {
        public final GqlBaseErrors errors;

        public GraphQlFailure(GqlBaseErrors errors) {
            this.errors = errors;
        }
    }

    public static final class Failure extends LoadResult {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
