/*
 * Callback that receives four float values in a single call, in order first to fourth.
 */
package unnamed;

public interface PointsCallback {
    void onPoints(float first, float second, float third, float fourth);
}
