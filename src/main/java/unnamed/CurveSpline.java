/*
 * Evaluates a time-varying value as outputs[0] + outputs[2] × the wave curve's value at t, where
 * the three outputs come from a spline through the control points and the wave curve is a table of
 * type curveType. setup must run first: it sorts the points, fills SplineData, normalises the wave
 * table and builds the spline. getPos then returns the value, and getSlope returns its derivative
 * by the product rule. Both read and overwrite the shared outputs and derivatives buffers held in
 * data. toString lists the points after label.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public abstract class CurveSpline {

    /**
     * Assigned by setup only when points is non-empty; getPos and getSlope dereference it without
     * a null check.
     */
    public SplineData data;

    public String label;

    /**
     * Copied into the wave curve's type by setup, where getSlope uses it to choose its derivative
     * branch.
     */
    public int curveType;

    /**
     * Parsed by setup as comma-separated numbers between the first '(' and the next ')', for
     * example "(0, 0.5, 1)".
     */
    public String customDefinition;

    public int waveShape;

    /**
     * Sorted in place by setup, so callers see the new order afterwards.
     */
    public ArrayList<ControlPoint> points;

    /**
     * With one control point there is no spline, so the first point's inTangent, weight and value
     * fill outputs[0..2] directly.
     */
    public final float getPos(float t) {
        SplineData sp = data;
        if (sp.spline != null) {
            sp.spline.c(t, sp.outputs);
        } else {
            sp.outputs[0] = (double) sp.tangentsIn[0];
            sp.outputs[1] = (double) sp.tangentsOut[0];
            sp.outputs[2] = (double) sp.positions[0];
        }
        double[] outputs = sp.outputs;
        double curveValue = sp.curve.getValue(t, outputs[1]);
        double scaledOffset = sp.outputs[2] * curveValue;
        double outputTangent = sp.outputs[0];
        return (float) (outputTangent + scaledOffset);
    }

    /**
     * The result is vel × outputs[2] + wave value × derivatives[2] + derivatives[0], the product
     * rule applied to getPos; with no spline the derivatives are zeroed, so only the wave term
     * remains.
     */
    public final float getSlope(float posX) {
        SplineData sp = data;
        MonotonicCurve oScurve = sp.curve;
        if (sp.spline != null) {
            double t = posX;
            sp.spline.f(t, sp.derivatives);
            sp.spline.c(t, sp.outputs);
        } else {
            sp.derivatives[0] = 0.0d;
            sp.derivatives[1] = 0.0d;
            sp.derivatives[2] = 0.0d;
            sp.outputs[0] = (double) sp.tangentsIn[0];
            sp.outputs[1] = (double) sp.tangentsOut[0];
            sp.outputs[2] = (double) sp.positions[0];
        }
        double curveVal = (double) posX;
        double v = oScurve.getValue(curveVal, sp.outputs[1]);
        double amplitude = sp.outputs[1];
        double vl = sp.derivatives[1];
        // Phase is the curve's own phase at posX shifted by outputs[1].
        double phase = oScurve.getPhase(curveVal) + amplitude;
        // slope of the curve's piecewise-linear values at the clamped position
        double clamped = curveVal;
        // Keeps the lookup strictly inside (0, 1), so a posX of 0 or 1 searches 1e-05 or 0.999999
        // instead.
        if (clamped <= 0.0d) {
            clamped = 1e-05;
        } else if (clamped >= 1.0d) {
            clamped = 0.999999;
        }
        // binarySearch returns the index on an exact hit, including 0, which gives 0 here;
        // otherwise it returns -(insertion point)-1, so next is the insertion point and prev is
        // the entry before it.
        int index = Arrays.binarySearch(oScurve.times, clamped);
        double curveSlope;
        if (index > 0) {
            curveSlope = 0.0d;
        } else if (index != 0) {
            int next = -index - 1;
            int prev = -index - 2;
            float nextValue = oScurve.values[next];
            float prevValue = oScurve.values[prev];
            double nextTime = oScurve.times[next];
            double prevTime = oScurve.times[prev];
            double m = (nextValue - prevValue) / (nextTime - prevTime);
            // Evaluates the line through the two bracketing samples at clamped: with times {0,
            // 0.5, 1}, values {1, 3, 3} and clamped 0.25, binarySearch gives -2, so next 1, prev
            // 0, m 4 and the result 1 − 0 + 0.25·4 = 2.
            curveSlope = prevValue - m * prevTime + clamped * m;
        } else {
            curveSlope = 0.0d;
        }
        double velocity = curveSlope + vl;
        double vel;
        // Case 7 ignores velocity and asks the custom curve at phase % 1, which Java keeps
        // negative for a negative phase; customCurve exists only when customDefinition was set,
        // and any type outside 1–7 takes the cosine branch.
        switch (oScurve.type) {
            case 1:
                vel = 0.0d;
                break;
            case 2:
                vel = Math.signum((phase * 4.0d + 3.0d) % 4.0d - 2.0d) * (velocity * 4.0d);
                break;
            case 3:
                vel = velocity * 2.0d;
                break;
            case 4:
                vel = -velocity * 2.0d;
                break;
            case 5:
                vel = Math.sin(6.283185307179586d * phase) * (-6.283185307179586d * velocity);
                break;
            case 6:
                vel = ((phase * 4.0d + 2.0d) % 4.0d - 2.0d) * (velocity * 4.0d);
                break;
            case 7:
                vel = oScurve.customCurve.getSlope(phase % 1.0d);
                break;
            default:
                vel = Math.cos(6.283185307179586d * phase) * (velocity * 6.283185307179586d);
                break;
        }
        double offset = v * sp.derivatives[2] + sp.derivatives[0];
        return (float) (vel * sp.outputs[2] + offset);
    }

    public void applyTo(androidx.constraintlayout.widget.a constraintSet) {
    }

    /**
     * An empty points list returns at once and leaves data as it was.
     */
    public final void setup() {
        ArrayList<ControlPoint> controlPoints = points;
        int length = controlPoints.size();
        if (length == 0) {
            return;
        }
        // The comparator's order fixes the index order of every array below and of the spline's
        // time axis.
        Collections.sort(controlPoints, new ControlPointComparator());
        double[] times = new double[length];
        double[][] values = new double[length][3];
        int curveType = this.curveType;
        String customDef = customDefinition;
        SplineData obj3 = new SplineData();
        MonotonicCurve curve = new MonotonicCurve();
        curve.values = new float[0];
        curve.times = new double[0];
        obj3.curve = curve;
        curve.type = curveType;
        if (customDef != null) {
            // Numbers sit between the first '(' (char 40) and the next ')' (41), split at commas
            // (44); length/2 slots suffice because each number plus its separator takes at least
            // two characters.
            double[] temp = new double[customDef.length() / 2];
            int index = customDef.indexOf(40) + 1;
            int index2 = customDef.indexOf(44, index);
            int count = 0;
            while (index2 != -1) {
                String sub2 = customDef.substring(index, index2).trim();
                temp[count] = Double.parseDouble(sub2);
                index = index2 + 1;
                index2 = customDef.indexOf(44, index);
                count++;
            }
            String subFinal = customDef.substring(index, customDef.indexOf(41, index)).trim();
            temp[count] = Double.parseDouble(subFinal);
            double[] parsed = Arrays.copyOf(temp, count + 1);
            // The n parsed values are laid out three times, once as given, once shifted up by 1 in
            // time and value, and once shifted down. For n = 3: last 2, dt 0.5, total 7, middle
            // indices 2–4 at times 0, 0.5, 1, upper 5–6 at 1.5, 2, lower 0–1 at −1, −0.5.
            int total = parsed.length * 3 - 2;
            int last = parsed.length - 1;
            double dt = 1.0 / last;
            double[][] valPointsB = new double[total][1];
            double[] timePoints = new double[total];

            for (int i = 0; i < parsed.length; ++i) {
                double pp = parsed[i];
                int idx4 = i + last;
                valPointsB[idx4][0] = pp;
                double tt = i * dt;
                timePoints[idx4] = tt;
                if (i > 0) {
                    int idx1 = last * 2 + i;
                    valPointsB[idx1][0] = pp + 1.0;
                    timePoints[idx1] = tt + 1.0;
                    int idx2 = i - 1;
                    valPointsB[idx2][0] = pp - 1.0 - dt;
                    timePoints[idx2] = tt + -1.0 - dt;
                }
            }
            curve.customCurve = new PiecewiseCurve(timePoints, valPointsB);
        }
        obj3.positions = new float[length];
        obj3.times = new double[length];
        obj3.values = new float[length];
        obj3.tangentsIn = new float[length];
        obj3.tangentsOut = new float[length];
        float[] points2 = new float[length];
        // data is assigned before the loop because the loop writes through it.
        data = obj3;
        int i_1 = 0;
        // Each point feeds two tables: the local times/values (outTangent·0.01 against value,
        // inTangent, weight), and SplineData, where frame/100 is the time axis (frame 50 becomes
        // 0.5), outTangent the wave sample, and inTangent, weight and value the three spline
        // components.
        for (Object obj : controlPoints) {
            ControlPoint cp = (ControlPoint) obj;
            times[i_1] = ((double) cp.outTangent) * 0.01;
            double[] pointArray = values[i_1];
            double value = (double) cp.value;
            pointArray[0] = value;
            double value1 = (double) cp.inTangent;
            pointArray[1] = value1;
            double value2 = (double) cp.weight;
            pointArray[2] = value2;
            SplineData splineData = data;
            double value3 = (double) cp.frame / 100.0;
            splineData.times[i_1] = value3;
            splineData.values[i_1] = cp.outTangent;
            splineData.tangentsIn[i_1] = cp.inTangent;
            splineData.tangentsOut[i_1] = cp.weight;
            splineData.positions[i_1] = cp.value;
            ++i_1;
        }
        SplineData sp = data;
        float[] points3 = sp.values;
        MonotonicCurve curve2 = sp.curve;
        double[] times2 = sp.times;
        double[][] splinePoints = new double[times2.length][3];
        float[] positions = sp.positions;
        sp.outputs = new double[positions.length + 2];
        sp.derivatives = new double[positions.length + 2];
        // Anchors extend the wave table to cover 0 to 1 using the first and last samples, so times
        // {0.2, 0.8} also get points at 0 and 1.
        if (times2[0] > 0.0) {
            curve2.addPoint(0.0, points3[0]);
        }
        int lastIndex = times2.length - 1;
        if (times2[lastIndex] < 1.0) {
            curve2.addPoint(1.0, points3[lastIndex]);
        }
        for (int i4 = 0; i4 < splinePoints.length; ++i4) {
            double[] pointArray = splinePoints[i4];
            pointArray[0] = sp.tangentsIn[i4];
            pointArray[1] = sp.tangentsOut[i4];
            pointArray[2] = positions[i4];
            curve2.addPoint(times2[i4], points3[i4]);
        }

        float[] curveVals = curve2.values;
        double sum = 0;
        for (int i5 = 0; i5 < curveVals.length; i5++) {
            double tt1 = (double) curveVals[i5];
            sum += tt1;
        }

        // This is the trapezoid area of the samples; with samples {2, 2} at times {0, 1} the sum
        // is 4 and the area 2, so the loop below doubles both samples to 4.
        double a_Sum = 0;
        for (int i6 = 1; i6 < curveVals.length; i6++) {
            int prevIdx = i6 - 1;
            float average = (curveVals[prevIdx] + curveVals[i6]) / 2.0F;
            a_Sum = (curve2.times[i6] - curve2.times[prevIdx]) * average + a_Sum;
        }
        // normalize so the area under the curve equals the sum of its values
        for (int i = 0; i < curveVals.length; i++) {
            curveVals[i] = (float) (curveVals[i] * (sum / a_Sum));
        }

        // integral[i] is the running trapezoid area up to times[i] over the rescaled samples, so
        // its last entry equals the pre-scaling sum.
        curve2.integral[0] = 0.0;
        for (int i = 1; i < curveVals.length; i++) {
            int prevIdx = i - 1;
            double height = (curveVals[prevIdx] + curveVals[i]) / 2.0F;
            double diffX = curve2.times[i] - curve2.times[prevIdx];
            curve2.integral[i] = curve2.integral[prevIdx] + height * diffX;
        }

        // A spline needs two or more times; with one point it stays null, and getPos and getSlope
        // read index 0 instead.
        if (times2.length > 1) {
            sp.spline = fl1.a(0, times2, splinePoints);
        } else {
            sp.spline = null;
        }
        fl1.a(0, times, values);
    }

    /**
     * Appends "[frame , value] " for each point after label, with value formatted to at most two
     * decimals; label "a" with frame 3 and value 2.5 gives "a[3 , 2.5] ".
     */
    @Override
    public final String toString() {
        String result = label;
        NumberFormat nf = new DecimalFormat("##.##");
        Iterator it = points.iterator();
        while (it.hasNext()) {
            ControlPoint cp = (ControlPoint) it.next();
            String tmpVal = result + "[";
            result = tmpVal + cp.frame + " , " + nf.format(cp.value) + "] ";
        }
        return result;
    }

    /**
     * Per-point tables built by setup, indexed in sorted control-point order, plus the outputs and
     * derivatives buffers that getPos and getSlope overwrite on every call.
     */
    public static final class SplineData {
        public MonotonicCurve curve;
        public float[] positions;
        public double[] times;
        public float[] values;
        public float[] tangentsIn;
        public float[] tangentsOut;
        public fl1 spline;
        public double[] outputs;
        public double[] derivatives;
    }

    public static final class ControlPoint {
        public final int frame;
        public final float value;
        public final float inTangent;
        public final float outTangent;
        public final float weight;

        /**
         * Arguments arrive as frame, outTangent, inTangent, weight, value, which differs from the
         * field order, so callers must follow this parameter list.
         */
        public ControlPoint(int frame, float outTangent, float inTangent, float weight, float value) {
            this.frame = frame;
            this.value = value;
            this.inTangent = inTangent;
            this.outTangent = outTangent;
            this.weight = weight;
        }
    }
}
