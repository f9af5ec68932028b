package unnamed;

import android.view.SubMenu;

/**
 * Joins hm8 with the platform SubMenu type and declares no members itself.
 */
public interface SubMenuWrapper2 extends hm8, SubMenu {
}
