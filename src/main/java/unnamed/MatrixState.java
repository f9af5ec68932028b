/*
 * Holds 4x4 model and view matrices, a matrix stack and a dirty flag. setRotationMatrix writes a
 * Y-axis rotation into a target matrix, taken from two entries of a source matrix.
 */
package unnamed;

import android.opengl.Matrix;

public final class MatrixState {
    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final FloatArrayStack<float[]> matrixStack = new FloatArrayStack<>();
    public boolean dirty;

    public static void setRotationMatrix(float[] fArr, float[] fArr2) {
        Matrix.setIdentityM(fArr, 0);
        // Example: source [8]=3 and [10]=4 give length 5, so [0] and [10] become 0.8, [2] becomes
        // 0.6 and [8] becomes -0.6. If both are zero, the results are NaN.
        float sqrt = (float) Math.sqrt((fArr2[8] * fArr2[8]) + (fArr2[10] * fArr2[10]));
        fArr[0] = fArr2[10] / sqrt;
        fArr[2] = fArr2[8] / sqrt;
        fArr[8] = -fArr2[8] / sqrt;
        fArr[10] = fArr2[10] / sqrt;
    }
}
