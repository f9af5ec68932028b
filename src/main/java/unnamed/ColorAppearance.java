/*
 * Converts colors between packed ARGB and a CAM16-style appearance description: hue, chroma and
 * lightness, plus the matching uniform-space coordinates J*, a* and b*. fromArgb linearizes sRGB,
 * maps it through XYZ into cone space, adapts and compresses it, and then derives the appearance
 * values. fromJch builds the same object directly from given J, C and h. toArgb runs the forward
 * path backwards. Both factories use the fixed DEFAULT viewing conditions, while toArgb takes its
 * conditions as a parameter, so a round trip only reproduces the color when DEFAULT is passed back
 * in.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAppearance {
    /**
     * Hue in degrees; fromArgb keeps it in [0, 360), but fromJch stores whatever it is given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * J* from J by 1.7J/(1 + 0.007J); for example J = 100 gives 170/1.7 = 100.
     */
    public final float ucsLightness;
    /**
     * a* and b* place the compressed colorfulness M* on the hue angle, so a* = M*·cos h and b* =
     * M*·sin h.
     */
    public final float ucsA;
    public final float ucsB;

    public ColorAppearance(final float hue, final float chroma, final float lightness, final float ucsLightness, final float ucsA, final float ucsB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.ucsA = ucsA;
        this.ucsB = ucsB;
    }

    /**
     * The result is built in one pass: linear RGB, then XYZ, then cone responses, then discounted
     * and compressed responses, then opponent axes, then hue, J and C, and finally the uniform
     * coordinates.
     */
    public static ColorAppearance fromArgb(final int argb) {
        final CamViewingConditions conditions = CamViewingConditions.DEFAULT;
        // Each 8-bit channel is linearized before any matrix is applied, because both matrices
        // expect linear light.
        final float red = ColorSpaceConverter.linearized(Color.red(argb));
        final float green = ColorSpaceConverter.linearized(Color.green(argb));
        final float blue = ColorSpaceConverter.linearized(Color.blue(argb));
        final float[][] toXyz = ColorSpaceConverter.SRGB_TO_XYZ;
        final float[] xRow = toXyz[0];
        final float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        final float[] yRow = toXyz[1];
        final float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        final float[] zRow = toXyz[2];
        final float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        final float[][] toCone = ColorSpaceConverter.XYZ_TO_CONE;
        final float[] rRow = toCone[0];
        final float coneR = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        final float[] gRow = toCone[1];
        final float coneG = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        final float[] bRow = toCone[2];
        final float coneB = x * bRow[0] + y * bRow[1] + z * bRow[2];
        // Every adaptation constant comes from DEFAULT, so the result does not depend on any
        // caller-supplied conditions.
        final float[] rgbD = conditions.rgbDiscount;
        final float flRoot = conditions.luminanceAdaptationRoot;
        final float surround = conditions.surroundExponent;
        final float aw = conditions.achromaticWhite;
        final float rD = rgbD[0] * coneR;
        final float gD = rgbD[1] * coneG;
        final float bD = rgbD[2] * coneB;
        final float fl = conditions.luminanceAdaptation;
        // Compression takes the magnitude to the power 0.42, applies 400·x/(x + 27.13), and then
        // restores the sign. For example, rAF = 27.13 gives rA = 400·27.13/54.26 = 200.
        final float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        final float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        final float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        final double bAWide = bA;
        // Opponent axes: a = (11R − 12G + B)/11 for red–green and b = (R + G − 2B)/9 for
        // yellow–blue.
        final float redGreen = (float) (gA * -12.0 + rA * 11.0 + bAWide) / 11.0f;
        final float yellowBlue = (float) (rA + gA - bAWide * 2.0) / 9.0f;
        final float gA20 = gA * 20.0f;
        // u appears in the chroma denominator. p2 is the achromatic response (40R + 20G + B)/20,
        // which drives lightness.
        final float u = (21.0f * bA + (rA * 20.0f + gA20)) / 20.0f;
        final float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;
        // atan2 yields degrees in (−180, 180], so a negative result is moved up by 360; for
        // example −90 becomes 270.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        }
        else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        final float hueRadians = 3.1415927f * hue / 180.0f;
        // J = 100·(A/Aw)^(c·z), where A is p2 scaled by background induction. An achromatic
        // response equal to the white's gives J = 100.
        final float lightness = (float) Math.pow(p2 * conditions.backgroundInduction / aw, conditions.baseExponent * surround) * 100.0f;
        Math.sqrt(lightness / 100.0f);
        final float awPlus4 = aw + 4.0f;
        // Hues below 20.14 are wrapped by adding 360 before cos(h + 2) is taken. t scales the
        // opponent magnitude √(a² + b²) by this eccentricity and by the induction factors.
        final float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * conditions.chromaticInduction * conditions.backgroundChromaInduction
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305f);
        final float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma is alpha·√(J/100), so J = 0 forces chroma to 0.
        final float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * surround / awPlus4);
        // Colorfulness is M = C·FL^0.25, and M* = ln(1 + 0.0228·M)/0.0228, where 43.85965 ≈
        // 1/0.0228.
        final float mstar = (float) Math.log(flRoot * chroma * 0.0228f + 1.0f) * 43.85965f;
        final double hueRadiansWide = hueRadians;
        final float astar = mstar * (float) Math.cos(hueRadiansWide);
        final float bstar = mstar * (float) Math.sin(hueRadiansWide);
        return new ColorAppearance(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), astar, bstar);
    }

    /**
     * No color conversion happens here. Only the uniform coordinates are derived from J, C and h,
     * using DEFAULT's luminance adaptation root.
     */
    public static ColorAppearance fromJch(final float lightness, final float chroma, final float hue) {
        final CamViewingConditions conditions = CamViewingConditions.DEFAULT;
        final float surround = conditions.surroundExponent;
        final double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        final float awPlus4 = conditions.achromaticWhite + 4.0f;
        final float colorfulness = conditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.surroundExponent / awPlus4);
        final float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        final double hueRadians = 3.1415927f * hue / 180.0f;
        final float astar = mstar * (float) Math.cos(hueRadians);
        final float bstar = mstar * (float) Math.sin(hueRadians);
        return new ColorAppearance(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), astar, bstar);
    }

    /**
     * Inverts fromArgb: it recovers alpha, t and the achromatic response, solves for the opponent
     * axes, undoes compression and discounting, and converts cone responses to XYZ and then ARGB.
     */
    public final int toArgb(final CamViewingConditions conditions) {
        final float chroma = this.chroma;
        final float lightness = this.lightness;
        float alpha;
        // If chroma or lightness is zero, alpha is set to 0, which avoids dividing by √0. Then t
        // is 0, so gamma is 0 and the color is neutral.
        if (chroma == 0.0 || lightness == 0.0) {
            alpha = 0.0f;
        }
        else {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        }
        final float backgroundRatio = conditions.backgroundRatio;
        final float fl = conditions.luminanceAdaptation;
        // t is recovered with exponent 1/0.9 ≈ 1.1111, the inverse of the 0.9 power in fromArgb.
        final float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, backgroundRatio), 0.73), 1.1111111111111112);
        final double hueRadians = hue * 3.1415927f / 180.0f;
        final float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // This inverts the lightness formula: A = Aw·(J/100)^(1/(c·z)).
        final float ac = conditions.achromaticWhite * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundExponent / conditions.baseExponent);
        final float p1 = eHue * 3846.1538f * conditions.chromaticInduction * conditions.backgroundChromaInduction;
        final float p2 = ac / conditions.backgroundInduction;
        final float sin = (float) Math.sin(hueRadians);
        final float cos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude solved from t, hue and p2, so redGreen = gamma·cos h and
        // yellowBlue = gamma·sin h.
        final float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * sin + (11.0f * t * cos + p1 * 23.0f));
        final float redGreen = cos * gamma;
        final float yellowBlue = gamma * sin;
        final float p2Scaled = p2 * 460.0f;
        // These lines solve linearly for the three compressed cone responses from p2 and the two
        // opponent axes; the shared denominator is 1403.
        final float rA = (288.0f * yellowBlue + (451.0f * redGreen + p2Scaled)) / 1403.0f;
        final float gA = (p2Scaled - 891.0f * redGreen - 261.0f * yellowBlue) / 1403.0f;
        final float bA = (p2Scaled - redGreen * 220.0f - yellowBlue * 6300.0f) / 1403.0f;
        // Inverse compression: |x|·27.13/(400 − |x|) is clamped at 0 when |x| exceeds 400, raised
        // to 1/0.42 ≈ 2.381, scaled by 100/FL, and then given back its sign.
        final float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        final float signum = Math.signum(rA);
        final float flScale = 100.0f / fl;
        final float rC = signum * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        final float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        final float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        final float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        final float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        final float[] g = conditions.rgbDiscount;
        // Dividing by the discount factors undoes the adaptation applied in the forward direction.
        final float rF = rC / g[0];
        final float gF = gC / g[1];
        final float bF = bC / g[2];
        final float[][] coneToXyz = ColorSpaceConverter.CONE_TO_XYZ;
        final float[] array = coneToXyz[0];
        final float x = array[0] * rF + array[1] * gF + array[2] * bF;
        final float[] array2 = coneToXyz[1];
        final float y = array2[0] * rF + array2[1] * gF + array2[2] * bF;
        final float[] array3 = coneToXyz[2];
        return ColorAlphaUtils.argbFromXyz(x, y, rF * array3[0] + gF * array3[1] + bF * array3[2]);
    }
}
