/*
 * Produces the point for a keyframe at a given progress. It uses the value callback when one is
 * set and returns non-null. Otherwise it interpolates the start and end points axis by axis into
 * one reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation extends ListBackedSource {
  // Cache points and return them so values can be re-used.
  public final PointF tempPoint = new PointF();

  public PointKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(KeyframeValues keyframe, float keyframeProgress) {
    // The same progress drives both axes here; interpolateValue takes separate x and y progress
    // for callers that need them apart.
    return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  public PointF interpolateValue(
      KeyframeValues<PointF> keyframe, float keyframeProgress, float x, float y) {
    // Both ends must be present; a keyframe missing either fails with IllegalStateException.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;

    PointF dynamicResult =
        this.valueCallback != null
            ? (PointF) this.valueCallback.getValue(
                keyframe.startFrame,
                keyframe.endFrame,
                startPoint,
                endPoint,
                keyframeProgress,
                getProgress(),
                currentProgress)
            : null;
    // A non-null callback result wins and skips interpolation entirely.
    if (dynamicResult != null) {
      return dynamicResult;
    }
    float pointX = FileEntryParser.lerp(endPoint.x, startPoint.x, x, startPoint.x);
    float pointY = FileEntryParser.lerp(endPoint.y, startPoint.y, y, startPoint.y);
    // The returned PointF is the shared tempPoint, so its values change on the next call; a caller
    // that keeps a point must copy it.
    tempPoint.set(pointX, pointY);
    return tempPoint;
  }
}
