/*
 * Continuation frame for loadInitialChannel that keeps channelId and the channel list across
 * suspensions. On resume it stores the result, sets the top bit of label, and calls
 * loader.loadInitialChannel again with null as the first argument and this frame as the
 * continuation.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.viewmodel.livetv.LiveTvChannelRepositoryImpl", f = "LiveTvChannelRepositoryImpl.kt", l = {12, 20}, m = "loadInitialChannel")
public final class LoadInitialChannelContinuation extends ContinuationImpl {
   public String channelId;
   public List channels;
   public Object result;
   public int label;
   public final ChannelProgramLoader loader;

   public LoadInitialChannelContinuation(ChannelProgramLoader loader, ContinuationImpl continuation) {
      super(continuation);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.loadInitialChannel(null, this);
   }
}
