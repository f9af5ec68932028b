/*
 * Forwards a view click to the presenter's handler with the bound item's value; the item is
 * captured at construction, so every click reports that same item.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener2 implements View.OnClickListener {
    public final ItemHolder item;
    public final ItemActions presenter;

    public ClickActionListener2(ItemActions itemActions, ItemHolder itemHolder) {
        this.presenter = itemActions;
        this.item = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.presenter.handler.handle(this.item.value);
    }
}
