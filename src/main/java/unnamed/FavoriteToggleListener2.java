/*
 * Reacts to a boolean result on the item page: on true it posts a DrawerEvent for the initial
 * program as a movie, carrying whether the favorite button is tagged as favorite, and then unlocks
 * the favorite button.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class FavoriteToggleListener2 implements LiveDataObserver {
    public final GenericItemPageFragment fragment;

    public FavoriteToggleListener2(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        GenericItemPageFragment fragment = this.fragment;
        if (bool != null) {
            if (bool.booleanValue()) {
                // When initialProgram is absent this returns here, before the unlock at the end.
                if (fragment.initialProgram == null) {
                    return;
                }
                Object tag = fragment.favoriteButton.getTag(R.id.tag_itempage_is_favorite);
                // A missing tag, or any value other than Boolean.TRUE, posts false.
                if (tag != null && tag.equals(Boolean.TRUE)) {
                    fragment.eventBus.post(
                            new DrawerEvent(fragment.initialProgram.id, GenericResourceType.MOVIE.getType(), true));
                } else {
                    fragment.eventBus.post(
                            new DrawerEvent(fragment.initialProgram.id, GenericResourceType.MOVIE.getType(), false));
                }
            }
        }

        // Also reached for null and false results, which post nothing.
        ClickBlocker.releaseLockClickable(fragment.favoriteButton);
    }
}
