/*
 * Decides what the item-page preview does next: when position has reached the playlist's last item
 * it switches the UI to ContentCompleted; otherwise it optionally prepares the stored PlayRequest
 * and then plays that position.
 */
package unnamed;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;
import kotlin.Unit;

public final class PreviewSeekCallback implements Callback {
    public final ItemPagePreviewPlayerUIController uiController;
    public final int position;
    public final PlayRequest playRequest;

    public PreviewSeekCallback(
            ItemPagePreviewPlayerUIController uiController, int position, PlayRequest playRequest) {
        this.uiController = uiController;
        this.position = position;
        this.playRequest = playRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument.
        boolean needsPrepare = (Boolean) obj;
        ItemPagePreviewPlayerUIController uiController = this.uiController;
        int position = this.position;
        int itemCount;
        // A value of -1 for either position or itemCount skips the end check and goes to play.
        // Example: with 5 items, position 4 gives 4 >= 4 and completes, while position 3 plays, so
        // the last index itself is never played here.
        if (position != -1 && (itemCount = uiController.playbackController.playlist.itemCount) != -1 && position >= itemCount - 1) {
            // Reached the end, show content completed UI
            uiController.uiStateController.setUiState(UIState.ContentCompleted);
        } else {
                if (needsPrepare) {
                    // Prepare the request before playing
                    uiController.prepare(this.playRequest);
                }
                uiController.play(position);
            }
        return Unit.INSTANCE;
    }
}
