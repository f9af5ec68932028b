/*
 * Implements float tensor kernels over row-major data. Each kernel reads the shape array and
 * indexes the flat data array directly, either filling a freshly allocated output tensor or
 * changing its argument in place. Element [i, j, k] of a shape [A, B, C] tensor sits at i*B*C +
 * j*C + k, and every index expression here follows that rule. The [texts, 128, dim] output of
 * embedding has the [batch, length, channels] layout that conv1D and maxPool1D read, and flatten
 * turns such a 3-D result into the 2-D form that dense and matMul use. Any Throwable inside a
 * kernel goes to CrashGuard.handleThrowable, after which the kernel returns null or nothing, so
 * callers of the tensor-returning kernels must handle null.
 */
package unnamed;

/**
 * Basic tensor operations used by the on-device model. Every entry point is guarded by
 * {@link CrashGuard}: once the class is marked as crashing, operations become no-ops and
 * return {@code null}.
 */
public final class TensorOps {
    public static final int ZERO;

    static {
        ZERO = 0;
        new TensorOps();
    }

    /** Adds {@code bias} to the innermost dimension of the 3-D tensor {@code x}, in place. */
    public static final void addBias(Tensor x, Tensor bias) {
        if (!CrashGuard.isCrashing(TensorOps.class)) {
            try {
                int[] shape = x.shape;
                int batch = shape[0];
                int rows = shape[1];
                int cols = shape[2];
                float[] data = x.data;
                float[] biasData = bias.data;
                // Index n*rows*cols + r*cols + c is element [n, r, c], and bias needs at least
                // cols values. Example: with shape [2, 3, 4], element [1, 2, 3] is at 12 + 8 + 3 =
                // 23 and gets biasData[3].
                for (int n = 0; n < batch; n++) {
                    for (int r = 0; r < rows; r++) {
                        for (int c = 0; c < cols; c++) {
                            data[r * cols + n * rows * cols + c] += biasData[c];
                        }
                    }
                }
            } catch (Throwable e) {
                // On failure, x may already carry bias on the elements before the failing index.
                CrashGuard.handleThrowable(e, TensorOps.class);
                return;
            }
        }
    }

    /** Concatenates 2-D tensors with the same row count along the column dimension. */
    public static final Tensor concatenate(Tensor[] tensors) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            // Row count comes from the first tensor only; an empty array throws here, and the
            // catch turns that into a null result.
            int rows = tensors[0].shape[0];
            int totalCols = 0;
            // Example: column counts 2 and 3 give totalCols 5.
            for (int i = 0; i < tensors.length; i++) {
                totalCols += tensors[i].shape[1];
            }
            Tensor out = new Tensor(new int[]{rows, totalCols});
            float[] outData = out.data;
            // Each output row appends row r of each input in array order. With widths 2 and 3, row
            // 1 takes data[2..3] of the first and data[3..5] of the second, placed at output
            // indices 5..6 and 7..9.
            for (int r = 0; r < rows; r++) {
                int offset = r * totalCols;
                for (int i = 0; i < tensors.length; i++) {
                    Tensor tensor = tensors[i];
                    float[] data = tensor.data;
                    int cols = tensor.shape[1];
                    System.arraycopy(data, r * cols, outData, offset, cols);
                    offset += cols;
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /**
     * 1-D convolution without padding. {@code x} is [batch, length, channels] and {@code w} is
     * [kernel, channels, filters]; the result is [batch, length - kernel + 1, filters].
     */
    public static final Tensor conv1D(Tensor x, Tensor w) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int[] shape = x.shape;
            int batch = shape[0];
            int length = shape[1];
            int channels = shape[2];
            int[] kernelShape = w.shape;
            int kernel = kernelShape[0];
            // Convolution without padding: length 10 with kernel 3 gives 8 output positions, each
            // covering input positions p to p + 2.
            int outLength = length - kernel + 1;
            // The weight tensor's middle dimension is not read; the loops assume it equals x's
            // channel count.
            int filters = kernelShape[2];
            Tensor out = new Tensor(new int[]{batch, outLength, filters});
            float[] input = x.data;
            float[] outData = out.data;
            float[] weights = w.data;
            for (int n = 0; n < batch; n++) {
                for (int f = 0; f < filters; f++) {
                    for (int p = 0; p < outLength; p++) {
                        float sum = 0.0F;
                        for (int k = 0; k < kernel; k++) {
                            for (int c = 0; c < channels; c++) {
                                // Multiplies input element [n, p + k, c] by weight [k, c, f] and
                                // sums over the kernel window and all channels.
                                sum = input[(k + p) * channels + length * channels * n + c]
                                        * weights[(k * channels + c) * filters + f] + sum;
                            }
                        }
                        // Writes output element [n, p, f].
                        outData[p * filters + outLength * filters * n + f] = sum;
                    }
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /** Fully connected layer: {@code x * w + bias}. */
    public static final Tensor dense(Tensor x, Tensor w, Tensor bias) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int rows = x.shape[0];
            // Output width comes from bias length, so bias must have as many values as w has
            // columns for this row-major indexing to match matMul's [rows, cols] result.
            int cols = bias.shape[0];
            // If matMul fails it returns null, and reading out.data then throws; the catch below
            // turns that into a null result.
            Tensor out = matMul(x, w);
            float[] biasData = bias.data;
            float[] outData = out.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    outData[r * cols + c] += biasData[c];
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /**
     * Looks up the embedding rows of {@code w} for each text; every text is vectorized to
     * 128 token ids, giving a [texts, 128, dim] tensor.
     */
    public static final Tensor embedding(String[] texts, Tensor w) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int count = texts.length;
            int dim = w.shape[1];
            Tensor out = new Tensor(new int[]{count, 128, dim});
            float[] outData = out.data;
            float[] weights = w.data;
            for (int t = 0; t < count; t++) {
                // The vectorized result must hold at least 128 ids, each a valid row of w. An id
                // of 5 with dim 64 copies weights[320..383].
                int[] ids = TextVectorizer.INSTANCE.vectorize(texts[t]);
                for (int j = 0; j < 128; j++) {
                    // Destination j*dim + t*128*dim is element [t, j, 0], the start of the vector
                    // for token j of text t.
                    System.arraycopy(weights, ids[j] * dim, outData, j * dim + dim * 128 * t, dim);
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /** Reshapes {@code x} in place to [shape[0], product of the remaining dimensions]. */
    public static final void flatten(Tensor x) {
        boolean crashing = CrashGuard.isCrashing(TensorOps.class);
        try {
            if (!crashing) {
                int[] shape = x.shape;
                // A tensor with a shape of zero or one dimensions is left unchanged.
                if (1 < shape.length) {
                    int length = shape.length;
                    int size = 1;
                    // Example: shape [2, 3, 4] becomes [2, 12].
                    for (int i = 1; i < length; i++) {
                        size *= x.shape[i];
                    }
                    x.shape = new int[]{x.shape[0], size};
                    // The data array is replaced by one sized from the new shape and filled from
                    // the old one, up to the smaller of the old capacity and the new size.
                    // Row-major order already matches the flattened layout, so no reordering is
                    // needed.
                    int capacity = Tensor.Companion.getShapeSize(x.shape);
                    float[] data = new float[capacity];
                    System.arraycopy(x.data, 0, data, 0, Math.min(x.capacity, capacity));
                    x.data = data;
                    x.capacity = capacity;
                    return;
                }
            }
            return;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return;
        }
    }

    /** 1-D max pooling with stride 1 over the length dimension of a [batch, length, channels] tensor. */
    public static final Tensor maxPool1D(Tensor x, int poolSize) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int[] shape = x.shape;
            int batch = shape[0];
            int length = shape[1];
            int channels = shape[2];
            // Stride 1 with no padding: length 10 with poolSize 3 gives 8 windows.
            int outLength = length - poolSize + 1;
            Tensor out = new Tensor(new int[]{batch, outLength, channels});
            float[] input = x.data;
            float[] outData = out.data;
            for (int n = 0; n < batch; n++) {
                for (int c = 0; c < channels; c++) {
                    for (int p = 0; p < outLength; p++) {
                        // rowOffset serves both arrays because output and input share channels;
                        // adding k*channels to inIndex steps through input positions p to p +
                        // poolSize - 1 for channel c.
                        int rowOffset = p * channels;
                        int outIndex = n * outLength * channels + rowOffset + c;
                        int inIndex = n * length * channels + rowOffset + c;
                        // Starting at negative infinity makes the first compared input the running
                        // maximum.
                        outData[outIndex] = Float.NEGATIVE_INFINITY;
                        for (int k = 0; k < poolSize; k++) {
                            outData[outIndex] = Math.max(outData[outIndex], input[k * channels + inIndex]);
                        }
                    }
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /** Matrix product of the 2-D tensors {@code x} and {@code w}. */
    public static final Tensor matMul(Tensor x, Tensor w) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int rows = x.shape[0];
            int[] weightShape = w.shape;
            // Inner size comes from the first dimension of w; x.shape[1] is not checked, so x must
            // hold rows*inner values in row-major order.
            int inner = weightShape[0];
            int cols = weightShape[1];
            Tensor out = new Tensor(new int[]{rows, cols});
            float[] input = x.data;
            float[] weights = w.data;
            float[] outData = out.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    int index = r * cols + c;
                    // Cleared before accumulating, so element [r, c] becomes the dot product of
                    // row r of x and column c of w. Example: row [1, 2] with columns [3, 4] and
                    // [5, 6] gives 1*3 + 2*4 = 11 and 1*5 + 2*6 = 17.
                    outData[index] = 0.0F;
                    for (int k = 0; k < inner; k++) {
                        float current = outData[index];
                        outData[index] = input[r * inner + k] * weights[k * cols + c] + current;
                    }
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /** Sets every negative value of {@code x} to zero, in place. */
    public static final void relu(Tensor x) {
        if (!CrashGuard.isCrashing(TensorOps.class)) {
            try {
                float[] data = x.data;
                // Covers every element of the backing array regardless of shape.
                for (int i = 0; i < data.length; i++) {
                    if (data[i] < 0.0F) {
                        data[i] = 0.0F;
                    }
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, TensorOps.class);
                return;
            }
        }
    }

    /** Applies softmax to each row of the 2-D tensor {@code x}, in place. */
    public static final void softmax(Tensor x) {
        if (!CrashGuard.isCrashing(TensorOps.class)) {
            try {
                int[] shape = x.shape;
                int rows = shape[0];
                int cols = shape[1];
                float[] data = x.data;
                for (int r = 0; r < rows; r++) {
                    int start = r * cols;
                    int end = start + cols;
                    // Subtracting the row maximum before exp keeps every exponent at or below
                    // zero, which avoids float overflow without changing the result. Example: row
                    // [1, 2, 3] becomes exp of [-2, -1, 0], about [0.135, 0.368, 1], summing to
                    // 1.503, and then [0.090, 0.245, 0.665].
                    float max = Float.NEGATIVE_INFINITY;
                    for (int i = start; i < end; i++) {
                        float value = data[i];
                        if (value > max) {
                            max = value;
                        }
                    }
                    float sum = 0.0F;
                    for (int i = start; i < end; i++) {
                        // Each entry is overwritten with its exponential while the sum
                        // accumulates, so the last loop only divides.
                        sum += data[i] = (float) Math.exp(data[i] - max);
                    }
                    for (int i = start; i < end; i++) {
                        data[i] /= sum;
                    }
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, TensorOps.class);
                return;
            }
        }
    }

    /** Returns the transpose of the 2-D tensor {@code x}. */
    public static final Tensor transpose2D(Tensor x) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int[] shape = x.shape;
            int rows = shape[0];
            int cols = shape[1];
            Tensor out = new Tensor(new int[]{cols, rows});
            float[] input = x.data;
            float[] outData = out.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    // Element [r, c] moves to [c, r]. In a 2x3 input, element [0, 2] at index 2
                    // lands at 2*2 + 0 = 4 in the 3x2 output.
                    outData[c * rows + r] = input[r * cols + c];
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }

    /** Reverses the dimension order of the 3-D tensor {@code x}: [a, b, c] becomes [c, b, a]. */
    public static final Tensor transpose3D(Tensor x) {
        if (CrashGuard.isCrashing(TensorOps.class)) {
            return null;
        }
        try {
            int[] shape = x.shape;
            int dim0 = shape[0];
            int dim1 = shape[1];
            int dim2 = shape[2];
            Tensor out = new Tensor(new int[]{dim2, dim1, dim0});
            float[] input = x.data;
            float[] outData = out.data;
            for (int i = 0; i < dim0; i++) {
                for (int j = 0; j < dim1; j++) {
                    for (int k = 0; k < dim2; k++) {
                        // Input element [i, j, k] moves to output element [k, j, i] of the [dim2,
                        // dim1, dim0] result. With shape [2, 3, 4], input [0, 1, 2] at 4 + 0 + 2 =
                        // 6 lands at 1*2 + 2*6 + 0 = 14.
                        outData[j * dim0 + k * dim0 * dim1 + i] = input[j * dim2 + i * dim1 * dim2 + k];
                    }
                }
            }
            return out;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, TensorOps.class);
            return null;
        }
    }
}
