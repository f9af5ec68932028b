/*
 * Reacts to a boolean change on a series page. On true it posts a favorite event for the series,
 * carrying the flag stored on the favorite button's tag. On every path it then releases the
 * button's click lock.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class FavoriteToggleListener implements ChangeObserver {
    public final GenericSeriesItemPageFragment fragment;

    public FavoriteToggleListener(GenericSeriesItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        GenericSeriesItemPageFragment fragment = this.fragment;
        // Null and false post nothing but still reach the unlock below.
        if (bool != null) {
            if (bool.booleanValue()) {
                // Reports the favorite state currently stored on the button's tag
                Object tag = fragment.favoriteButton.getTag(R.id.tag_itempage_is_favorite);
                // Only a tag equal to Boolean.TRUE counts; a missing tag or any other value posts
                // false.
                if (tag != null && tag.equals(Boolean.TRUE)) {
                    fragment.favoriteEvents.post(new DrawerEvent(fragment.seriesItem.id, GenericResourceType.SERIES.getType(), true));
                } else {
                    fragment.favoriteEvents.post(new DrawerEvent(fragment.seriesItem.id, GenericResourceType.SERIES.getType(), false));
                }
            }
        }
        // Reached on every path, so each change releases the click lock on the button.
        ClickBlocker.releaseLockClickable(fragment.favoriteButton);
    }
}
