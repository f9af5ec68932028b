/*
 * Each nested subclass is a stateless singleton whose type parameter records the Java type of the
 * output it stands for: Bitmap, byte array or File.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public abstract class OutputType<A> {

    public static final class BitmapOutput extends OutputType<Bitmap> {
        public static final BitmapOutput INSTANCE = new BitmapOutput();
    }

    public static final class ByteArrayOutput extends OutputType<byte[]> {
        public static final ByteArrayOutput INSTANCE = new ByteArrayOutput();
    }

    public static final class FileOutput extends OutputType<File> {
        public static final FileOutput INSTANCE = new FileOutput();
    }
}
