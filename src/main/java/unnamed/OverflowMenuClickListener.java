/*
 * A click listener that turns a click into a menu selection. The constructor builds a
 * SimpleMenuItem with the context of wrapper.a and the title wrapper.h. onClick hands that item to
 * the Window.Callback held in wrapper.k.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class OverflowMenuClickListener implements View.OnClickListener
{
    public final androidx.appcompat.widget.d wrapper;
    public final SimpleMenuItem menuItem;
    
    public OverflowMenuClickListener(final androidx.appcompat.widget.d wrapper) {
        this.wrapper = wrapper;
        final Context context = wrapper.a.getContext();
        final CharSequence h = wrapper.h;
        final SimpleMenuItem menuItem2 = new SimpleMenuItem();
        // The item is built once here, so reassigning wrapper.h later does not change its title.
        menuItem2.numericModifiers = 4096;
        menuItem2.alphabeticModifiers = 4096;
        menuItem2.iconTintList = null;
        menuItem2.iconTintMode = null;
        menuItem2.hasIconTint = false;
        menuItem2.hasIconTintMode = false;
        menuItem2.flags = 16;
        menuItem2.context = context;
        menuItem2.title = h;
        this.menuItem = menuItem2;
    }
    
    @Override
    public final void onClick(final View view) {
        final androidx.appcompat.widget.d wrapper = this.wrapper;
        final Window.Callback k = wrapper.k;
        // The selection is sent with id 0 only when wrapper.k is non-null and wrapper.l is true;
        // otherwise the click is ignored.
        if (k != null && wrapper.l) {
            k.onMenuItemSelected(0, this.menuItem);
        }
    }
}
