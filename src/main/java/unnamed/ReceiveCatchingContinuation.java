/*
 * Continuation for a channel's receiveCatching. When resumed, it re-enters
 * BufferedChannel.receiveCatchingSuspendImpl, keeping the resumed value in result and the state in
 * label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(
   c = "kotlinx.coroutines.channels.BufferedChannel",
   f = "BufferedChannel.kt",
   l = 762,
   m = "receiveCatching-JP2dKIU$suspendImpl"
)
public final class ReceiveCatchingContinuation<E> extends Continuation2 {
   public final BufferedChannel<E> channel;
   public Object result;
   public int label;

   public ReceiveCatchingContinuation(BufferedChannel channel, Continuation2 completion) {
      super(completion);
      this.channel = channel;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = BufferedChannel.receiveCatchingSuspendImpl(this.channel, this);
      // The suspended marker passes through unwrapped so the caller still sees the suspension. Any
      // other outcome is wrapped as a ChannelResult.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ChannelResult<>(outcome);
   }
}
