/*
 * Delivers a batch of player events to one listener by calling onEvents with the player's
 * wrappingPlayer and the flags wrapped as Player.Events.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayerImpl;

public final class EventInvoker implements ListenerSet.IterationEvent {
  public final ExoPlayerImpl player;

  public EventInvoker(ExoPlayerImpl player) {
    this.player = player;
  }

  @Override
  public final void invoke(Object listener, SparseBoolSet flags) {
    ((Player.Listener) listener).onEvents(player.wrappingPlayer, new Player.Events(flags));
  }
}
