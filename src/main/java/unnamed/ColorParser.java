/*
 * Reads a color from a JSON reader as three or four numbers, optionally wrapped in an array, and
 * returns it as an ARGB int.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

public final class ColorParser implements hb9 {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public final Object b(JsonValueReader reader, float scale) throws IOException {
        final boolean isArray = reader.peek() == JsonValueReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        // Alpha is optional; when the next token is not a number it defaults to 1.0.
        double a = reader.peek() == JsonValueReader.Token.NUMBER ? reader.nextDouble() : 1.0;

        if (isArray) {
            reader.endArray();
        }

        // Components given in the 0..1 range are scaled up to 0..255
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            // Alpha is scaled only together with the color channels, and only when it is itself at
            // most 1; e.g. (0.5, 0.5, 0.5, 0.5) becomes 127 for each component after the int cast.
            if (a <= 1) {
                a *= 255;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
