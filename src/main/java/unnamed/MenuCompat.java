/*
 * Marker type: a Menu that adds no members of its own.
 */
package unnamed;

import android.view.Menu;

public interface MenuCompat extends Menu {}
