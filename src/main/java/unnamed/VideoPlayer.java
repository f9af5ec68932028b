/*
 * Contract for an embeddable video player: setup, loading a URL, play, pause and mute control,
 * exposing its View, and release.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface VideoPlayer {
    View getView();

    void release();

    void load(Context context, String url);

    void setup(Context context, boolean autoPlay);

    void setMuted(boolean muted);

    void pause();

    void play();
}
