/*
 * Continuation frame for DataStoreImpl.handleUpdate. Its fields keep the data store, the pending
 * ack and a value across suspensions. On resume, invokeSuspend stores the incoming result, sets
 * the top bit of label while leaving the lower bits as they are, and calls DataStoreImpl.c again
 * with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = {237, 243, 246}, m = "handleUpdate")
public final class HandleUpdateContinuation extends ContinuationImpl {
   public int label;
   public Object value;
   public DataStoreImpl dataStore;
   public UpdateAck ack;
   public Object result;
   public final DataStoreImpl<Object> owner;

   public HandleUpdateContinuation(DataStoreImpl owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DataStoreImpl.c(this.owner, null, this);
   }
}
