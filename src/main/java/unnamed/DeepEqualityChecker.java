package unnamed;

/**
 * Checks whether to equivalent object are {@code deep equal}.
 *
 * For example, I have 2 double array, with the same size and the same element, this class will return true for them.
 */
public final class DeepEqualityChecker {

    static {
        new ThreadLocal<>();
    }

    public boolean equal = true;

    public final void compare(Object left, Object right) {
        //return immediately because of the checks done before, or left and right points to the same value.
        if (!this.equal || left == right) {
        } else if (left == null || right == null) {
            this.equal = false;
        } else if (!left.getClass().isArray()) {
            this.equal = left.equals(right);
        } else if (left.getClass() != right.getClass()) {
            this.equal = false;
        } else if (left instanceof long[]) {
            long[] v1 = (long[]) left;
            long[] v2 = (long[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    long v3 = v1[i];
                    long v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else if (left instanceof int[]) {
            int[] v1 = (int[]) left;
            int[] v2 = (int[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    int v3 = v1[i];
                    int v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else if (left instanceof short[]) {
            short[] v1 = (short[]) left;
            short[] v2 = (short[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    short v3 = v1[i];
                    short v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else if (left instanceof char[]) {
            char[] v1 = (char[]) left;
            char[] v2 = (char[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    char v3 = v1[i];
                    char v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else if (left instanceof byte[]) {
            byte[] v1 = (byte[]) left;
            byte[] v2 = (byte[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    byte v3 = v1[i];
                    byte v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else if (left instanceof double[]) {
            double[] v1 = (double[]) left;
            double[] v2 = (double[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    double v3 = v1[i];
                    double v4 = v2[i];

                    if (this.equal) {
                        this.equal = Double.doubleToLongBits(v3) == Double.doubleToLongBits(v4);
                    }
                }
            }
        } else if (left instanceof float[]) {
            float[] v1 = (float[]) left;
            float[] v2 = (float[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    float v3 = v1[i];
                    float v4 = v2[i];

                    if (this.equal) {
                        this.equal = Float.floatToIntBits(v3) == Float.floatToIntBits(v4);
                    }
                }
            }
        } else if (left instanceof boolean[]) {
            boolean[] v1 = (boolean[]) left;
            boolean[] v2 = (boolean[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length; i++) {
                    //Stop looping if is not equal of the left item and the right item.
                    if (!this.equal) {
                        break;
                    }

                    boolean v3 = v1[i];
                    boolean v4 = v2[i];

                    if (this.equal) {
                        this.equal = v3 == v4;
                    }
                }
            }
        } else {
            //Object arrays are compared element by element, recursively.
            Object[] v1 = (Object[]) left;
            Object[] v2 = (Object[]) right;
            if (!this.equal || v1 == v2) {

            } else if (v1.length != v2.length) {
                this.equal = false;
            } else {
                for (int i = 0; i < v1.length && this.equal; i++) {
                    compare(v1[i], v2[i]);
                }
            }
        }
    }
}
