/*
 * Routes the callback's single argument to the object held in target, casting both the target and
 * the argument according to type, so a mismatch fails with ClassCastException. A crop result is
 * handed to the requester in a bundle before the crop screen goes back. A mute state replaces the
 * preview's status data only when it changed. A click hides the playlist bottom sheet when one is
 * set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.CropImageFragment;
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment;
import com.zentevia.asiaplay.image.cropper.ImageCropper$CropResult;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * One callback class for three screens, chosen by type: 0 handles a crop result, 1 a mute state
 * and any other value a view click. Every branch returns Unit.INSTANCE.
 */
public final class FragmentLambda implements Callback {
    /**
     * Fixed at construction; picks which cast and branch a uses.
     */
    public final int type;
    public final Object target;

    /**
     * The arguments come in the order (target, type), the reverse of FragmentClickListener5's
     * constructor.
     */
    public FragmentLambda(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.type;
        if (i == 0) {
            // Hands the crop result back to the requesting screen and closes this one.
            CropImageFragment cropImageFragment = (CropImageFragment) this.target;
            ImageCropper$CropResult result = (ImageCropper$CropResult) obj;
            // A null result throws here, before any state changes.
            Intrinsics.checkNotNullParameter(result, "result");
            result.toString();
            int level = CPLog.LOG_LEVEL;
            // The loading view is hidden before the result is handed back and the screen goes
            // back.
            cropImageFragment.showLoading(false);
            Bundle bundle = new Bundle();
            // The result travels under the key "CropImageResult" and is passed with
            // "CropImageRequest"; the receiving side has to use these same names.
            bundle.putParcelable("CropImageResult", result);
            cropImageFragment.W().d0(bundle, "CropImageRequest");
            ComponentActivity activity = cropImageFragment.R();
            // With no activity, or no dispatcher, the result is still delivered but the screen
            // does not go back.
            if (activity != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.c();
                }
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            Object obj3 = this.target;
            VolumeMuteController.State state = (VolumeMuteController.State) obj;
            Intrinsics.checkNotNullParameter(state, "volumeMuteState");
            PreviewPopupManager previewPopupManager = (PreviewPopupManager) obj3;
            ItemPagePreviewPlayerUIController.PlaybackStatusController playbackStatusController = previewPopupManager.statusController;
            ItemPagePreviewPlayerUIController.StatusData statusData = playbackStatusController.statusData;
            // Status data is replaced only when the mute state differs, so repeating the same
            // state leaves the existing object in place.
            if (statusData.volumeMuteState != state) {
                // Builds a new StatusData from the old one, with state passed as the mute state.
                playbackStatusController.statusData = ItemPagePreviewPlayerUIController.StatusData.copy(statusData, 0, 0, false, state, null, null, 55);
            }
            return Unit.INSTANCE;
        } else {
            Object obj4 = this.target;
            // The clicked view is only checked for null; its value is not otherwise used.
            Intrinsics.checkNotNullParameter((View) obj, "it");
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = ((PlaylistCandidateFragment) obj4).bottomSheetBehavior;
            // Nothing happens if the fragment has no bottom sheet behavior set.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.N(5);
            }
            return Unit.INSTANCE;
        }
    }
}
