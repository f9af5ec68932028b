/*
 * Lite protobuf message driven through dispatchMethod, with its default instance registered by
 * class when the class loads.
 */
package unnamed;

public final class SimpleProtoMessage extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
   private static final SimpleProtoMessage DEFAULT_INSTANCE = new SimpleProtoMessage();
   // Fields below are accessed reflectively by name through the message schema.
   private int zzb;
   private long zze;
   private String zzd = "";

   static {
      GeneratedMessageLite2.registerDefaultInstance(SimpleProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatchMethod(int method) {
      // Selector 1 reports initialized, 3 builds schema info, and 4 to 6 return a new instance, a
      // builder and the default; 2, 0 or less, and 7 up throw NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            SimpleProtoMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance, "", objects);
         case 3:
            return new SimpleProtoMessage();
         case 4:
            return new RequestWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
