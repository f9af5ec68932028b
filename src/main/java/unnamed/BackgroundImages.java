/*
 * Picks and loads the background artwork for a dialog fragment through Glide. On phones it also
 * attaches layout, window-focus, attach-state and insets listeners to a dialog view.
 * loadBackground tries sources in a fixed order: a channel key visual for "TW", then the given
 * config, then BackgroundDefaults.config, then a bundled per-country drawable. loadConfigImage
 * returns true only when it has started a load, and that result drives the fallback chain.
 * attachFocusListeners shares one InsetsConsumer between the layout listener and the insets
 * listener.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.base.SpringDialogFragment2;

import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundImages {

    /**
     * Builds listeners around a single InsetsConsumer made from scrollView, then registers them on
     * dialogView.
     */
    public static void attachFocusListeners(
            final FragmentActivity activity,
            View dialogView,
            View scrollView,
            View decorView) {
        // A null activity or a tablet device returns before anything is registered, so tablets
        // never get these listeners.
        if (activity == null || ScreenUtils.isTabletDevice(activity)) return;
        // The same consumer object goes to both DialogLayoutListener and InsetsListener, so both
        // act on the one scrollView.
        final InsetsConsumer insetsConsumer = new InsetsConsumer(scrollView);
        DialogLayoutListener globalLayoutListener =
                new DialogLayoutListener(insetsConsumer, decorView, activity);
        WeakHashMap<View, ViewAnimatorHandle> animators = se9.a;
        se9.d.m(dialogView, globalLayoutListener);
        WindowFocusListener windowFocusListener = new WindowFocusListener(dialogView);
        dialogView.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
        // The attach-state listener receives the same WindowFocusListener instance that was just
        // added to dialogView's ViewTreeObserver.
        dialogView.addOnAttachStateChangeListener(new AttachStateListener(windowFocusListener));
        se9.r(dialogView, new InsetsListener(insetsConsumer, dialogView));
    }

    /**
     * Exactly one source is loaded per call: the channel visual, a config URL (the given config or
     * the default), or a bundled drawable.
     */
    public static void loadBackground(
            SpringDialogFragment2 fragment,
            BackgroundConfig config,
            ImageView fullScreenImageView,
            ImageView scrollableImageView) {
        // The country code is read once and used both for the channel check and for the fallback
        // choice. It may be null.
        String str = AppSettings.countryCode;
        // Intrinsics.areEqual is null-safe, so a null country code just fails this branch and
        // falls through to the config attempts.
        if (config != null && config.isChannel && Intrinsics.areEqual(str, "TW")) {
            ViewGroup.LayoutParams layoutParams = fullScreenImageView.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, written into the view's existing params
            // object so its height follows the key visual.
            layoutParams.height = -2;
            ((GlideImageRequest) com.bumptech.glide.a.g(fragment).q(R.drawable.onboarding_channel_keyvisual).i())
                    .I(fullScreenImageView);
        } else if (loadConfigImage(fragment, config, fullScreenImageView, scrollableImageView)
                || loadConfigImage(fragment, BackgroundDefaults.config, fullScreenImageView, scrollableImageView)) {

        } else {
            // This is the image for any code not matched below, including a null code and "TW"
            // when the channel branch did not apply.
            int defaultImage = R.drawable.tw1st;
            if (str != null) {
                int i = 0;
                // The switch on hashCode plus equals maps the code to i: "ID" gives 1, "SG" gives
                // 2, and anything else leaves it at 0.
                switch (str.hashCode()) {
                    // "ID".hashCode() is 73*31+68 = 2331. The equals check rejects other strings
                    // that share that hash.
                    case 2331:
                        if (!str.equals("ID")) {
                            break;
                        } else i = 1;
                        break;
                    // "SG".hashCode() is 83*31+71 = 2644.
                    case 2644:
                        if (!str.equals("SG")) {
                            break;
                        } else i = 2;
                        break;
                    // This case leaves i at 0, the same as default, so those codes keep tw1st.
                    case 2691:
                        break;
                    default:
                        break;
                }

                if (i == 1) {
                    defaultImage = R.drawable.id1st;
                } else if (i == 2) {
                    defaultImage = R.drawable.sg1st;
                }
            }
            ((GlideImageRequest) com.bumptech.glide.a.g(fragment).q(defaultImage).i())
                    .I(fullScreenImageView);
        }
    }

    /**
     * Returns true only after starting a load from config. A null config or a missing or empty URL
     * returns false so the caller can try the next source.
     */
    public static boolean loadConfigImage(
            SpringDialogFragment2 fragment,
            BackgroundConfig config,
            ImageView imageView,
            ImageView scrollableImageView) {
        String imageUrl = null;
        ViewGroup.MarginLayoutParams layoutParams = null;
        // Tablets use keyVisualUrl in scrollableImageView. Phones use imageUrl instead, placed
        // according to isPortrait.
        if (ScreenUtils.isTabletDevice(fragment.getContext())) {
            if (config != null) {
                String keyVisualUrl = config.keyVisualUrl;
                if (keyVisualUrl != null && keyVisualUrl.length() > 0) {
                    loadImage(fragment, keyVisualUrl, scrollableImageView);
                    ViewGroup.LayoutParams layoutParams2 = scrollableImageView.getLayoutParams();
                    // Only MarginLayoutParams carries topMargin, so other param types skip the
                    // margin reset.
                    layoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                    if (layoutParams != null) {
                        layoutParams.topMargin = 0;
                        // Reassigning the params makes the view lay out again with the cleared top
                        // margin.
                        scrollableImageView.setLayoutParams(layoutParams);
                    }
                    // Returns true even when the margin could not be reset, because the image load
                    // has already begun.
                    return true;
                }
            }
        } else {
            if (config != null) {
                // For a null config imageUrl stays null, so the check below fails and false is
                // returned.
                imageUrl = config.imageUrl;
            }
            if (imageUrl != null && imageUrl.length() != 0) {
                // Reaching here means imageUrl came from config, so config is non-null.
                if (config.isPortrait) {
                    loadImage(fragment, imageUrl, imageView);
                } else {
                    // In landscape the plain image goes to the scrollable view, and a second
                    // request below fills imageView.
                    loadImage(fragment, imageUrl, scrollableImageView);
                    // This requests the same URL again, with CenterCropTransform and
                    // BlurTransform(0) combined in one MultiTransform, and loads the result into
                    // imageView.
                    ImageRequestBuilder requestBuilder = com.bumptech.glide.a.g(fragment).b(Drawable.class).K(imageUrl);
                    ImageTransform[] transformations = {
                        new CenterCropTransform(),
                        new BlurTransform(0)
                    };
                    // getClass() throws NullPointerException if requestBuilder were null, acting
                    // as a null check.
                    requestBuilder.getClass();
                    ((GlideImageRequest) requestBuilder.z(new MultiTransform<>(transformations), true)).I(imageView);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the request and then shows the view. Visibility is set once the request call returns,
     * not when the image arrives.
     */
    public static void loadImage(SpringDialogFragment2 fragment, String imageUrl, ImageView imageView) {
        ((GlideImageRequest) com.bumptech.glide.a.g(fragment).r(imageUrl).i()).I(imageView);
        imageView.setVisibility(View.VISIBLE);
    }
}
