/*
 * Reads one transform-style JSON object from a streaming reader into a ShapeAnimationContainer.
 * Each key is matched against NAMES by position and parsed into its own animatable value, and
 * unknown keys are skipped. Afterwards, static values equal to their neutral default are set to
 * null, so the container keeps only properties that change something.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShapeLayerParser {

    /**
     * The position in this list selects the switch case, from "a" at 0 to "sa" at 9.
     */
    public static final JsonTokenReader.Options NAMES = JsonTokenReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

    /**
     * Only "k" is read inside the "a" object; other keys there are skipped.
     */
    public static final JsonTokenReader.Options KEYS = JsonTokenReader.Options.of("k");

    public static ShapeAnimationContainer parseShapeLayer(JsonStreamReader reader, AnimatableCache composition) throws IOException {
        FloatKeyframes result = null;
        BottomSheetBinding newShapeGroup = null;
        RangeSource newShape = null;
        ListMapperObservable animatablePathValue = null;
        IntegerKeyframes animatablePointValue = null;
        FloatKeyframes animatableFloatValue2 = null;
        FloatKeyframes animatableFloatValue3 = null;
        FloatKeyframes animatableFloatValue4 = null;
        FloatKeyframes animatableFloatValue5 = null;
        // The object may arrive already opened by the caller, so a brace is consumed only when the
        // next token opens one; the same flag decides the closing endObject.
        boolean wrapped = reader.peek() == JsonTokenReader.Token.BEGIN_OBJECT;
        if (wrapped) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(KEYS) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            // If "k" appears more than once, the last parse wins.
                            newShapeGroup = LayerParser.parseLayers(reader, composition);
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    newShape = LayerParser.parseShapeData(reader, composition);
                    break;
                case 2:
                    // "s" is parsed with a factor of 1.0 and ScaleValueParser, then wrapped and
                    // stored as animatablePathValue.
                    animatablePathValue = new ListMapperObservable(KeyframesParser.parse(reader, composition, 1.0f, ScaleValueParser.INSTANCE, false), 0);
                    break;
                case 3:
                    // "rz" only adds a warning and is then stored exactly like "r", so whichever
                    // of the two comes later overwrites the other.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // falls through to parse the value like "r"
                case 4: {
                    FloatKeyframes nullableTransform = AppSettings.parseFloat(reader, composition, false);
                    // An empty rotation list gets one KeyframeValues holding 0, built with 0.0f
                    // and composition.endFrame. A first keyframe without a start value is replaced
                    // the same way, so get(0).startValue is non-null for the check below.
                    if (((List)nullableTransform.keyframes).isEmpty()) {
                        ((List)nullableTransform.keyframes).add(new KeyframeValues(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(Float.valueOf(composition.endFrame).floatValue())));
                    } else if (((KeyframeValues)((List) nullableTransform.keyframes).get(0)).startValue == null) {
                        List list = (List)nullableTransform.keyframes;
                        Object obj = Float.valueOf(0.0f);
                        list.set(0, new KeyframeValues<>(composition, obj, obj, null, 0.0f, Float.valueOf(Float.valueOf(composition.endFrame).floatValue())));
                    }
                    result = nullableTransform;
                    break;
                }
                case 5:
                    animatablePointValue = AppSettings.parseInteger(reader, composition);
                    break;
                case 6:
                    animatableFloatValue4 = AppSettings.parseFloat(reader, composition, false);
                    break;
                case 7:
                    animatableFloatValue5 = AppSettings.parseFloat(reader, composition, false);
                    break;
                case 8:
                    animatableFloatValue3 = AppSettings.parseFloat(reader, composition, false);
                    break;
                case 9:
                    animatableFloatValue2 = AppSettings.parseFloat(reader, composition, false);
                    break;
                // Keys outside NAMES have their name and value skipped so parsing can continue.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        if (wrapped) {
            reader.endObject();
        }
        // A static "a" value at (0, 0) is treated as absent.
        if (newShapeGroup != null && newShapeGroup.isStatic() && ((PointF) ((KeyframeValues) ((ArrayList) newShapeGroup.keyframeList).get(0)).startValue).equals(0.0f, 0.0f)) {
            newShapeGroup = null;
        }
        // A missing "p" stays null; a CompositeRangeSource is always kept, while any other static
        // value at (0, 0) is dropped.
        if (newShape == null || !(newShape instanceof CompositeRangeSource) && newShape.isStatic() && ((PointF) ((KeyframeValues) newShape.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f)) {
            newShape = null;
        }
        // Rotation, "sk" and "sa" are dropped when static at 0, and scale when static at 1 by 1;
        // "o", "so" and "eo" are never dropped.
        if (result != null && result.isStatic() && ((Float) ((KeyframeValues)((List) result.keyframes).get(0)).startValue).floatValue() == 0.0f) {
            result = null;
        }
        // Example: a static "s" of scaleX 1 and scaleY 1 becomes null, while 1 by 2 is kept.
        if (animatablePathValue != null && animatablePathValue.isStatic() && ((ScaleValue) ((KeyframeValues)((List) animatablePathValue.keyframes).get(0)).startValue).scaleX == 1.0f && ((ScaleValue) ((KeyframeValues)((List) animatablePathValue.keyframes).get(0)).startValue).scaleY == 1.0f) {
            animatablePathValue = null;
        }
        if (animatableFloatValue3 != null && animatableFloatValue3.isStatic() && ((Float) ((KeyframeValues)((List) animatableFloatValue3.keyframes).get(0)).startValue).floatValue() == 0.0f) {
            animatableFloatValue3 = null;
        }
        if (animatableFloatValue2 != null && animatableFloatValue2.isStatic() && ((Float) ((KeyframeValues)((List) animatableFloatValue2.keyframes).get(0)).startValue).floatValue() == 0.0f) {
            animatableFloatValue2 = null;
        }
        // Argument order: "a", "p", "s", "r", "o", "so", "eo", "sk", "sa".
        return new ShapeAnimationContainer(newShapeGroup, newShape, animatablePathValue, result, animatablePointValue, animatableFloatValue4, animatableFloatValue5, animatableFloatValue3, animatableFloatValue2);
    }
}
