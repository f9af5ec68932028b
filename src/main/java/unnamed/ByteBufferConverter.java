/*
 * Turns a decoded image resource into a resource that holds its raw bytes. convert reads the byte
 * buffer behind the drawable's decoder, takes a read-only view of it and fills a byte array,
 * either the backing array or a fresh copy. The result is wrapped in a BytesResource. toBoxedType
 * is a standalone helper that maps primitive classes to their wrapper classes. get passes on the
 * value of a singleton provider.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferConverter implements Converter, ValueSupplier2 {
   public static final ByteBufferConverter INSTANCE = new ByteBufferConverter();
   public static final ByteBufferConverter ALTERNATE_INSTANCE = new ByteBufferConverter();

   /**
    * Each of the eight primitive classes and void maps to its wrapper class, and any other class
    * comes back unchanged: int.class gives Integer.class, and String.class or Integer.class come
    * back as they are.
    */
   public static Class toBoxedType(Class type) {
      if (type == int.class) {
         return Integer.class;
      } else if (type == float.class) {
         return Float.class;
      } else if (type == byte.class) {
         return Byte.class;
      } else if (type == double.class) {
         return Double.class;
      } else if (type == long.class) {
         return Long.class;
      } else if (type == char.class) {
         return Character.class;
      } else if (type == boolean.class) {
         return Boolean.class;
      } else if (type == short.class) {
         return Short.class;
      } else {
         return type == void.class ? Void.class : type;
      }
   }

   @Override
   public DecodedResource convert(DecodedResource resource, LoadOptions options) {
      // The cast throws ClassCastException if the resource holds anything other than an
      // EncodedImageDrawable. The read-only view starts with the same position and limit as the
      // decoder's buffer but moves independently, so reading it leaves the decoder's buffer
      // untouched.
      final ByteBuffer buffer = ((EncodedImageDrawable)resource.get()).state.frameLoader.decoder.rawData.asReadOnlyBuffer();
      AtomicReference sharedBuffer = IoUtils.SHARED_BUFFER;
      IoUtils.ArraySlice slice;
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         // The slice records the backing array, its offset and the limit, and is used only to test
         // whether the array can be handed over whole.
         slice = new IoUtils.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
      } else {
         slice = null;
      }

      byte[] bytes;
      // The backing array is reused without copying only when it matches the buffer exactly,
      // starting at offset 0 and ending at the array's full length; otherwise the array could hold
      // bytes outside the buffer's range.
      if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
         bytes = buffer.array();
      } else {
         ByteBuffer copy = buffer.asReadOnlyBuffer();
         // The copy always spans indices 0 to limit-1, whatever the current position; for example,
         // a limit of 10 gives a 10-byte array.
         bytes = new byte[copy.limit()];
         ((Buffer)copy).position(0);
         // get(byte[]) reads from the current position, which was reset to 0 just above so the
         // copy starts at the first byte.
         copy.get(bytes);
      }

      BytesResource bytesResource = new BytesResource(bytes);
      return bytesResource;
   }

   @Override
   public Object get() {
      List items = SharedLists.ITEMS;
      return SingletonProvider6.INSTANCE.get().value();
   }
}
