/*
 * Reads a flat run of JSON numbers, optionally wrapped in an array, into gradient stops. The first
 * colorPoints groups of four values are color stops (position, then red, green and blue from 0 to
 * 1), and any values after them are pairs of opacity position and opacity. Without opacity pairs
 * the color stops are returned as they are. Otherwise both position lists are merged, and each
 * merged position gets an ARGB color that takes RGB from the color stops and alpha from the
 * opacity stops, interpolating where one list has no stop.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GradientStopsParser implements ValueParser {
    /**
     * Number of color stops to read; -1 means derive it as the value count divided by four.
     * readValue writes the derived or special-cased count back here, so later calls reuse it.
     */
    public int colorPoints;

    @Override
    public final Object readValue(JsonTokenReader reader, float scale) throws IOException {
        List<Float> data = new ArrayList<>();
        boolean isArray = reader.peek() == JsonTokenReader.JsonToken.BEGIN_ARRAY;

        if (isArray) reader.beginArray();
        while (reader.hasNext()) {
            data.add((float) reader.nextDouble());
        }
        // A lone four-value entry at position 1 becomes a flat color: [1, r, g, b] turns into two
        // equal stops, [0, r, g, b, 1, r, g, b].
        if (data.size() == 4 && data.get(0) == 1f) {
            data.set(0, 0f);
            data.add(1f);
            data.add(data.get(1));
            data.add(data.get(2));
            data.add(data.get(3));
            colorPoints = 2;
        }
        if (isArray) reader.endArray();
        if (colorPoints == -1) colorPoints = data.size() / 4;

        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];
        int r = 0, g = 0;

        // i / 4 picks the stop and i % 4 the component, so red and green wait in r and g until
        // blue completes a fully opaque color.
        for (int i = 0, n = colorPoints * 4; i < n; i++) {
            int colorIndex = i / 4;
            double value = data.get(i);
            switch (i % 4) {
                case 0:
                    // A position not above the previous stop's is set to its own value plus 0.01,
                    // e.g. a second stop at 0.5 after one at 0.5 becomes 0.51.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= value) {
                        positions[colorIndex] = (float) value + 0.01f;
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        ColorStops colorStops = new ColorStops(positions, colors);

        int data2 = data.size() - colorPoints * 4;
        if (data2 <= 0) {
            return colorStops;
        }

        int alphaCount = data2 / 2;
        float[] alphaPosValues = new float[alphaCount];
        float[] alphaAlphaValues = new float[alphaCount];

        // j starts at a multiple of four, so even indices hold opacity positions and odd ones
        // their opacities; i advances once per pair.
        for (int i = 0, j = colorPoints * 4, n = data.size(); j < n; j++) {
            if (j % 2 == 0) {
                alphaPosValues[i] = data.get(j);
            } else {
                alphaAlphaValues[i] = data.get(j);
                i++;
            }
        }

        // Merge the sorted color stop and opacity stop positions, dropping duplicates
        float[] mergedPositions = colorStops.positions;
        if (mergedPositions.length == 0) {
            mergedPositions = alphaPosValues;
        } else if (alphaCount != 0) {
            int total = mergedPositions.length + alphaCount;
            float[] merged = new float[total];
            int duplicates = 0;
            int colorPos = 0;
            int alphaPos = 0;
            // Two-way merge of ascending lists: an exhausted list yields NaN, which fails every
            // comparison, so the other list wins. Equal positions are kept once and counted, and
            // the trailing NaN slots they leave are cut by the copy. Example: colors at 0 and 1
            // with opacities at 0, 0.5 and 1 give total 5, duplicates 2 and positions 0, 0.5, 1.
            for (int k = 0; k < total; k++) {
                float colorValue = colorPos < mergedPositions.length ? mergedPositions[colorPos] : Float.NaN;
                float alphaValue = alphaPos < alphaCount ? alphaPosValues[alphaPos] : Float.NaN;
                if (Float.isNaN(alphaValue) || colorValue < alphaValue) {
                    merged[k] = colorValue;
                    colorPos++;
                } else if (Float.isNaN(colorValue) || alphaValue < colorValue) {
                    merged[k] = alphaValue;
                    alphaPos++;
                } else {
                    merged[k] = colorValue;
                    colorPos++;
                    alphaPos++;
                    duplicates++;
                }
            }
            mergedPositions = duplicates == 0 ? merged : Arrays.copyOf(merged, total - duplicates);
        }

        int[] mergedColors = new int[mergedPositions.length];
        for (int k = 0; k < mergedPositions.length; k++) {
            float position = mergedPositions[k];
            int colorStopIndex = Arrays.binarySearch(positions, position);
            int alphaStopIndex = Arrays.binarySearch(alphaPosValues, position);
            // Treated as a color stop when found among the color positions and either absent from
            // the opacity positions or equal to the first of them; all other positions take the
            // opacity branch.
            if (colorStopIndex >= 0 && alphaStopIndex <= 0) {
                // A color stop: its opacity comes from the surrounding opacity stops
                int color = colors[colorStopIndex];
                int argb;
                // Before the first opacity stop, or with fewer than two, the first opacity
                // applies.
                if (alphaCount < 2 || position <= alphaPosValues[0]) {
                    argb = Color.argb((int) (alphaAlphaValues[0] * 255f), Color.red(color), Color.green(color), Color.blue(color));
                } else {
                    // Finds the first opacity stop at or after the position, capped at the last;
                    // past the last stop its value is used, otherwise the two neighbours are
                    // lerped, e.g. opacities 0.2 at 0 and 1.0 at 1 give fraction 0.5 at position
                    // 0.5.
                    int j = 1;
                    while (true) {
                        if (j >= alphaCount) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        float upper = alphaPosValues[j];
                        if (upper < position && j != alphaCount - 1) {
                            j++;
                            continue;
                        }
                        float opacity;
                        if (upper <= position) {
                            opacity = alphaAlphaValues[j];
                        } else {
                            float lower = alphaPosValues[j - 1];
                            opacity = InterpolationUtils.lerp(alphaAlphaValues[j - 1], alphaAlphaValues[j], (position - lower) / (upper - lower));
                        }
                        argb = Color.argb((int) (opacity * 255f), Color.red(color), Color.green(color), Color.blue(color));
                        break;
                    }
                }
                mergedColors[k] = argb;
            } else {
                // An opacity stop: its color comes from the surrounding color stops
                if (alphaStopIndex < 0) {
                    alphaStopIndex = -(alphaStopIndex + 1);
                }
                float opacity = alphaAlphaValues[alphaStopIndex];
                int argb;
                // With fewer than two color stops, or exactly at the first one, the first color is
                // used unchanged, keeping its full alpha instead of this opacity.
                if (colorPoints < 2 || position == positions[0]) {
                    argb = colors[0];
                } else {
                    // Blends each channel between the surrounding color stops, using the last pair
                    // past the end; the fraction is not clamped, so positions outside the color
                    // range give values below 0 or above 1.
                    int j = 1;
                    while (true) {
                        if (j >= colorPoints) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        float upper = positions[j];
                        if (upper < position && j != colorPoints - 1) {
                            j++;
                            continue;
                        }
                        float lower = positions[j - 1];
                        float fraction = (position - lower) / (upper - lower);
                        int upperColor = colors[j];
                        int lowerColor = colors[j - 1];
                        argb = Color.argb((int) (opacity * 255f),
                                ChannelInterpolator.interpolate(fraction, Color.red(lowerColor), Color.red(upperColor)),
                                ChannelInterpolator.interpolate(fraction, Color.green(lowerColor), Color.green(upperColor)),
                                ChannelInterpolator.interpolate(fraction, Color.blue(lowerColor), Color.blue(upperColor)));
                        break;
                    }
                }
                mergedColors[k] = argb;
            }
        }

        return new ColorStops(mergedPositions, mergedColors);
    }
}
