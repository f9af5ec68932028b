/*
 * Handles the end of an item-page preview playback. When no full-screen controller is set, it
 * either replays the preview and spends one auto-play credit, or, once no credits remain, sends an
 * ItemAutoPlayEnd analytics event. Both paths reset the status controller's three flags to false.
 * It returns Unit, so it can serve as a callback with no result.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import kotlin.Unit;

public final class AutoPlayEndFunction implements Supplier {
    public final ItemPagePreviewManager host;

    public AutoPlayEndFunction(ItemPagePreviewManager host) {
        this.host = host;
    }

    @Override
    public final Object call() {
        ItemPagePreviewManager host = this.host;
        int remaining = host.autoPlayRemaining;
        ItemPagePreviewBinding itemPagePreviewBinding = host.previewBinding;
        ItemPagePreviewPlayerUIController.PlaybackStatusController playbackStatusController = host.statusData;
        int logLevel = CPLog.LOG_LEVEL;

        // When a full-screen controller is set, the call does nothing at all.
        if (host.fullScreenController == null) {
            // Example: with autoPlayRemaining at 2, the next two endings replay (2 to 1, then 1 to
            // 0) and the third sends the end event.
            if (remaining > 0) {
                ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = host.previewController;
                if (itemPagePreviewPlayerUIController != null) {
                    // A missing preview controller skips the replay, but the credit below is still
                    // spent.
                    itemPagePreviewPlayerUIController.replay();
                }

                host.autoPlayRemaining--;

                Triple<Boolean, Boolean, Boolean> previousFlags = playbackStatusController.state.flags;
                Boolean bool = Boolean.FALSE;
                previousFlags.getClass();

                playbackStatusController.setFlags(new Triple<Boolean, Boolean, Boolean>(bool, bool, bool));

                // The start checkpoint is sent only when createStartCheckPoint returns a pair. Its
                // first element is the event builder and its second is the event name.
                ColorPair colorPair = ItemPagePreviewManager.createStartCheckPoint(host.programModel);
                if (colorPair != null) {
                    ((EventBundleBuilder) colorPair.first).sendEvent(
                            itemPagePreviewBinding.root.getContext(),
                            (String) colorPair.second
                    );
                }
            } else {
                GenericProgramModel genericProgramModel = host.programModel;
                // selectedColor holds the playback position, which is sent as the event's current
                // second.
                int selectedColor = playbackStatusController.state.position;

                ColorPair colorPair = null;
                if (genericProgramModel != null) {
                    String trailerType = ItemPagePreviewManager.getTrailerType(genericProgramModel);
                    // The end event is built only when a program model exists and yields a trailer
                    // type. Otherwise only the flag reset below runs.
                    if (trailerType != null) {
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        eventBundleBuilder.setItemId(genericProgramModel.id);
                        eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel));
                        eventBundleBuilder.setItemVariant(trailerType);
                        // The sequence number is fixed at 0 for the end event.
                        eventBundleBuilder.setSeqNumber(0);
                        eventBundleBuilder.setCurrentSecond(selectedColor);
                        colorPair = new ColorPair(eventBundleBuilder, "ItemAutoPlayEnd");
                    }
                }

                if (colorPair != null) {
                    ((EventBundleBuilder) colorPair.first).sendEvent(
                            itemPagePreviewBinding.root.getContext(),
                            (String) colorPair.second
                    );
                }

                Triple<Boolean, Boolean, Boolean> previousFlags2 = playbackStatusController.state.flags;
                Boolean bool2 = Boolean.FALSE;
                previousFlags2.getClass();

                playbackStatusController.setFlags(new Triple<Boolean, Boolean, Boolean>(
                        bool2,
                        bool2,
                        bool2
                ));
            }
        }
        return Unit.INSTANCE;
    }
}
