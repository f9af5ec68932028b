/*
 * Extends e61 with one method, i, whose declared return type is android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;

public interface z96 extends e61 {

    Path i();
}
