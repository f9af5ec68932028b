/*
 * Abstract source of a context, a name, and primary and secondary service components.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceComponents {
    public abstract Context getContext();

    public abstract String getName();

    public abstract ServiceComponent getPrimary();

    public abstract ServiceComponent getSecondary();
}
