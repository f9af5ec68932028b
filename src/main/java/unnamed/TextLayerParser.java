/*
 * Reads one JSON object into a TextLayer. Each key is matched by its index in FIELD_NAMES, so the
 * switch case numbers must stay in the same order as that list. Unknown keys are skipped together
 * with their values, and keys that never appear leave their defaults. Only the two point arrays
 * are multiplied by scale; size, line height, baseline shift and stroke width are stored as read.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public final class TextLayerParser implements ValueParser {
    public static final TextLayerParser INSTANCE;
    public static final JsonReader.Options FIELD_NAMES;

    static {
        TextLayerParser textLayerParser = new TextLayerParser();
        INSTANCE = textLayerParser;
        // Positions run from "t" = 0 to "sz" = 12; adding a name means adding a case with the
        // matching index.
        FIELD_NAMES = JsonReader.Options.of("t",
                "f", "s", "j", "tr", "lh", "ls", "fc",
                "sc", "sw", "of",
                "ps", "sz");
    }

    @Override
    public final Object parse(JsonReader reader, float scale) throws IOException {
        TextLayer.Justification justification = TextLayer.Justification.CENTER;
        reader.beginObject();
        String text = null;
        // Stroke-over-fill defaults to true; the numbers and colours default to 0, and text, font
        // and points default to null.
        boolean strokeOverFill = true;
        String fontFamily = null;
        PointF startPoint = null;
        PointF sizePoint = null;
        float size = 0;
        float lineHeight = size;
        float baselineShift = lineHeight;
        float strokeWidth = baselineShift;
        int tracking = 0;
        int fillColor = tracking;
        int strokeColor = fillColor;
        while (reader.hasNext()) {
            // Any result outside 0 to 12 falls to the default branch.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    fontFamily = reader.nextString();
                    break;
                case 2:
                    size = (float) reader.nextDouble();
                    break;
                case 3:
                    int justificationIndex = reader.nextInt();
                    // Indices from 0 up to CENTER's ordinal map to the constant at that position.
                    // Anything else, such as -1, falls back to CENTER instead of throwing
                    // ArrayIndexOutOfBoundsException.
                    justification =
                            justificationIndex <= TextLayer.Justification.CENTER.ordinal() && justificationIndex >= 0
                                    ? TextLayer.Justification.values()[justificationIndex]
                                    : TextLayer.Justification.CENTER;
                    break;
                case 4:
                    tracking = reader.nextInt();
                    break;
                case 5:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 7:
                    fillColor = JsonUtils.readColor(reader);
                    break;
                case 8:
                    strokeColor = JsonUtils.readColor(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                case 11:
                    reader.beginArray();
                    float startX = (float) reader.nextDouble();
                    float startY = (float) reader.nextDouble();
                    reader.endArray();
                    // The array must hold exactly two numbers before endArray. Example: [10, 20]
                    // with scale 2 becomes PointF(20, 40).
                    startPoint = new PointF(startX * scale, startY * scale);
                    break;
                case 12:
                    reader.beginArray();
                    float sizeX = (float) reader.nextDouble();
                    float sizeY = (float) reader.nextDouble();
                    reader.endArray();
                    sizePoint = new PointF(sizeX * scale, sizeY * scale);
                    break;
                default:
                    // Both the name and its value must be consumed, or the reader would be left
                    // out of step with the object.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        TextLayer textLayer = new TextLayer(0);
        textLayer.text = text;
        textLayer.fontFamily = fontFamily;
        textLayer.size = size;
        textLayer.justification = justification;
        textLayer.tracking = tracking;
        textLayer.lineHeight = lineHeight;
        textLayer.baselineShift = baselineShift;
        textLayer.fillColor = fillColor;
        textLayer.strokeColor = strokeColor;
        textLayer.strokeWidth = strokeWidth;
        textLayer.strokeOverFill = strokeOverFill;
        textLayer.startPoint = startPoint;
        textLayer.sizePoint = sizePoint;
        return textLayer;
    }
}
