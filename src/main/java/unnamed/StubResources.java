/*
 * Resources subclass built by passing null to the Resources constructor; it is protected, so only
 * subclasses create it.
 */
package unnamed;

import android.content.res.Resources;

public class StubResources extends Resources {
    protected StubResources() {
        super(null);
    }
}
