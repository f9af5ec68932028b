/*
 * Serves four unrelated callbacks from one stored target. They pass converted program lists to an
 * API callback, load a cropped image into the profile editor, reschedule active transport targets,
 * and record a subtitle choice in a dialog. Each method casts the shared target to its own
 * expected type, so an instance only works through the interface that matches the object it was
 * built with, and any other method throws a ClassCastException.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import com.zentevia.asiaplay.image.cropper.ImageCropper.CropResult;
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CropResultHandler implements Consumer3, BundleEventListener2, SubtitleAudioSelector.OnItemSelectListener, Synchronizer.Action {
    public final Object target;

    public CropResultHandler(Object target) {
        this.target = target;
    }

    @Override // unnamed.Consumer3
    public final void accept(Object obj) {
        ApiCallback apiCallback = (ProgramsApiCallback) this.target;
        GqlPrograms gqlPrograms = (GqlPrograms) obj;
        // A null result or a missing callback is dropped silently, so onSuccess never receives
        // null.
        if (gqlPrograms == null || apiCallback == null) {
            return;
        }
        apiCallback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
    }

    @Override // unnamed.BundleEventListener2
    public final void onEvent(Bundle bundle, String requestKey) {
        SocialProfileEditorFragment socialProfileEditorFragment = (SocialProfileEditorFragment) this.target;
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        CropResult cropResult;
        // From API 33 the result is read through the helper; older versions read the parcelable
        // stored under "CropImageResult".
        if (Build.VERSION.SDK_INT >= 33) {
            cropResult = (CropResult) BundleHelper.getCropResult(bundle);
        } else {
            cropResult = (CropResult) bundle.getParcelable("CropImageResult");
        }
        if (cropResult != null) {
            Uri resultUri = cropResult.resultUri;
            // The avatar is loaded only when the crop produced a result URI; otherwise the event
            // is ignored.
            if (resultUri != null) {
                socialProfileEditorFragment.loadAvatar(resultUri.toString(), new AvatarLoadCallback(socialProfileEditorFragment, resultUri));
            }
        }
    }

    @Override // unnamed.Synchronizer.Action
    public final Object execute() {
        TransportScheduler transportScheduler = (TransportScheduler) this.target;
        for (TransportTarget transportTarget : transportScheduler.store.loadActiveTargets()) {
            // Each active target loaded from the store is passed back to the scheduler with the
            // argument 1.
            transportScheduler.scheduler.schedule(transportTarget, 1);
        }
        return null;
    }

    @Override // unnamed.SubtitleAudioSelector.OnItemSelectListener
    public final void onItemSelect(String str) {
        SubtitleAudioPreferenceDialogFragment subtitleAudioPreferenceDialogFragment = (SubtitleAudioPreferenceDialogFragment) this.target;
        // The choice is stored on the dialog before the listener is told, so it is kept even when
        // no listener is set.
        subtitleAudioPreferenceDialogFragment.selectedSubtitle = str;
        SubtitleAudioPreferenceDialogFragment.SelectionListener selectionListener = (SubtitleAudioPreferenceDialogFragment.SelectionListener) subtitleAudioPreferenceDialogFragment.listener;
        if (selectionListener != null) {
            selectionListener.onSubtitleSelected(str);
        }
    }
}
