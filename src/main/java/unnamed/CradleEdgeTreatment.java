/*
 * Draws one edge of a shape from 0 to length along y = 0, with a cradle cut into it around center
 * plus horizontalOffset. The interpolation argument scales the edge offset, the cradle angle and
 * the vertical offset. When fabDiameter is 0, or the vertical offset reaches half the cradle size,
 * the edge is a single straight line. Otherwise the path is a left blend arc, then a body, then a
 * mirrored right blend arc, then a closing line. The body is either one large arc or two corner
 * arcs joined by a line.
 */
package unnamed;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
    public float cradleAngle;
    public float edgeOffset;
    public float cornerRadius;
    public float fabDiameter;
    public float cradleVerticalOffset;
    public float horizontalOffset;

    @Override
    public final void getEdgePath(float length, float center, float interpolation,
                                  ShapePath shapePath) {
        // With a zero diameter there is no cradle, and the edge is one line to length.
        float fabDiameter = this.fabDiameter;
        if (fabDiameter == 0) {
            shapePath.lineTo(length, 0);
            return;
        }
        // This is half the cradle width: the diameter plus a corner radius on each side. Example:
        // fabDiameter 56 and cornerRadius 4 give (56 + 8) / 2 = 32.
        float cradleSizeHalf = (fabDiameter + cornerRadius * 2) / 2;

        // Interpolation is the input that defines the cradle's appearance.
        float currentCradleOffset = interpolation * edgeOffset;
        float currentCenterX = center + horizontalOffset;
        float currentCradleVerticalOffset =
                FileEntryParser.lerp(1, interpolation, cradleSizeHalf, cradleVerticalOffset * interpolation);
        float truncatedCradleVerticalOffset = currentCradleVerticalOffset / cradleSizeHalf;

        // Example: with cradleSizeHalf 32, a vertical offset of 32 gives a ratio of exactly 1, so
        // only the straight line is drawn.
        if (truncatedCradleVerticalOffset >= 1) {
            shapePath.lineTo(length, 0);
            return;
        }

        float actualCradleAngle = cradleAngle * interpolation;

        // Example: fabDiameter 56 with cradleAngle 28 gives |56 - 56| = 0 < 0.1, so the single-arc
        // branch runs. A cradleAngle of -1 always selects it.
        boolean isVertical = cradleAngle == -1 || Math.abs(cradleAngle * 2 - fabDiameter) < 0.1f;

        // Offsets used when the cradle is not rendered vertically.
        float verticalVerticalControlPointOffset = 0;
        float rightVerticalBezierStartOffset = 1.75f;

        // Offsets used when the cradle is rendered vertically.
        float tangentialVerticalControlPointOffset = currentCradleVerticalOffset;
        float tangentialBezierStartOffset = 0;

        if (!isVertical) {
            tangentialVerticalControlPointOffset = verticalVerticalControlPointOffset;
            tangentialBezierStartOffset = rightVerticalBezierStartOffset;
        }

        float totalLength = cradleSizeHalf + currentCradleOffset;
        float verticalLength = tangentialVerticalControlPointOffset + currentCradleOffset;

        // Non-vertical example with interpolation 1, edgeOffset 8 and cradleSizeHalf 32:
        // totalLength 40, verticalLength 8, tangentLineLength = sqrt(1600 - 64) ≈ 39.19, angleLeft
        // = atan(39.19 / 8) ≈ 78.46°, horizontalCornerAngle ≈ 90 - 78.46 + 1.75 = 13.29°. In the
        // vertical case, the early return keeps the vertical offset below cradleSizeHalf, so for
        // non-negative sizes the square root gets a positive argument.
        float tangentLineLength = (float) Math.sqrt(totalLength * totalLength - verticalLength * verticalLength);
        float cradleLeftPointX = currentCenterX - tangentLineLength;
        float cradleRightPointX = currentCenterX + tangentLineLength;

        float angleLeft =
                (float) Math.toDegrees(Math.atan(tangentLineLength / verticalLength));
        float horizontalCornerAngle = 90 - angleLeft + tangentialBezierStartOffset;

        shapePath.lineTo(cradleLeftPointX, 0);
        float cradleBoundsLeft = currentCradleOffset * 2;
        // The blend arc's box is 2 × currentCradleOffset tall, hanging below the edge line. Its
        // 270° start is the top centre of that box, which is exactly (cradleLeftPointX, 0), where
        // the preceding line ended.
        shapePath.addArc(cradleLeftPointX - currentCradleOffset, 0, cradleLeftPointX + currentCradleOffset, cradleBoundsLeft, 270f, angleLeft);
        if (!isVertical) {
            // Both corner boxes reach actualCradleAngle + cornerRadius above and below the edge
            // line, so they are symmetric about y = 0.
            float cornerRadius = this.cornerRadius;
            float cradleCornerBoundsWidth = actualCradleAngle * 2;
            float cradleCornerBoundsLeft = currentCenterX - cradleSizeHalf;
            float cradleCornerBoundsTop = -(actualCradleAngle + this.cornerRadius);
            float cradleCornerBoundsRight = cornerRadius + cradleCornerBoundsWidth + cradleCornerBoundsLeft;
            float cradleCornerBoundsBottom = actualCradleAngle + this.cornerRadius;

            float cradleCornerStartAngle = 180 - horizontalCornerAngle;
            float cradleCornerSweepAngle = (horizontalCornerAngle * 2) - 180;
            shapePath.addArc(cradleCornerBoundsLeft, cradleCornerBoundsTop, cradleCornerBoundsRight, cradleCornerBoundsBottom, cradleCornerStartAngle, cradleCornerSweepAngle / 2);

            float topRightInnerCornerStartX = currentCenterX + cradleSizeHalf;
            float topRightInnerCornerStartY = this.cornerRadius + actualCradleAngle;
            shapePath.lineTo(topRightInnerCornerStartX - (actualCradleAngle + this.cornerRadius / 2), topRightInnerCornerStartY);

            float rightCornerBoundsWidth = cradleCornerBoundsWidth + this.cornerRadius;
            float rightCornerBoundsLeft = topRightInnerCornerStartX - rightCornerBoundsWidth;
            float rightCornerBoundsTop = -(actualCradleAngle + this.cornerRadius);
            float rightCornerBoundsRight = topRightInnerCornerStartX;
            float rightCornerBoundsBottom = actualCradleAngle + this.cornerRadius;

            float cradleCornerStartAngle2 = 90;
            float cradleCornerSweepAngle2 = -90 + horizontalCornerAngle;
            shapePath.addArc(rightCornerBoundsLeft, rightCornerBoundsTop, rightCornerBoundsRight, rightCornerBoundsBottom, cradleCornerStartAngle2, cradleCornerSweepAngle2);
        } else {
            // This arc lies on a circle of radius cradleSizeHalf centred at y =
            // -currentCradleVerticalOffset. It runs from 180 - h to h degrees, which is symmetric
            // about 90°, so the cradle mirrors about the line x = currentCenterX.
            shapePath.addArc(currentCenterX - cradleSizeHalf, -cradleSizeHalf - currentCradleVerticalOffset, currentCenterX + cradleSizeHalf, cradleSizeHalf - currentCradleVerticalOffset, 180 - horizontalCornerAngle, horizontalCornerAngle * 2 - 180);
        }

        // This mirrors the left blend arc: it starts at 270 - angleLeft and ends at 270°, the top
        // of its box at (cradleRightPointX, 0), where the closing line begins.
        shapePath.addArc(cradleRightPointX - currentCradleOffset, 0, cradleRightPointX + currentCradleOffset, cradleBoundsLeft, 270f - angleLeft, angleLeft);

        shapePath.lineTo(length, 0);
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public final void setCradleVerticalOffset(float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }
}
