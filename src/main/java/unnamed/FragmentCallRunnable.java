/*
 * A Runnable that, by kind, either rebinds a carousel's current item (kind 0) or dismisses a
 * thematic fragment's loading dialog (any other kind). It casts target to the type each case
 * needs.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.ThematicFragment;

public final class FragmentCallRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    
    public FragmentCallRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((HotPickCarousel)this.target).bindCurrentItem();
                break;
            }
            default: {
                ((ThematicFragment)this.target).dismissLoadingDialog();
                break;
            }
        }
    }
}
