/*
 * Dispatcher event that casts each listener to AudioOutput.a and calls its c method.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioOutput;

public final class AudioOutputReleaseListener implements EventDispatcher.Event {
   @Override
   public void invoke(Object listener) {
      ((AudioOutput.a) listener).c();
   }
}
