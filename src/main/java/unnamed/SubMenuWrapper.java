/*
 * Pairs BaseMenu with the SubMenu interface. Each of the nine SubMenu header, icon and item
 * methods here ends in throw null, which raises NullPointerException, so only the menu behavior
 * inherited from BaseMenu is usable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends BaseMenu implements SubMenu {
    public SubMenuWrapper(Context context, MenuCompat menuCompat) {
        // context and menuCompat go to BaseMenu unchanged; this class holds no state of its own.
        super(context, menuCompat);
    }

    @Override // android.view.SubMenu
    public final void clearHeader() {
        throw null;
    }

    @Override // android.view.SubMenu
    public final MenuItem getItem() {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(int i) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(int i) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderView(View view) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(int i) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(Drawable drawable) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(CharSequence charSequence) {
        throw null;
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(Drawable drawable) {
        throw null;
    }
}
