/*
 * Binding for a layout whose root is a FrameLayout. The constructor accepts the text, image and
 * container views but keeps only the root reference.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentRootBinding {

    public final FrameLayout root;

    public FragmentRootBinding(FrameLayout root, CPTextView firstText, ConstraintLayout contentLayout, CPTextView secondText, AppCompatImageView firstImage, CPTextView thirdText, AppCompatImageView secondImage) {
        this.root = root;
    }
}
