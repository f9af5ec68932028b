/*
 * Stores a ProtoMessage10 on the first call to getOrInit and sets fallback to ProtoBytes.EMPTY
 * with it. Later calls return the stored message and ignore their argument.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

public class LazyValue2 {
   public volatile ProtoMessage10 value;
   public volatile ProtoBytes fallback;

   public final ProtoMessage10 getOrInit(ProtoMessage10 value) {
      if (this.value == null) {
         synchronized (this) {
            // Rechecked under the lock so that concurrent first calls store only one message.
            if (this.value == null) {
               try {
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }
                  this.value = value;
                  this.fallback = ProtoBytes.EMPTY;
               } catch (InvalidProtocolBufferException e) {
                  this.value = value;
                  this.fallback = ProtoBytes.EMPTY;
               }
            }
         }
      }

      return this.value;
   }
}
