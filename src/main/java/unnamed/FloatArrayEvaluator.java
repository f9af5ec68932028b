/*
 * Animator evaluator that interpolates two float arrays element by element.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] cache;

    @Override // android.animation.TypeEvaluator
    public final float[] evaluate(float f, float[] fArr, float[] fArr2) {
        // A preset cache array is filled and returned on every call, so callers share it; with no
        // cache a new array sized to the start values is made each time.
        float[] fArr3 = this.cache;
        if (fArr3 == null) {
            fArr3 = new float[fArr.length];
        }
        for (int i2 = 0; i2 < fArr3.length; i2++) {
            float f2 = fArr[i2];
            // For example, start 2, end 6 and fraction 0.25 give 2 + 4 * 0.25 = 3.
            fArr3[i2] = f2 + ((fArr2[i2] - f2) * f);
        }
        return fArr3;
    }
}
