/*
 * Turns typed values in a byte reader into Java objects. readAmfValue decodes a value whose
 * one-byte type code the caller has already read, and it recurses through readEcmaArray and
 * readAmfString for nested keys and values.
 */
package unnamed;

import androidx.media3.extractor.flv.TagPayloadReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfMetadataReader extends TagPayloadReader {
   public long durationUs;
   public long[] keyframeFilePositions;
   public long[] keyframeTimesUs;

   public AmfMetadataReader(EncodingState output) {
      super(output);
   }

   /**
    * Branches on type: 0 gives a Double, 1 a Boolean, 2 a String, 3 a map, 8 an ECMA-style map, 10
    * a list and 11 a Date; any other code returns null and reads nothing more.
    */
   public static Serializable readAmfValue(int type, ByteArrayReader reader) {
      if (type != 0) {
         int index = 0;
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 8) {
                     if (type != 10) {
                        if (type != 11) {
                           return null;
                        }

                        // The 8 bytes are read as a double and truncated to a long millisecond
                        // count, then the 2 bytes after them are skipped.
                        Date date = new Date((long) Double.longBitsToDouble(reader.readLong()));
                        reader.skipBytes(2);
                        return date;
                     }

                     // An int count comes first and each element carries its own type byte;
                     // elements that decode to null are dropped, so the list can be shorter than
                     // count.
                     int count = reader.readInt();
                     ArrayList<Object> list = new ArrayList<>(count);

                     for (; index < count; index++) {
                        Serializable value = readAmfValue(reader.readUnsignedByte(), reader);
                        if (value != null) {
                           list.add(value);
                        }
                     }

                     return list;
                  }

                  return readEcmaArray(reader);
               }

               HashMap<String, Object> map = new HashMap<>();

               // object properties end with the end-of-object marker type 9
               while (true) {
                  String key = readAmfString(reader);
                  int valueType = reader.readUnsignedByte();
                  if (valueType == 9) {
                     return map;
                  }

                  Serializable value = readAmfValue(valueType, reader);
                  if (value != null) {
                     map.put(key, value);
                  }
               }
            }

            return readAmfString(reader);
         }

         // index is still 0 here, so the result is true only when the byte equals 1.
         return reader.readUnsignedByte() == 1 ? true : index != 0;
      }
      return Double.longBitsToDouble(reader.readLong());
   }

   /**
    * Later duplicate keys overwrite earlier ones in the map.
    */
   public static HashMap<String, Object> readEcmaArray(ByteArrayReader reader) {
      int count = reader.readInt();
      HashMap<String, Object> map = new HashMap<>(count);

      for (int i = 0; i < count; i++) {
         String key = readAmfString(reader);
         Serializable value = readAmfValue(reader.readUnsignedByte(), reader);
         if (value != null) {
            map.put(key, value);
         }
      }

      return map;
   }

   /**
    * For example, length 5 at position 10 takes bytes 10 to 14 with the platform default charset
    * and leaves the reader at 15.
    */
   public static String readAmfString(ByteArrayReader reader) {
      int length = reader.readUnsignedShort();
      int position = reader.position;
      reader.skipBytes(length);
      return new String(reader.data, position, length);
   }
}
