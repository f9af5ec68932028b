/*
 * Holds colour constants and pure static helpers that map a CIE L* lightness to a grey ARGB
 * colour, a single 0–255 channel to luminance on a 0–100 scale, and L* 50 to its luminance.
 * Separately, each instance is a FlagValueSupplier whose get reads FlagStore.current, choosing the
 * value form by mode; the two shared instances use modes 1 and 2.
 */
package unnamed;

import java.util.List;

public final class ColorSpaceConverter implements FlagValueSupplier {

    public static final ColorSpaceConverter primaryInstance;
    public static final ColorSpaceConverter secondaryInstance;
    public static final float[][] rgbToLmsMatrix;
    public static final float[][] lmsToRgbMatrix;
    public static final float[] d65WhitePoint;
    public final int mode;
    public static final float[][] srgbToXyzMatrix;

    static {
        rgbToLmsMatrix = new float[][]{
                {0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}
        };
        lmsToRgbMatrix = new float[][]{
                {1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}
        };
        d65WhitePoint = new float[]{95.047f, 100.0f, 108.883f};
        srgbToXyzMatrix = new float[][]{
                {0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}
        };

        // Mode 1 takes the value() branch of get; mode 2, like any mode other than 1, takes the
        // integer branch.
        primaryInstance = new ColorSpaceConverter(1);
        secondaryInstance = new ColorSpaceConverter(2);
    }

    public ColorSpaceConverter(int mode) {
        this.mode = mode;
    }

    // Converts an L* lightness to a grey ARGB colour via the inverse Lab transform scaled by the D65 white point.
    public static int labToArgb(float luminance) {
        if (luminance < 1.0f) {
            // Below L* 1 the result is clamped to opaque black (0xFF000000), and above 99 to
            // opaque white (-1, that is 0xFFFFFFFF).
            return -16777216;
        } else if (luminance > 99.0f) {
            return -1;
        } else {
            // Worked example, L* 50: height is 66/116 ≈ 0.569 and its cube ≈ 0.184 passes both
            // thresholds, so X, Y and Z become about 17.5, 18.4 and 20.1 before argbFromXyz.
            float height = (luminance + 16.0f) / 116.0f;
            float rgbEpsilon = luminance / 903.2963f;
            // For L* up to 8 the linear form is kept; for example L* 5 gives 0.00554, and the X
            // and Z terms reach the same value because the cube 0.00593 falls under 0.008856.
            if (luminance > 8.0f) {
                rgbEpsilon = height * height * height;
            }

            float scaledY = height * height * height;
            boolean scaleA = scaledY > 0.008856452f;
            float includeY;
            if (scaleA) {
                includeY = scaledY;
            } else {
                includeY = (height * 116.0f - 16.0f) / 903.2963f;
            }

            float scaleB = scaleA ? scaledY : (height * 116.0f - 16.0f) / 903.2963f;
            return ColorAlphaUtils.argbFromXyz(includeY * d65WhitePoint[0], rgbEpsilon * d65WhitePoint[1], scaleB * d65WhitePoint[2]);
        }
    }

    public static float argbToLuminance(int argbColor) {
        // The argument is treated as one 0–255 channel, not a packed colour; for example 128 gives
        // 0.502 and takes the power branch (about 21.6), while 10 takes the linear branch (about
        // 0.30).
        float normalized = (float) argbColor / 255.0f;
        float linearChannel;
        if (normalized <= 0.04045f) {
            linearChannel = normalized / 12.92f;
        } else {
            linearChannel = (float) Math.pow((double) ((normalized + 0.055f) / 1.055f), 2.4000000953674316);
        }
        return linearChannel * 100.0f;
    }

    public static float getMidGrayLuminance() {
        // Evaluates to about 18.42, the luminance of L* 50.
        return (float) Math.pow((double) ((50.0f + 16.0) / 116.0), 3.0) * 100.0f;
    }

    @Override
    public Object get() {
        switch (mode) {
            case 1: {
                List flags = FlagRegistry.flags;
                return FlagStore.current.get().value();
            }
            default: {
                List flags = FlagRegistry.flags;
                return (int) FlagStore.current.get().longValue();
            }
        }
    }
}
