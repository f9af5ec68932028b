/*
 * Decodes an image held in a ByteBuffer by wrapping the buffer as an ImageDecoder source and
 * passing it, with the requested width, height and options, to a shared BitmapDecoder. handles
 * returns true for every buffer, so this decoder never declines a ByteBuffer input.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
   public final BitmapDecoder decoder = new BitmapDecoder();

   public final boolean handles(Object source, LoadOptions options) throws IOException {
      ByteBuffer buffer = (ByteBuffer)source;
      return true;
   }

   public final DecodedResource decode(Object source, int width, int height, LoadOptions options) throws IOException {
      ByteBuffer buffer = (ByteBuffer)source;
      ImageDecoder.Source imageSource = ImageDecoder.createSource(buffer);
      return this.decoder.decodeBitmap(imageSource, width, height, options);
   }
}
