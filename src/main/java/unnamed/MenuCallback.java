/*
 * Receives two events from appcompat's menu classes: an item action request and a click on a
 * MenuItem.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {

    void onMenuItemActionRequest(androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item);

    void onMenuItemClicked(androidx.appcompat.view.menu.f menu, MenuItem menuItem);
}
