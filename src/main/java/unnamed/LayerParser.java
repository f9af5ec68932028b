/*
 * Reads animated path data from a JSON stream. parseLayers accepts either an array of keyframes,
 * parsed one by one with the display density and PathPointParser and then linked by setEndFrames,
 * or a single static point. parseShapeData walks an object whose recognized names select keyframes
 * or separate in and out float keyframes. It returns the keyframe value when present, otherwise a
 * SplitPathValue built from the other two.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LayerParser {
    public static final JsonTokenReader.Options NAMES = JsonTokenReader.Options.of("", "", "");

    public static AnimatedPathValue parseLayers(JsonStreamReader reader, AnimatableCache composition) throws IOException {
        ArrayList keyframeResults = new ArrayList<>();

        if (reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // Passed on so parseKeyframe knows whether this element is an object.
                boolean startsWithObject = reader.peek() == JsonTokenReader.Token.BEGIN_OBJECT;
                float densityScale = CanvasPathUtils.getDisplayDensity();
                PathPointParser strategy = PathPointParser.INSTANCE;
                KeyframeValues values = InterpolatorParser.parseKeyframe(reader, composition, densityScale, strategy, startsWithObject, false);
                keyframeResults.add(new PathKeyframe(composition, values));
            }
            reader.endArray();
            // Runs after the loop because it needs the complete keyframe list.
            KeyframeListUtils.setEndFrames(keyframeResults);
        } else {
            float densityScale = CanvasPathUtils.getDisplayDensity();
            // Non-array input becomes one static keyframe holding the point read at display
            // density.
            keyframeResults.add(new KeyframeValues(JsonValueUtils.readPoint(reader, densityScale)));
        }
        return new AnimatedPathValue(keyframeResults);
    }

    public static RangeSource parseShapeData(JsonStreamReader reader, AnimatableCache composition) throws IOException {
        AnimatedPathValue keyframes = null;
        FloatKeyframes inTime = null;
        FloatKeyframes outTime = null;
        boolean animated = false;

        reader.beginObject();
        while (reader.peek() != JsonTokenReader.Token.END_OBJECT) {
            // The result is the matching name's position in NAMES, which picks the branch below.
            int selector = reader.selectName(NAMES);
            if (selector == 0) {
                keyframes = parseLayers(reader, composition);
            } else if (selector == 1) {
                // A string here is skipped, and only recorded so a warning can be added after
                // parsing.
                if (reader.peek() == JsonTokenReader.Token.STRING) {
                    reader.skipValue();
                    animated = true;
                } else {
                    inTime = AppSettings.parseFloat(reader, composition, true);
                }
            } else if (selector == 2) {
                if (reader.peek() == JsonTokenReader.Token.STRING) {
                    reader.skipValue();
                    animated = true;
                } else {
                    outTime = AppSettings.parseFloat(reader, composition, true);
                }
            } else {
                // Unknown names are skipped together with their values so the reader stays aligned
                // on the next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        if (animated) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // Keyframes win even when in and out values were also read.
        if (keyframes != null) {
            return keyframes;
        }
        // inTime or outTime stays null if its name never appeared.
        return new SplitPathValue(inTime, outTime);
    }
}
