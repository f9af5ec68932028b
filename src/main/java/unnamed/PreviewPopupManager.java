/*
 * Holds the state of one preview popup window and its expanded player. dismissPreview resets the
 * playback status, dismisses the popup and drops the references it holds. While a popup is set,
 * applyFullscreenBars changes the window's system bars when entering or leaving fullscreen. Two
 * static helpers build analytics events, paired with an event name, from the type of the program's
 * first trailer. An entering call must run before the exit call so the saved navigation bar color
 * exists to restore.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;

import java.util.List;

/**
 * Manages the preview popup and its player.
 */
public final class PreviewPopupManager {

    public FragmentActivity activity;
    public final PreviewCallback previewCallback;
    public ItemPagePreviewPlayerUIController.PlayerUiState playerUiListener;
    public PopupWindow popupWindow;
    public PreviewViewHolder previewPlayer;
    public boolean pendingDismiss;
    public FunctionAdapter3 itemSource;
    public int anchorOffset;
    /**
     * Stays null until an entering call on an attached-dialog popup stores the color, and the exit
     * branch restores it only when it is set.
     */
    public Integer savedNavigationBarColor;

    @NonNull
    public final ItemPagePreviewPlayerUIController.PlaybackStatusController playerUIControllerStatus;
    public ItemPageExpandedPreviewPlayerUIController mediaPlayer;

    /**
     * The activity stored here is cleared by dismissPreview, so it is only usable until the popup
     * is dismissed.
     */
    public PreviewPopupManager(@NonNull FragmentActivity activity,
                               @NonNull ItemPagePreviewPlayerUIController.PlaybackStatusController playerUIControllerStatus,
                               PreviewNavigator navigator,
                               PreviewCallback previewCallback) {
        this.playerUIControllerStatus = playerUIControllerStatus;
        this.previewCallback = previewCallback;
        this.activity = activity;
    }

    public final void dismissPreview() {
        PopupWindow popupWindow = this.popupWindow;
        // All teardown is skipped when no popup is set, so a second call does nothing.
        if (popupWindow != null) {
            // Pushes three FALSE flags to the status controller before the popup goes away.
            t09<Boolean, Boolean, Boolean> stateNone = new t09<>(Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
            playerUIControllerStatus.updateState(stateNone);
            popupWindow.dismiss();
            this.popupWindow = null;
            this.previewPlayer = null;
            this.activity = null;
            ItemPageExpandedPreviewPlayerUIController mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // The player is released with false, and the field is cleared even when it was
                // already null.
                mediaPlayer.releasePlayer(false);
            }
            this.mediaPlayer = null;
        }
    }

    /**
     * Returns null when the data is null or getTrailerType finds no type. Otherwise the builder
     * carries the id, the title, the trailer type as variant, sequence 0 and second 0, paired with
     * the start event name.
     */
    public static ColorPair<EventBundleBuilder, String> createStartEvent(GenericProgramModel data) {
        if (data == null) {
            return null;
        }
        String trailerType = getTrailerType(data);
        if (trailerType == null) {
            return null;
        }
        EventBundleBuilder eventBuilder = new EventBundleBuilder();
        eventBuilder.setItemId(data.id);
        eventBuilder.setItemName(AnalyticsUtils.getProgramTitle(data));
        eventBuilder.setItemVariant(trailerType);
        eventBuilder.setSeqNumber(0);
        eventBuilder.setCurrentSecond(0);
        return new ColorPair<>(eventBuilder, "ItemAutoPlayStart");
    }

    /**
     * Builds the same fields as createStartEvent, but sets the current second from timestamp and
     * adds a "progress" parameter. For example, timestamp 15 with progress "50" gives second 15
     * and progress "50" under the checkpoint event name.
     */
    public static ColorPair<EventBundleBuilder, String> createCheckPointEvent(int timestamp, GenericProgramModel data, String progress) {
        if (data == null) {
            return null;
        }
        String trailerType = getTrailerType(data);
        if (trailerType == null) {
            return null;
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setItemId(data.id);
        eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(data));
        eventBundleBuilder.setItemVariant(trailerType);
        eventBundleBuilder.setSeqNumber(0);
        eventBundleBuilder.setCurrentSecond(timestamp);
        eventBundleBuilder.putParam("progress", progress);
        return new ColorPair<>(eventBundleBuilder, "ItemAutoPlayCheckPoint");
    }

    /**
     * A movie uses its own trailers and a series uses the trailers of its selectedChild. Any other
     * kind, a missing child or list, or a null first element gives null.
     */
    public static String getTrailerType(@NonNull GenericProgramModel data) {
        List<GenericMaterialModel> trailerList = null;
        if (GenericModelUtils.isMovie(data)) {
            trailerList = data.trailers;
            if (trailerList != null) {
                GenericMaterialModel model = ListUtils.getOrNull(0, trailerList);
                return model == null ? null : model.type;
            }
        } else if (GenericModelUtils.isSeries(data)) {
            //use series trailer
            GenericProgramModel selectedChild = data.selectedChild;
            if (selectedChild != null && selectedChild.trailers != null) {
                trailerList = selectedChild.trailers;
                if (trailerList != null) {
                    GenericMaterialModel model = ListUtils.getOrNull(0, trailerList);
                    return model == null ? null : model.type;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing unless a popup is set, so after dismissPreview the window bars are left as they
     * are.
     */
    public final void applyFullscreenBars(@NonNull Window window, boolean entering) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null) {
            return;
        }
        int logLevel = CPLog.logLevel;
        View decorView = window.getDecorView();
        od8 decorHelper = new od8(decorView);
        // Pick the insets controller implementation for the running API level.
        int sdkInt = Build.VERSION.SDK_INT;
        vk9.g controller;
        // The checks run from the highest level down, so each API range gets exactly one
        // controller.
        if (sdkInt >= 35) {
            controller = new vk9.f(window, decorHelper);
        } else if (sdkInt >= 30) {
            controller = new vk9.d(window, decorHelper);
        } else if (sdkInt >= 26) {
            controller = new vk9.c(window, decorHelper);
        } else {
            controller = new vk9.b(window, decorHelper);
        }
        // Only panel and attached-dialog popups get extra handling. Every entering call still ends
        // with a(1), and every exit call ends with f(1).
        if (entering) {
            switch (popupWindow.getWindowLayoutType()) {
                case WindowManager.LayoutParams.TYPE_APPLICATION_PANEL -> {
                    controller.e(2);
                }
                case WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG -> {
                    // Remember the navigation bar color before painting it black.
                    savedNavigationBarColor = window.getNavigationBarColor();
                    window.setNavigationBarColor(android.graphics.Color.BLACK);
                }
            }
            controller.a(1);
        } else {
            switch (popupWindow.getWindowLayoutType()) {
                case WindowManager.LayoutParams.TYPE_APPLICATION_PANEL -> {
                    controller.e(1);
                }
                case WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG -> {
                    // Restore the activity's original navigation bar color.
                    if (savedNavigationBarColor != null) {
                        // The saved value is not cleared here, so a repeated exit applies the same
                        // color again.
                        window.setNavigationBarColor(savedNavigationBarColor);
                    }
                }
            }
            controller.f(1);
        }
    }
}
