/*
 * Receives a line limit as its first argument and a count as its third, and uses them to pick
 * between a collapsible and a plain presentation of the bio. When the count is above three, it
 * builds two spannable texts and stores them on the fragment. One is a full version with linkified
 * URLs, and the other is truncated to the line limit with a styled show-more suffix; the fragment
 * then starts collapsed and the text view gets a click listener. Otherwise the bio is shown in
 * full with wrap-content height and tappable links.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.utils.TextViewUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SocialBioExpandCallback implements w53 {
    public final SocialProfileFragment fragment;
    public final String longBio;

    public SocialBioExpandCallback(SocialProfileFragment socialProfileFragment, String str) {
        this.fragment = socialProfileFragment;
        this.longBio = str;
    }

    @Override // unnamed.w53
    public final Object c(Object obj, Object obj2, Object obj3) {
        int maxLines = ((Integer) obj).intValue();
        final int intValue = ((Integer) obj3).intValue();
        // The threshold is a fixed 3, independent of maxLines, so a count of exactly 3 takes the
        // plain path.
        if (intValue > 3) {
            // Each binding access is guarded by a non-null check, which throws if the fragment's
            // view binding has already been cleared.
            Intrinsics.checkNotNull(this.fragment.binding);
            this.fragment.binding.introductionText.setOnClickListener(new SocialProfileClickListener(this.fragment, 0));
            this.fragment.expandTextHelper = new ClickableTextBuilder(SpannableString.valueOf(TextViewUtils.linkifyUrls(this.longBio, new IndexedFragmentCallback(1, this.fragment))));
            FragmentClickHandler fragmentClickHandler = new FragmentClickHandler(2, this.fragment);
            String string = this.fragment.X().getString(R.string.show_more);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Intrinsics.checkNotNull(this.fragment.binding);
            // Truncates the bio to maxLines in this TextView and appends the localized show-more
            // label.
            SpannableStringBuilder ellipsizeWithSuffix = TextViewUtils.ellipsizeWithSuffix(this.fragment.binding.introductionText, this.longBio, maxLines, string);
            Context context = this.fragment.I0();
            List spans = o5b.f(new TextAppearanceSpan(context, R.style.social_profile_span));
            // URL spans are applied to the truncated text too, so links in the collapsed form keep
            // their click handler.
            TextViewUtils.applyUrlSpans(ellipsizeWithSuffix, fragmentClickHandler);
            ClickableTextBuilder clickableTextBuilder = new ClickableTextBuilder(SpannableString.valueOf(ellipsizeWithSuffix));
            // The show-more label gets its own clickable span plus the text-appearance style from
            // the list built above.
            ClickableTextBuilder.applySpan(clickableTextBuilder, new UnderlineToggleClickableSpan(string), spans);
            this.fragment.collapseTextHelper = clickableTextBuilder;
            // Called only after both helpers are stored on the fragment, with false passed to
            // leave the bio collapsed.
            this.fragment.setIntroductionExpanded(false);
        } else {
            Intrinsics.checkNotNull(this.fragment.binding);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view grows to fit the full bio.
            this.fragment.binding.introductionText.getLayoutParams().height = -2;
            Intrinsics.checkNotNull(this.fragment.binding);
            this.fragment.binding.introductionText.setText(TextViewUtils.linkifyUrls(this.longBio, new FragmentLinkCallback(this.fragment, 2)));
            Intrinsics.checkNotNull(this.fragment.binding);
            // LinkMovementMethod is what makes the URL spans react to taps on a plain TextView.
            this.fragment.binding.introductionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return Unit.INSTANCE;
    }
}
