/*
 * Callbacks a playlist UI sends to save an item with a visibility and params, change an item's
 * visibility, open an item or remove one.
 */
package unnamed;

import com.zentevia.asiaplay.model.social.PlayListUIModel;

public interface PlayListActionListener {
    void onItemSaved(PlayListUIModel uiModel, boolean isPublic, PlaylistParams params);
    void onItemVisibilityChanged(PlayListUIModel uiModel, boolean isPublic);
    void onItemOpen(PlayListUIModel uiModel);
    void onItemRemove(PlayListUIModel uiModel);
}
