/*
 * Lite message with three int fields and two map fields, registered as its default instance when
 * the class loads.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite implements ProtoDataSource {
   private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
   private int flags;
   private int mode;
   private int state;
   private ProtoMap firstValues;
   private ProtoMap secondValues;

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
   }

   public ProtoMessage7() {
      // Both maps start as the same EmptyProtoMap.y object.
      ProtoMap empty = EmptyProtoMap.y;
      this.firstValues = empty;
      this.secondValues = empty;
   }

   public final Object dynamicMethod(int method, GeneratedMessageLite other) {
      Object result;
      byte initialized;
      // Request 1 returns the byte 1, 3 the message info built from the objects array, 4 a new
      // message, 5 a builder on the default, and 6 the default itself. Request 2 and any unknown
      // number return null.
      switch (method - 1) {
         case 0:
            initialized = 1;
            result = (byte)initialized;
            break;
         case 1:
         default:
            result = null;
            break;
         case 2:
            Object[] objects = new Object[]{"", "", ParcelableTypeHelper.defaultInstance, "", ProtoEnumType.class, "", ProtoEnumType.class, ""};
            result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            break;
         case 3:
            result = new ProtoMessage7();
            break;
         case 4:
            result = new ProtoMessage7Builder(DEFAULT_INSTANCE);
            break;
         case 5:
            result = DEFAULT_INSTANCE;
      }

      return result;
   }
}
