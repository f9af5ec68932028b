/*
 * Turns one keyframe in JSON into a KeyframeValues, reading start and end values through the
 * supplied ValueParser and building Android interpolators from the easing tangents. parseKeyframe
 * takes one of three paths, picked by its two flags: a bare value read as a single-value keyframe,
 * a keyframe object with one out tangent and one in tangent, or a keyframe object whose tangents
 * may also be split into separate x and y curves. createInterpolator turns a pair of tangent
 * points into a cubic PathInterpolator and is shared by both object paths.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.io.IOException;

public final class InterpolatorParser {
    /**
     * Shared instance used for hold keyframes and whenever a complete tangent pair is missing.
     */
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    /**
     * Key table for selectName, whose index picks the switch case: 0 the float time passed to
     * KeyframeValues, 1 start value, 2 end value, 3 out tangent, 4 in tangent, 5 hold flag, 6 and
     * 7 the spatial out and in tangents; any other result is skipped.
     */
    public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Keys inside a split tangent object: index 0 is x and index 1 is y.
     */
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    /**
     * Values from valueParser and spatial tangents are read with scale, while easing tangents are
     * read with 1.0 in the resolveExpressions-only path but with scale in the two-flag path. The
     * reader must sit on the keyframe object, or on the bare value when resolveExpressions is
     * false.
     */
    public static <T> KeyframeValues<T> parseKeyframe(JsonReader reader, AnimatableCache composition, float scale, ValueParser<T> valueParser, boolean resolveExpressions, boolean remapInPoints) throws IOException {
        T s = null;
        T e = null;
        float f = 0.0f;
        boolean z = false;
        PointF spatialOutTangent = null;
        PointF spatialInTangent = null;
        // The split-tangent path below runs only when both flags are true; with resolveExpressions
        // false a bare value is read, whatever remapInPoints is.
        if (!resolveExpressions || !remapInPoints) {
            if (resolveExpressions) {
                PointF outTangent = null;
                PointF inTangent = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(KEYFRAME_NAMES)) {
                        case 0:
                            f = (float) reader.nextDouble();
                            break;
                        case 1:
                            s = valueParser.readValue(reader, scale);
                            break;
                        case 2:
                            e = valueParser.readValue(reader, scale);
                            break;
                        case 3:
                            outTangent = FloatParser.parseFloat(reader, 1.0f);
                            break;
                        case 4:
                            inTangent = FloatParser.parseFloat(reader, 1.0f);
                            break;
                        case 5:
                            // Only the integer 1 turns the hold flag on.
                            z = reader.nextInt() == 1;
                            break;
                        case 6:
                            spatialOutTangent = FloatParser.parseFloat(reader, scale);
                            break;
                        case 7:
                            spatialInTangent = FloatParser.parseFloat(reader, scale);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                BaseInterpolator baseInterpolator;
                // A hold keyframe copies its start value into its end and uses linear
                // interpolation, so both ends carry the same value.
                if (z) {
                    e = s;
                    baseInterpolator = LINEAR;
                } else if (outTangent == null || inTangent == null) {
                    baseInterpolator = LINEAR;
                } else {
                    baseInterpolator = createInterpolator(outTangent, inTangent);
                }
                // Spatial tangents are attached after construction and stay null when their keys
                // are absent.
                KeyframeValues<T> keyframeValues = new KeyframeValues<>(composition, s, e, baseInterpolator, f, null);
                keyframeValues.spatialOutTangent = spatialOutTangent;
                keyframeValues.spatialInTangent = spatialInTangent;
                return keyframeValues;
            }
            // With resolveExpressions false the reader holds a plain value, not a keyframe object,
            // so it is read once and wrapped by the single-value constructor.
            T singleValue = valueParser.readValue(reader, scale);
            return new KeyframeValues<>(singleValue);
        }
        PointF outTangent = null;
        PointF inTangent = null;
        PointF xOutTangent = null;
        PointF yOutTangent = null;
        PointF xInTangent = null;
        PointF yInTangent = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int name = reader.selectName(KEYFRAME_NAMES);
            JsonReader.Options pointNames = POINT_NAMES;
            switch (name) {
                case 0:
                    f = (float) reader.nextDouble();
                    break;
                case 1:
                    s = valueParser.readValue(reader, scale);
                    break;
                case 2:
                    e = valueParser.readValue(reader, scale);
                    break;
                case 3:
                    // A non-object tangent is one point shared by both dimensions; an object holds
                    // x and y entries, and each of these is split per dimension.
                    if (reader.peek() != JsonReader.JsonToken.BEGIN_OBJECT) {
                        outTangent = FloatParser.parseFloat(reader, scale);
                        break;
                    } else {
                        // Separate easing points for the x and y dimensions
                        reader.beginObject();
                        float x0 = 0.0f;
                        float y0 = 0.0f;
                        float x1 = 0.0f;
                        float y1 = 0.0f;
                        // Each of x and y is either a number used for both dimensions, or an array
                        // whose first entry serves the x curve and whose second serves the y
                        // curve, the second defaulting to the first; absent keys leave 0. Example:
                        // {"x":[0.2,0.4],"y":0.7} gives xOutTangent (0.2, 0.7) and yOutTangent
                        // (0.4, 0.7).
                        while (reader.hasNext()) {
                            int selectName = reader.selectName(pointNames);
                            if (selectName != 0) {
                                if (selectName != 1) {
                                    reader.skipValue();
                                } else if (reader.peek() == JsonReader.JsonToken.NUMBER) {
                                    y1 = (float) reader.nextDouble();
                                    y0 = y1;
                                } else {
                                    reader.beginArray();
                                    y0 = (float) reader.nextDouble();
                                    y1 = reader.peek() == JsonReader.JsonToken.NUMBER ? (float) reader.nextDouble() : y0;
                                    reader.endArray();
                                }
                            } else if (reader.peek() == JsonReader.JsonToken.NUMBER) {
                                x1 = (float) reader.nextDouble();
                                x0 = x1;
                            } else {
                                reader.beginArray();
                                x0 = (float) reader.nextDouble();
                                x1 = reader.peek() == JsonReader.JsonToken.NUMBER ? (float) reader.nextDouble() : x0;
                                reader.endArray();
                            }
                        }
                        // The first entries build the x-curve point and the second entries build
                        // the y-curve point.
                        xOutTangent = new PointF(x0, y0);
                        yOutTangent = new PointF(x1, y1);
                        reader.endObject();
                        break;
                    }
                case 4:
                    // Parsed the same way as the out tangent above, producing the x and y
                    // in-tangent points.
                    if (reader.peek() != JsonReader.JsonToken.BEGIN_OBJECT) {
                        inTangent = FloatParser.parseFloat(reader, scale);
                        break;
                    } else {
                        reader.beginObject();
                        float x0 = 0.0f;
                        float y0 = 0.0f;
                        float x1 = 0.0f;
                        float y1 = 0.0f;
                        while (reader.hasNext()) {
                            int selectName2 = reader.selectName(pointNames);
                            if (selectName2 != 0) {
                                if (selectName2 != 1) {
                                    reader.skipValue();
                                } else if (reader.peek() == JsonReader.JsonToken.NUMBER) {
                                    y1 = (float) reader.nextDouble();
                                    y0 = y1;
                                } else {
                                    reader.beginArray();
                                    y0 = (float) reader.nextDouble();
                                    y1 = reader.peek() == JsonReader.JsonToken.NUMBER ? (float) reader.nextDouble() : y0;
                                    reader.endArray();
                                }
                            } else if (reader.peek() == JsonReader.JsonToken.NUMBER) {
                                x1 = (float) reader.nextDouble();
                                x0 = x1;
                            } else {
                                reader.beginArray();
                                x0 = (float) reader.nextDouble();
                                x1 = reader.peek() == JsonReader.JsonToken.NUMBER ? (float) reader.nextDouble() : x0;
                                reader.endArray();
                            }
                        }
                        xInTangent = new PointF(x0, y0);
                        yInTangent = new PointF(x1, y1);
                        reader.endObject();
                        break;
                    }
                case 5:
                    z = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialOutTangent = FloatParser.parseFloat(reader, scale);
                    break;
                case 7:
                    spatialInTangent = FloatParser.parseFloat(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Defaults to LINEAR so that a keyframe that is not a hold and has no complete tangent
        // form still interpolates linearly.
        BaseInterpolator baseInterpolator = LINEAR;
        reader.endObject();
        BaseInterpolator xInterpolator;
        BaseInterpolator yInterpolator;
        // Precedence is the hold flag first, then the single tangents, then all four split points;
        // a partial set of split points leaves the linear default.
        if (z) {
            e = s;
            xInterpolator = null;
            yInterpolator = null;
        } else if (outTangent != null && inTangent != null) {
            baseInterpolator = createInterpolator(outTangent, inTangent);
            xInterpolator = null;
            yInterpolator = null;
        } else if (xOutTangent != null && yOutTangent != null && xInTangent != null && yInTangent != null) {
            xInterpolator = createInterpolator(xOutTangent, xInTangent);
            yInterpolator = createInterpolator(yOutTangent, yInTangent);
            baseInterpolator = null;
        } else {
            xInterpolator = null;
            yInterpolator = null;
        }
        KeyframeValues<T> keyframeValues2;
        // Both interpolators exist only when the split points were used; otherwise
        // baseInterpolator, possibly LINEAR, goes to the other constructor.
        if (xInterpolator != null && yInterpolator != null) {
            keyframeValues2 = new KeyframeValues<>(composition, s, e, xInterpolator, yInterpolator, f);
        } else {
            keyframeValues2 = new KeyframeValues<>(composition, s, e, baseInterpolator, f, null);
        }
        keyframeValues2.spatialOutTangent = spatialOutTangent;
        keyframeValues2.spatialInTangent = spatialInTangent;
        return keyframeValues2;
    }

    /**
     * Runs each control point's x through MathUtils2.clamp with bounds -1 and 1 and its y with
     * bounds -100 and 100, writing the results back into the given PointF objects, so the caller's
     * points change. It then builds a cubic PathInterpolator from the two points.
     */
    public static BaseInterpolator createInterpolator(PointF baseInterpolator, PointF outTangentProperty) {
        BaseInterpolator baseInterpolator2;
        baseInterpolator.x = MathUtils2.clamp(baseInterpolator.x, -1.0f, 1.0f);
        baseInterpolator.y = MathUtils2.clamp(baseInterpolator.y, -100.0f, 100.0f);
        outTangentProperty.x = MathUtils2.clamp(outTangentProperty.x, -1.0f, 1.0f);
        outTangentProperty.y = MathUtils2.clamp(outTangentProperty.y, -100.0f, 100.0f);
        ThreadLocal threadLocal = CanvasPathUtils.measureLocal;
        try {
            baseInterpolator2 = new PathInterpolator(baseInterpolator.x, baseInterpolator.y, outTangentProperty.x, outTangentProperty.y);
        } catch (IllegalArgumentException e) {
            // PathInterpolator rejected a path that loops back on itself, so it is retried with
            // the first x capped at 1 and the second x floored at 0; any other rejection yields a
            // new LinearInterpolator.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                baseInterpolator2 = new PathInterpolator(Math.min(baseInterpolator.x, 1.0f), baseInterpolator.y, Math.max(outTangentProperty.x, 0.0f), outTangentProperty.y);
            } else {
                baseInterpolator2 = new LinearInterpolator();
            }
        }
        return baseInterpolator2;
    }
}
