/*
 * Strokes a set of paths with a paint whose alpha, width, dash pattern, color filter, blur and
 * drop shadow come from keyframe animations. The constructor turns the keyframe sources into
 * animations, hands each to the layer with f and subscribes this object; its a callback
 * invalidates the drawable so it is redrawn. b must run before drawing, because it sorts the
 * sibling contents into path groups that share a trim path. e reports the stroked bounds of those
 * groups. h draws them, trimming each group by its start, end and offset values, and g swaps in
 * value callbacks for the keys it recognises.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStrokeContent implements ux.a, vg4, x82
{
    public ux<Float, Float> blurAnimation;
    public eb9 colorFilterAnimation;
    public final cv2 dashOffsetAnimation;
    /**
     * One animation per dash entry, in the order given; dashPatternValues has the same length and
     * is refilled from these on every draw, so the two must stay in step.
     */
    public final ArrayList dashPatternAnimations;
    public final float[] dashPatternValues;
    public i92 dropShadowAnimation;
    public final wx layer;
    public final g15 lottieDrawable;
    public final o74 opacityAnimation;
    public final cv2 widthAnimation;
    /**
     * The measure and the scratch paths are reused on every draw: path holds a group's merged
     * paths, and pathCopy holds one transformed path while trimming.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public final Path pathCopy = new Path();
    public final RectF bounds = new RectF();
    /**
     * Filled by b; h draws each group on its own, while e merges all of them to get the bounds.
     */
    public final ArrayList pathGroups = new ArrayList();
    public final ph4 paint = new ph4(1);
    /**
     * Blur value from the previous draw, so the mask filter is replaced only when the value
     * changes.
     */
    public float lastBlurRadius = 0.0f;

    /**
     * Paths trimmed together by one trim path, or by none when trimPath is null.
     */
    public static final class PathGroup {
        public final ArrayList paths = new ArrayList();
        public final q09 trimPath;

        public PathGroup(q09 trimPath) {
            this.trimPath = trimPath;
        }
    }

    public BaseStrokeContent(g15 lottieDrawable, wx baseLayer, Paint.Cap cap, Paint.Join join, float miterLimit, rd integerKeyframes, pd floatKeyframes, ArrayList arrayList, pd floatKeyframes2) {
        this.lottieDrawable = lottieDrawable;
        this.layer = baseLayer;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(cap);
        this.paint.setStrokeJoin(join);
        this.paint.setStrokeMiter(miterLimit);
        this.opacityAnimation = (o74) integerKeyframes.e();
        this.widthAnimation = (cv2) floatKeyframes.e();
        // The dash offset is optional and stays null when no offset keyframes are given; every
        // later use checks for null first.
        if (floatKeyframes2 == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = (cv2) floatKeyframes2.e();
        }
        this.dashPatternAnimations = new ArrayList(arrayList.size());
        this.dashPatternValues = new float[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            this.dashPatternAnimations.add(((pd) arrayList.get(i)).e());
        }
        baseLayer.f(this.opacityAnimation);
        baseLayer.f(this.widthAnimation);
        for (int i2 = 0; i2 < this.dashPatternAnimations.size(); i2++) {
            baseLayer.f((ux) this.dashPatternAnimations.get(i2));
        }
        cv2 floatKeyframeAnimation = this.dashOffsetAnimation;
        if (floatKeyframeAnimation != null) {
            baseLayer.f(floatKeyframeAnimation);
        }
        this.opacityAnimation.a(this);
        this.widthAnimation.a(this);
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ((ux) this.dashPatternAnimations.get(i3)).a(this);
        }
        cv2 floatKeyframeAnimation2 = this.dashOffsetAnimation;
        if (floatKeyframeAnimation2 != null) {
            floatKeyframeAnimation2.a(this);
        }
        // Blur and drop shadow animations exist only when the layer supplies them through m and n.
        if (baseLayer.m() != null) {
            ux animation = ((pd) baseLayer.m().v).e();
            this.blurAnimation = animation;
            animation.a(this);
            baseLayer.f(this.blurAnimation);
        }
        if (baseLayer.n() != null) {
            this.dropShadowAnimation = new i92(this, baseLayer, baseLayer.n());
        }
    }

    @Override
    public final void a() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * The scan runs from the end of contents toward the start and overwrites trimPath at each
     * match, so the INDIVIDUALLY trim path with the lowest index wins and becomes the default for
     * the groups built from list2.
     */
    @Override
    public final void b(List<e61> list, List<e61> list2) {
        ArrayList<e61> contents = (ArrayList) list;
        q09 trimPath = null;
        PathGroup pathGroup = null;
        for (int size = contents.size() - 1; size >= 0; size--) {
            e61 content = contents.get(size);
            if (content instanceof q09) {
                q09 candidate = (q09) content;
                if (candidate.c == sw7.a.INDIVIDUALLY) {
                    trimPath = candidate;
                }
            }
        }
        if (trimPath != null) {
            trimPath.d(this);
        }
        // Walking list2 from the end, each INDIVIDUALLY trim path closes the open group and starts
        // a new one, and each path joins the open group. For list2 = [P1, T, P2] the walk gives
        // {outer trim: P2} and then {T: P1}, so a trim path applies to the paths listed before it.
        for (int size2 = list2.size() - 1; size2 >= 0; size2--) {
            e61 content2 = list2.get(size2);
            if (content2 instanceof q09 && ((q09) content2).c == sw7.a.INDIVIDUALLY) {
                q09 individualTrimPath = (q09) content2;
                if (pathGroup != null) {
                    this.pathGroups.add(pathGroup);
                }
                pathGroup = new PathGroup(individualTrimPath);
                individualTrimPath.d(this);
            } else if (content2 instanceof z96) {
                // A path met before any trim path in the walk opens a group with the trim path
                // found in contents, which may be null.
                if (pathGroup == null) {
                    pathGroup = new PathGroup(trimPath);
                }
                pathGroup.paths.add((z96) content2);
            }
        }
        if (pathGroup != null) {
            this.pathGroups.add(pathGroup);
        }
    }

    @Override
    public final void d(tg4 keyPath, int i, ArrayList arrayList, tg4 keyPath2) {
        zk5.e(keyPath, i, arrayList, keyPath2, this);
    }

    /**
     * Bounds are the union of all group paths mapped by matrix, widened on each side by half the
     * stroke width plus one more unit; for path bounds 0 to 100 and width 10 the result spans -6
     * to 106.
     */
    @Override
    public final void e(RectF rectF, Matrix matrix, boolean z) {
        Path path = this.path;
        path.reset();
        for (int i = 0; i < this.pathGroups.size(); i++) {
            PathGroup pathGroup = (PathGroup) this.pathGroups.get(i);
            for (int i2 = 0; i2 < pathGroup.paths.size(); i2++) {
                path.addPath(((z96) pathGroup.paths.get(i2)).i(), matrix);
            }
        }
        RectF rectF2 = this.bounds;
        path.computeBounds(rectF2, false);
        float l = this.widthAnimation.l() / 2.0f;
        rectF2.set(rectF2.left - l, rectF2.top - l, rectF2.right + l, rectF2.bottom + l);
        rectF.set(rectF2);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
        oh4.a();
    }

    /**
     * The opacity key, and the blur key when a blur animation already exists, return at once; the
     * other keys fall through to the drop shadow checks, which match only their own keys.
     */
    @Override
    public void g(md4 callback, Object obj) {
        PointF pointF = l15.a;
        if (obj == Integer.valueOf(4)) {
            this.opacityAnimation.k(callback);
            return;
        }
        if (obj == l15.n) {
            this.widthAnimation.k(callback);
        } else if (obj == l15.F) {
            eb9 staticKeyframeAnimation = this.colorFilterAnimation;
            wx baseLayer = this.layer;
            if (staticKeyframeAnimation != null) {
                baseLayer.q(staticKeyframeAnimation);
            }
            eb9 staticKeyframeAnimation2 = new eb9<>(callback, null);
            this.colorFilterAnimation = staticKeyframeAnimation2;
            staticKeyframeAnimation2.a(this);
            baseLayer.f(this.colorFilterAnimation);
        } else if (obj == l15.e) {
            ux<Float, Float> baseKeyframeAnimation = this.blurAnimation;
            wx baseLayer2 = this.layer;
            if (baseKeyframeAnimation != null) {
                baseKeyframeAnimation.k(callback);
                return;
            } else {
                this.blurAnimation = new eb9<>(callback, null);
                this.blurAnimation.a(this);
                baseLayer2.f(this.blurAnimation);
            }
        }
        i92 dropShadowKeyframeAnimation = this.dropShadowAnimation;
        if (obj == Integer.valueOf(5) && dropShadowKeyframeAnimation != null) {
            dropShadowKeyframeAnimation.b.k(callback);
        } else if (obj == l15.B && dropShadowKeyframeAnimation != null) {
            dropShadowKeyframeAnimation.c(callback);
        } else if (obj == l15.C && dropShadowKeyframeAnimation != null) {
            dropShadowKeyframeAnimation.d.k(callback);
        } else if (obj == l15.D && dropShadowKeyframeAnimation != null) {
            dropShadowKeyframeAnimation.e.k(callback);
        } else if (obj == l15.E && dropShadowKeyframeAnimation != null) {
            dropShadowKeyframeAnimation.f.k(callback);
        }
    }

    @Override
    public void h(Canvas canvas, Matrix matrix, int i) {
        // Two fixed points are mapped through the matrix; drawing goes ahead only when their
        // mapped x values differ and their y values differ, and otherwise only oh4.a runs.
        float[] fArr = ka9.d.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        fArr[2] = 37394.73f;
        fArr[3] = 39575.234f;
        matrix.mapPoints(fArr);
        if (fArr[0] != fArr[2] && fArr[1] != fArr[3]) {
            // Alpha is the parent alpha fraction times the opacity percentage, clamped to 0..255;
            // for i = 255 and opacity 50 this gives 127.
            float f = i / 255.0f;
            o74 integerKeyframeAnimation = this.opacityAnimation;
            int b = (int) (f * integerKeyframeAnimation.l(integerKeyframeAnimation.b(), integerKeyframeAnimation.d()) / 100.0f * 255.0f);
            PointF pointF = zk5.a;
            int max = Math.max(0, Math.min(255, b));
            ph4 lottiePaint = this.paint;
            lottiePaint.setAlpha(max);
            // Stroke width is scaled by the matrix scale from ka9.d, and a width of zero or less
            // ends the draw early.
            lottiePaint.setStrokeWidth(this.widthAnimation.l() * ka9.d(matrix));
            if (lottiePaint.getStrokeWidth() <= 0.0f) {
                oh4.a();
                return;
            }
            ArrayList arrayList = this.dashPatternAnimations;
            if (!arrayList.isEmpty()) {
                float matrixScale = ka9.d(matrix);
                // Even entries are dash lengths held at 1 or more, odd entries are gaps held at
                // 0.1 or more, and all are then scaled; the values 0.5 and 0 at scale 2 become 2
                // and 0.2.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    float floatValue = ((Float) ((ux) arrayList.get(i2)).f()).floatValue();
                    float[] fArr2 = this.dashPatternValues;
                    fArr2[i2] = floatValue;
                    if (i2 % 2 == 0) {
                        if (fArr2[i2] < 1.0f) {
                            fArr2[i2] = 1.0f;
                        }
                    } else if (fArr2[i2] < 0.1f) {
                        fArr2[i2] = 0.1f;
                    }
                    fArr2[i2] = fArr2[i2] * matrixScale;
                }
                cv2 floatKeyframeAnimation = this.dashOffsetAnimation;
                // The dash offset is scaled the same way, and it is 0 when there is no offset
                // animation.
                lottiePaint.setPathEffect(new DashPathEffect(this.dashPatternValues, floatKeyframeAnimation == null ? 0.0f : ((Float) floatKeyframeAnimation.f()).floatValue() * matrixScale));
                oh4.a();
            } else {
                oh4.a();
            }
            eb9 staticKeyframeAnimation = this.colorFilterAnimation;
            if (staticKeyframeAnimation != null) {
                lottiePaint.setColorFilter((ColorFilter) staticKeyframeAnimation.f());
            }
            ux<Float, Float> baseKeyframeAnimation = this.blurAnimation;
            if (baseKeyframeAnimation != null) {
                float floatValue2 = baseKeyframeAnimation.f().floatValue();
                // A blur of zero removes the mask filter; the BlurMaskFilter radius is half the
                // animated value.
                if (floatValue2 == 0.0f) {
                    lottiePaint.setMaskFilter(null);
                } else if (floatValue2 != this.lastBlurRadius) {
                    // The layer caches the last blur filter together with its radius.
                    wx baseLayer = this.layer;
                    BlurMaskFilter blurMaskFilter;
                    if (baseLayer.A == floatValue2) {
                        blurMaskFilter = baseLayer.B;
                    } else {
                        blurMaskFilter = new BlurMaskFilter(floatValue2 / 2.0f, BlurMaskFilter.Blur.NORMAL);
                        baseLayer.B = blurMaskFilter;
                        baseLayer.A = floatValue2;
                    }
                    lottiePaint.setMaskFilter(blurMaskFilter);
                }
                this.lastBlurRadius = floatValue2;
            }
            i92 dropShadowKeyframeAnimation = this.dropShadowAnimation;
            if (dropShadowKeyframeAnimation != null) {
                dropShadowKeyframeAnimation.b(lottiePaint);
            }
            int i3 = 0;
            while (true) {
                ArrayList arrayList2 = this.pathGroups;
                if (i3 >= arrayList2.size()) {
                    break;
                }
                PathGroup pathGroup = (PathGroup) arrayList2.get(i3);
                q09 trimPath = pathGroup.trimPath;
                ArrayList arrayList3 = pathGroup.paths;
                Path path = this.path;
                // With a trim path, the group's paths are merged in reverse order; start and end
                // are percentages divided by 100, and the offset is in degrees divided by 360.
                if (trimPath != null) {
                    path.reset();
                    for (int size = arrayList3.size() - 1; size >= 0; size--) {
                        path.addPath(((z96) arrayList3.get(size)).i(), matrix);
                    }
                    float floatValue3 = ((Float) trimPath.d.f()).floatValue() / 100.0f;
                    float floatValue4 = ((Float) trimPath.e.f()).floatValue() / 100.0f;
                    float floatValue5 = ((Float) trimPath.f.f()).floatValue() / 360.0f;
                    // A start below 1% together with an end above 99% counts as untrimmed, so the
                    // merged path is drawn whole.
                    if (floatValue3 < 0.01f && floatValue4 > 0.99f) {
                        canvas.drawPath(path, lottiePaint);
                        oh4.a();
                    } else {
                        PathMeasure pathMeasure = this.pathMeasure;
                        // The total length adds up every contour of the merged path, since
                        // getLength covers only the current contour.
                        pathMeasure.setPath(path, false);
                        float length = pathMeasure.getLength();
                        while (pathMeasure.nextContour()) {
                            length += pathMeasure.getLength();
                        }
                        // Start and end are shifted by the offset, and the end is capped just
                        // below start plus the full length. For length 200, start 0.5, end 1 and
                        // offset 90 degrees: f2 = 50, f3 = 150 and min = 250, which runs 50 past
                        // the total and wraps.
                        float f2 = length * floatValue5;
                        float f3 = (length * floatValue3) + f2;
                        float min = Math.min((floatValue4 * length) + f2, (f3 + length) - 1.0f);
                        // f4 is the length of the paths already passed, which gives each path's
                        // starting point along the total.
                        float f4 = 0.0f;
                        // Draw only the parts of each path that fall inside the trimmed range.
                        for (int size2 = arrayList3.size() - 1; size2 >= 0; size2--) {
                            Path path2 = this.pathCopy;
                            path2.set(((z96) arrayList3.get(size2)).i());
                            path2.transform(matrix);
                            pathMeasure.setPath(path2, false);
                            float length2 = pathMeasure.getLength();
                            // f5 is how far the end runs past the total length. When that wrapped
                            // end lands inside this path, the path is trimmed with ka9.a from the
                            // part of the start beyond the total (or from 0) up to f5 over its own
                            // length.
                            float f5 = min - length;
                            if (min > length && f5 < f4 + length2 && f4 < f5) {
                                ka9.a(path2, f3 > length ? (f3 - length) / length2 : 0.0f, Math.min(f5 / length2, 1.0f), 0.0f);
                                canvas.drawPath(path2, lottiePaint);
                            } else {
                                float f6 = f4 + length2;
                                // Otherwise a path lying wholly before the start or after the end
                                // is skipped, one wholly inside is drawn as is, and one crossing
                                // an edge is trimmed to fractions of its own length; with f4 = 0,
                                // length2 = 200, f3 = 100 and min = 200 that is 0.5 to 1.
                                if (!(f6 < f3) && !(f4 > min)) {
                                    if (f6 <= min && f3 < f4) {
                                        canvas.drawPath(path2, lottiePaint);
                                    } else {
                                        float min2 = f3 < f4 ? 0.0f : (f3 - f4) / length2;
                                        float min3 = min > f6 ? 1.0f : (min - f4) / length2;
                                        ka9.a(path2, min2, min3, 0.0f);
                                        canvas.drawPath(path2, lottiePaint);
                                    }
                                }
                            }
                            // The running length advances even for paths that were skipped, so the
                            // positions of later paths stay right.
                            f4 += length2;
                        }
                        oh4.a();
                    }
                } else {
                    // Without a trim path, the group's paths are merged and drawn in one call.
                    path.reset();
                    for (int size3 = arrayList3.size() - 1; size3 >= 0; size3--) {
                        path.addPath(((z96) arrayList3.get(size3)).i(), matrix);
                    }
                    oh4.a();
                    canvas.drawPath(path, lottiePaint);
                    oh4.a();
                }
                i3++;
            }
            oh4.a();
            return;
        }
        oh4.a();
    }
}
