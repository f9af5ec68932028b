/*
 * Lite message with one repeated items field, registered as its own default instance when the
 * class loads. dynamicMethod answers numbered requests from GeneratedMessageLite2. addAllItems
 * swaps an immutable list for a mutable copy before appending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProtoListMessage extends GeneratedMessageLite2 implements MessageLiteOrBuilder {
   /**
    * This initializer runs before the static block, so the instance exists when it is registered.
    */
   private static final ProtoListMessage DEFAULT_INSTANCE = new ProtoListMessage();
   private ProtoList items;

   static {
      GeneratedMessageLite2.registerDefaultInstance(ProtoListMessage.class, DEFAULT_INSTANCE);
   }

   public ProtoListMessage() {
      this.items = ObjectArrayList.EMPTY_LIST;
   }

   public static ProtoBuilder newBuilder() {
      return (ProtoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final void addAllItems(ArrayList values) {
      ProtoList current = this.items;
      if (!current.isMutable()) {
         int size = current.size();
         // Copies into a list with twice the current size as capacity, so 4 items give 8. The
         // shared immutable list is never appended to.
         this.items = current.mutableCopyWithCapacity(size + size);
      }

      ProtoLists.addAll(values, this.items);
   }

   public final Object dynamicMethod(int method) {
      Object result;
      byte initialized;
      // Request 1 returns the byte 1, 3 builds the message info, 4 a fresh instance, 5 a builder
      // and 6 the shared default. Any other number throws a NullPointerException.
      switch (method - 1) {
         case 0:
            initialized = 1;
            result = (byte)initialized;
            break;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", ProtoListItem.class};
            result = new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            break;
         case 3:
            result = new ProtoListMessage();
            break;
         case 4:
            result = new ProtoBuilder(DEFAULT_INSTANCE);
            break;
         case 5:
            result = DEFAULT_INSTANCE;
      }

      return result;
   }

   public final List getItems() {
      return this.items;
   }
}
