/*
 * Message with six state fields and a presence bitmask. Each static setter writes one field and
 * ORs its own bit into bitField0: enabled 2, timestamp 4, paused 8, count 0x10, quarantine 0x20. i
 * dispatches on a method number to return a marker byte, a w6b, a new instance, a new builder or
 * the shared default.
 */
package unnamed;

public final class PersistedStateMessage extends vxa implements m5b {
   private static final PersistedStateMessage DEFAULT_INSTANCE = new PersistedStateMessage();
   private int bitField0;
   private int mode;
   private boolean enabled;
   private long timestampMillis;
   private boolean paused;
   private int count;
   private int quarantine;

   static {
      // Registers the default instance with vxa when the class loads, which happens before
      // newBuilder can run.
      vxa.d(PersistedStateMessage.class, DEFAULT_INSTANCE);
   }

   public static ekb newBuilder() {
      // Builders come from the shared default instance and are cast to ekb.
      return (ekb) DEFAULT_INSTANCE.k();
   }

   public static void setPaused(PersistedStateMessage message, boolean paused) {
      message.bitField0 |= 8;
      message.paused = paused;
   }

   public static void setCount(PersistedStateMessage message, int count) {
      message.bitField0 |= 0x10;
      message.count = count;
   }

   public static void setTimestamp(PersistedStateMessage message, long timestampMillis) {
      message.bitField0 |= 4;
      message.timestampMillis = timestampMillis;
   }

   public static void setQuarantineToZero(PersistedStateMessage message) {
      message.bitField0 |= 0x20;
      message.quarantine = 0;
   }

   /**
    * Takes no value and always stores true.
    */
   public static void setEnabled(PersistedStateMessage message) {
      message.bitField0 |= 2;
      message.enabled = true;
   }

   @Override
   public final Object i(int method) {
      // method becomes a zero-based index. 1 returns byte 1, 3 returns a w6b over the default
      // instance, 4 returns a new instance, 5 returns a new ekb, and 6 returns the default
      // instance.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     // Method 2 and any number outside 1 to 6 end here, because throw null raises
                     // a NullPointerException.
                     throw null;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new ekb(DEFAULT_INSTANCE);
            }
            return new PersistedStateMessage();
         }
         Object[] objects = {"", "", "", "", "", "", ""};
         PersistedStateMessage defaultInstance = DEFAULT_INSTANCE;
         return new w6b(defaultInstance, "", objects);
      }
      return (byte) 1;
   }
}
