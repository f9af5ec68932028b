/*
 * Adapts a DropShadowEffect binding to the BaseCallback view accessors, casting its image, badge,
 * root and text fields to their view types and passing 2 to the parent constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRowHolder extends BaseCallback {

    public final DropShadowEffect binding;

    public ImageRowHolder(HolderParent rootParent, DropShadowEffect binding) {
        super(rootParent, 2);
        this.binding = binding;
    }

    @Override
    public final ImageView getImageView() {
        return (ImageView) this.binding.image;
    }

    @Override
    public final ConstraintLayout getRootLayout() {
        ConstraintLayout root = (ConstraintLayout) this.binding.root;
        // Throws NullPointerException naming getRoot(...) when the binding has no root, instead of
        // returning null.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final ImageView getBadgeView() {
        return (ImageView) this.binding.badge;
    }

    @Override
    public final void setTitles(String primary, String secondary) {
        // primary goes to the title view and secondary to the subtitle view.
        DropShadowEffect b = this.binding;
        ((TextView) b.title).setText(primary);
        ((TextView) b.subtitle).setText(secondary);
    }
}
