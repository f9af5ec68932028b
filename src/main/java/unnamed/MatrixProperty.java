/*
 * Animatable Property that reads and writes an ImageView's image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class MatrixProperty extends Property {
    public final Matrix matrix;

    public MatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }

    public Object get(Object obj) {
        Matrix imageMatrix = ((ImageView) obj).getImageMatrix();
        // get copies into one reused Matrix, so each call overwrites the value returned before;
        // callers must copy it to keep it.
        this.matrix.set(imageMatrix);
        return this.matrix;
    }

    public void set(Object obj, Object obj2) {
        ((ImageView) obj).setImageMatrix((Matrix) obj2);
    }
}
