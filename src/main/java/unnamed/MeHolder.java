/*
 * A mutable box holding one Me instance, null until assigned.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.Me;

public final class MeHolder {
    public Me me;
}
