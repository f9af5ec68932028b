/*
 * Acts as a listener that calls a() on each AudioOutputProvider.c it receives, and as a predicate
 * that keeps only content items whose name and details id are both non-empty.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.exoplayer.audio.AudioOutputProvider;

public final class AudioOutputReleaseFilter implements Dispatcher.Listener, ItemPredicate {
    @Override
    public void invoke(Object t) {
        AudioOutputProvider.c output = (AudioOutputProvider.c) t;
        output.a();
    }

    @Override
    public boolean test(Object obj) {
        ContentItem it = (ContentItem) obj;
        if (TextUtils.isEmpty(it.getName())) return false;
        String id = it.getDetails().getId();
        return !TextUtils.isEmpty(id);
    }
}
