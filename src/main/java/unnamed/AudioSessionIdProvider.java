/*
 * Maps an input to an audio session id: the id fixed at construction, or a fresh one from the
 * platform audio manager when that id is zero.
 */
package unnamed;

import android.content.Context;

public final class AudioSessionIdProvider implements Mapper {
    public final androidx.media3.exoplayer.c player;
    public final int audioSessionId;

    public AudioSessionIdProvider(androidx.media3.exoplayer.c player, int audioSessionId) {
        this.player = player;
        this.audioSessionId = audioSessionId;
    }

    @Override
    public final Object apply(Object apply) {
        Integer num = (Integer) apply;
        int id = this.audioSessionId;
        // A zero id means a new session must be generated
        if (id == 0) {
            Context context = this.player.e;
            String platformName = PlatformInfo.NAME;
            id = MediaHelper.getAudioManager(context).generateAudioSessionId();
            // AudioManager.generateAudioSessionId returns -1 (AudioManager.ERROR) on failure, and
            // that is reported as 0 instead.
            if (id == -1) {
                id = 0;
            }
        }
        return Integer.valueOf(id);
    }
}
