/*
 * Groups unrelated helpers. filterWithinDay keeps the items inside a one-day window, sorted.
 * loadImage loads a URL into an ImageView through Glide with a ratio transformation.
 * setLifecycleOwner stores a lifecycle owner in a view tag. As a ValueSupplier2, each instance
 * returns a flag value chosen by its kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.zentevia.asiaplay.commonlib.extension.GlideExtKt$logSource$1;
import com.zentevia.asiaplay.commonlib.image.RationTransformation;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAndTimeUtils implements ValueSupplier2 {
    /**
     * Kind 1 and kind 7 both take the default branch of supply; only kind 6 differs.
     */
    public static final ImageAndTimeUtils DEFAULT_FLAG = new ImageAndTimeUtils(1);
    public static final ImageAndTimeUtils FEATURE_FLAG = new ImageAndTimeUtils(6);
    public static final ImageAndTimeUtils FALLBACK_FLAG = new ImageAndTimeUtils(7);
    public final int kind;

    public ImageAndTimeUtils(int kind) {
        this.kind = kind;
    }

    /**
     * A null or empty list returns EmptyItemList.INSTANCE. Otherwise the items matching the
     * time-range predicate are sorted by ItemComparator and collected into a new list.
     */
    public static List filterWithinDay(List list, long startMillis) {
        if (list != null && !list.isEmpty()) {
            IterableSequence sequence = CollectionUtils.asSequence(list);
            // The range spans one day (86,400,000 ms) from startMillis.
            TimeRangePredicate predicate = new TimeRangePredicate(startMillis, 86400000L + startMillis);
            FilteredSequence filtered = new FilteredSequence<>(sequence, true, predicate);
            ItemComparator comparator = new ItemComparator<>();
            return SequenceUtils.toList(new SortedSequence(filtered, comparator));
        }
        return EmptyItemList.INSTANCE;
    }

    /**
     * A null or empty URL clears the ImageView instead of loading. Otherwise the request is built
     * on the application context, so it is not tied to the view's activity.
     */
    public static void loadImage(ImageView imageView, String str, float f, String str2, String str3, ImageLoadListener listener, int defaultsMask) {
        ImageTransformManager transition = ImageTransformManager.getDefault();
        // Bit 0x80 of the defaults mask drops the listener argument.
        if ((defaultsMask & 0x80) != 0) {
            listener = null;
        }
        if (str != null && str.length() != 0) {
            Context applicationContext = imageView.getContext().getApplicationContext();
            Resources resources = applicationContext.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            RationTransformation rationTransformation = new RationTransformation(resources, f, str2, 16);
            // Integer.MIN_VALUE for both dimensions is Glide's original-size value. Animation is
            // disabled, and the ratio transformation is applied.
            GlideImageRequest glideImageRequestApply = ((GlideImageRequest) ((GlideImageRequest) com.bumptech.glide.a.b(applicationContext).b(applicationContext).r(str)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).dontAnimate()).apply(new ImageRequestOptions().transform(rationTransformation, true));
            Intrinsics.checkNotNullExpressionValue(glideImageRequestApply, "apply(...)");
            // A logging listener is always attached; the caller's listener is applied only when
            // present and not cleared by the 0x80 bit.
            GlideImageRequest glideImageRequestL = glideImageRequestApply.listener(new GlideExtKt$logSource$1());
            Intrinsics.checkNotNullExpressionValue(glideImageRequestL, "listener(...)");
            GlideImageRequest glideImageRequestL2 = glideImageRequestL.transition(transition);
            Intrinsics.checkNotNullExpressionValue(glideImageRequestL2, "transition(...)");
            if (listener != null) {
                glideImageRequestL2.listener(listener);
            }
            glideImageRequestL2.into(imageView);
            return;
        }
        imageView.setImageDrawable(null);
    }

    public static final void setLifecycleOwner(View view, LifecycleOwnerCompat lifecycleOwnerCompat) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stores the owner under the view_tree_lifecycle_owner tag id, so code that reads that tag
        // can find it.
        view.setTag(LifecycleOwnerIds.view_tree_lifecycle_owner, lifecycleOwnerCompat);
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Object supply() {
        // Kind 6 reads FeatureFlagProvider; every other kind reads SingletonProvider5.
        switch (this.kind) {
            case 6: {
                List list = FlagRegistry.FLAGS;
                return FeatureFlagProvider.INSTANCE.get().getValue();
            }
            default: {
                List list = FlagRegistry.FLAGS;
                return SingletonProvider5.INSTANCE.get().getValue();
            }
        }
    }
}
