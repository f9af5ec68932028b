/*
 * Holds a GraphQL call outcome: its errors, its value, and a flag that tells whether a value was
 * present.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public final class GqlResult<T> {
    public GqlBaseErrors errors;
    public boolean hasValue;
    public T value;
}
