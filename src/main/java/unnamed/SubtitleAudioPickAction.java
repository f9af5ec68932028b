/*
 * Captures a fragment, a track list, an index and a picker tab, so that a later call() passes them
 * to submitOptions and returns Unit; nothing runs at construction.
 */
package unnamed;

import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment;

import java.util.List;
import kotlin.Unit;

public final class SubtitleAudioPickAction implements Callback {
    public final SubtitleAudioPickerFragment fragment;
    public final List tracks;
    public final int index;
    public final PickerTab callback;

    public SubtitleAudioPickAction(SubtitleAudioPickerFragment subtitleAudioPickerFragment, List list, int i, PickerTab pickerTab) {
        this.fragment = subtitleAudioPickerFragment;
        // The list is kept by reference, so changes made to it before call() are seen.
        this.tracks = list;
        this.index = i;
        this.callback = pickerTab;
    }

    @Override
    public final Object call() {
        this.fragment.submitOptions(this.tracks, this.index, this.callback);
        return Unit.INSTANCE;
    }
}
