/*
 * Binds the views of a top-page layout into fields of GenericFeatureFragmentTopPageViewItr and
 * clears them again. The constructor looks up each view by id in the source view and stores it in
 * the target, cast to the class given where one is given. unbind later nulls every one of those
 * fields and drops the target reference, so a binding can be cleared only once.
 */
package com.zentevia.asiaplay.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.BlurMaskView;
import com.zentevia.asiaplay.view.FeatureScrollView;
import com.zentevia.asiaplay.view.SafeDragViewPager;

public class GenericFeatureFragmentTopPageViewItr_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; unbind sets it to null, which marks the binding as
   * cleared.
   */
  public GenericFeatureFragmentTopPageViewItr target;

  /**
   * Every lookup is required: the ButterKnife helper throws, naming the field in its message, when
   * an id is missing from source or the view has a different class. The layout must therefore
   * contain all ten ids.
   */
  public GenericFeatureFragmentTopPageViewItr_ViewBinding(GenericFeatureFragmentTopPageViewItr target, View source) {
    this.target = target;

    target.mFeatureScrollView = Utils.findRequiredViewAsType(source, R.id.FeatureScrollView, "field 'mFeatureScrollView'", FeatureScrollView.class);
    target.mTopLayout = Utils.findRequiredView(source, R.id.TopLayout, "field 'mTopLayout'");
    target.mTopBlurBg = Utils.findRequiredViewAsType(source, R.id.TopBlurBg, "field 'mTopBlurBg'", ImageView.class);
    target.mTopBlurMaskView = Utils.findRequiredViewAsType(source, R.id.TopBlurMaskView, "field 'mTopBlurMaskView'", BlurMaskView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.TopViewPager, "field 'viewPager'", SafeDragViewPager.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.TopTitle, "field 'mTopTitle'", TextView.class);
    target.mTopSubTitle = Utils.findRequiredViewAsType(source, R.id.TopSubTitle, "field 'mTopSubTitle'", TextView.class);
    target.mPublishDateText = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'mPublishDateText'", TextView.class);
    target.mSeasonOrPublishInfoView = Utils.findRequiredView(source, R.id.season_or_publish_info, "field 'mSeasonOrPublishInfoView'");
    target.mSeasonInfo = Utils.findRequiredViewAsType(source, R.id.season_info, "field 'mSeasonInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericFeatureFragmentTopPageViewItr target = this.target;
    // A second call throws here instead of nulling the fields again, because the first call
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureScrollView = null;
    target.mTopLayout = null;
    target.mTopBlurBg = null;
    target.mTopBlurMaskView = null;
    target.viewPager = null;
    target.mTopTitle = null;
    target.mTopSubTitle = null;
    target.mPublishDateText = null;
    target.mSeasonOrPublishInfoView = null;
    target.mSeasonInfo = null;
  }
}
