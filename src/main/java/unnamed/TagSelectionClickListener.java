/*
 * Handles a click on the profile editor's avatar. When the binding's root view is tagged as
 * loaded, it lists the fragment's avatar actions by label in a bottom sheet, and a selection runs
 * the matching action's function. When the tag is absent, false or not a Boolean, it goes straight
 * to the crop-image page.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.databinding.FragmentSocialProfileEditorBinding;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.widget.CPBottomSheet;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagSelectionClickListener implements View.OnClickListener {

    public final FragmentSocialProfileEditorBinding binding;
    public final SocialProfileEditorFragment fragment;

    public TagSelectionClickListener(FragmentSocialProfileEditorBinding tagBinding, SocialProfileEditorFragment socialProfileEditorFragment) {
        this.binding = tagBinding;
        this.fragment = socialProfileEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        Object tag = this.binding.getRoot().getTag(R.id.tag_loaded);
        // A missing tag or a non-Boolean tag both count as not loaded, so the click falls through
        // to launchCropImage.
        Boolean bool = tag instanceof Boolean ? (Boolean) tag : null;
        boolean loaded = bool != null ? bool.booleanValue() : false;
        SocialProfileEditorFragment socialProfileEditorFragment = this.fragment;
        if (loaded) {
            ArrayList<Pair<String, Function0<Unit>>> actions = socialProfileEditorFragment.getAvatarActions();
            // Labels are added in the same order as the actions, so the index the sheet reports
            // maps back to the same pair. With actions [upload, delete], picking index 1 runs
            // delete's function.
            ArrayList labels = new ArrayList(actions.size());
            int size = actions.size();
            for (int i = 0; i < size; i++) {
                Object first = actions.get(i).getFirst();
                // A pair with a null label throws here, before any sheet is built.
                Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
                labels.add((String) first);
            }
            // Selections in the sheet are handed back to the fragment through this dispatcher.
            // (The picked action runs: upload opens the crop page, delete asks first.)
            CPBottomSheet bottomSheet = new CPBottomSheet(labels, index -> {
                actions.get(index).getSecond().invoke();
                return Unit.INSTANCE;
            });
            FragmentActivity activity = socialProfileEditorFragment.requireActivity();
            // When the state is saved, the sheet is built but not shown, and the click does nothing.
            if (activity.getSupportFragmentManager().isStateSaved()) {
                return;
            } else {
                bottomSheet.show(activity.getSupportFragmentManager(), "CPBottomSheet");
                return;
            }
        }
        // Reached only when the loaded tag is not true. Without images loaded there is nothing to
        // choose from, so cropping starts directly.
        socialProfileEditorFragment.launchCropImage();
    }
}
