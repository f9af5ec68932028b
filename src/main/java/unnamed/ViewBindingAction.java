/*
 * Two-argument function whose behaviour depends on kind. Kind 0 is an animation callback that
 * makes a controller's preview items visible. Any other kind inflates a player panel tab view from
 * an icon resource and a title. The receiver is cast to a different type per kind, so the kind and
 * receiver given to the constructor must match.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewBindingAction implements Function2 {
    public final int kind;
    public final Object receiver;

    public ViewBindingAction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.receiver;
        switch (i) {
            // Both arguments must be non-null but are not read. Visibility 0 is View.VISIBLE,
            // applied to a one-element set holding the owner's preview items.
            case 0:
                ItemPagePreviewPlayerUIController.ControlVisibilityController controlVisibilityController = (ItemPagePreviewPlayerUIController.ControlVisibilityController) obj3;
                View view = (View) obj;
                Animator animator = (Animator) obj2;
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                Intrinsics.checkNotNullParameter(animator, "<unused var>");
                controlVisibilityController.setViewVisibility(0, MediaUtils.singletonSet(controlVisibilityController.getOwner().config.previewItems));
                return Unit.INSTANCE;
            // The first argument is an Integer drawable resource and the second a non-null String
            // title. The layout is inflated without attaching it to a parent.
            default:
                LayoutInflater layoutInflater = (LayoutInflater) obj3;
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                List<IntRange2> list = LiveTVPlayerActivity.portraitAngleRanges;
                Intrinsics.checkNotNullParameter(str, "title");
                View inflated = layoutInflater.inflate(com.zentevia.asiaplay.R.layout.layout_tab_channel_player_panel, null, false);
                // i2 records which id is being looked up, so a missing view makes the exception
                // name that id: the icon first, then the title.
                int i2 = com.zentevia.asiaplay.R.id.tabIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, com.zentevia.asiaplay.R.id.tabIcon);
                if (imageView != null) {
                    i2 = com.zentevia.asiaplay.R.id.tabTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflated, com.zentevia.asiaplay.R.id.tabTitle);
                    if (textView != null) {
                        // The root is returned as the tab view only once both children exist; the
                        // cast requires a ConstraintLayout at the layout root.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                        imageView.setImageResource(intValue);
                        textView.setText(str);
                        return constraintLayout;
                    }
                }
                String resourceName = inflated.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
