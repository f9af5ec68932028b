/*
 * View holder for a poster item. It exposes views from a PosterItemBinding to its BaseCallback
 * parent and fills in the title and subtitle text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.view.RoundedImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends BaseCallback {
    public final PosterItemBinding binding;

    public ItemViewHolder(ItemEventListener listener, PosterItemBinding binding) {
        super(listener, 2);
        this.binding = binding;
    }

    @Override
    public final ImageView getPosterImage() {
        return (RoundedImageView) binding.posterImage;
    }

    @Override
    public final ConstraintLayout getRoot2() {
        ConstraintLayout root = binding.rootView;
        // checkNotNullExpressionValue throws a NullPointerException naming getRoot(...) if the
        // binding root is null, so callers never receive null.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final ImageView getThumbnail() {
        return binding.thumbnailImage;
    }

    @Override
    public final void bindTexts(String title, String subtitle) {
        // Sets both texts on every call. Passing null to a TextView's setText leaves it empty.
        PosterItemBinding binding = this.binding;
        ((TextView) binding.titleText).setText(title);
        binding.subtitleText.setText(subtitle);
    }
}
