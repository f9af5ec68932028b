/*
 * Handles a tap on a feature-top carousel item by picking the item from the adapter's model list,
 * then either opening an ad URL in an external viewer or opening a thematic or item page and
 * sending a view-item analytics event. onClick hands the tap to ClickDebounce.handleDebouncedClick
 * with this listener, and onItemClick does the work. The adapter's activity, models and tags, and
 * the holder's position, are all read at click time rather than stored at construction.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.GqlAdCtaInfo;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Feature top click listener
 *
 */
public final class FeatureTopClickListener implements ActivityProvider {
    public final FeatureTopAdapter adapter;
    public final FeatureTopAdapter.FeatureTopViewHolder holder;

    public FeatureTopClickListener(FeatureTopAdapter adapter,
            FeatureTopAdapter.FeatureTopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view) {
        // The position is reduced modulo the model count below, so the carousel can wrap: for
        // example, position 7 with 5 models selects index 2.
        int pos = holder.currentPosition();
        FragmentActivity topActivity = adapter.activity;
        List models = adapter.models;
        // A null or empty list ignores the tap, which also keeps the modulo from dividing by zero.
        if((models != null) && !models.isEmpty()) {
            int size = models.size();
            int offset = pos % size;
            FeatureTopModel data = (FeatureTopModel)models.get(offset);
            // Ad items skip the click lock and the destroyed-activity check; they need only a CTA
            // with a URL and a non-null activity.
            if(Intrinsics.areEqual(data.type,GenericResourceType.AD_URL.getType())) {
                GqlAdCtaInfo ctaInfo = data.adCtaInfo;
                if(ctaInfo != null) {
                    String url = ctaInfo.url;
                    if(url != null) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        if(topActivity != null) {
                            // If no app can handle the VIEW intent, the exception is caught and
                            // the tap ends quietly.
                            try {
                                topActivity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                int logLevel = CPLog.LOG_LEVEL;
                            }
                        }
                    }
                }
            }else if(!PageLifeUtils.isActivityDestroyed(topActivity)) {
                // Non-ad taps need a live activity and an unlocked view; the view is then locked
                // with argument 1000, so a repeat tap cannot open the page twice.
                if(!ClickBlocker.isLocked(view)) {
                    ClickBlocker.lockClickable(view,1000);
                    String id = data.id;
                    if(id != null) {
                        // An empty id is treated like null, so neither a page launch nor an
                        // analytics event happens.
                        if(id.length() <= 0) {
                            id = null;
                        }
                        if(id != null) {
                            // Thematic items open a ThematicFragment with the id under
                            // BUNDLE_THEMATIC_ID; every other type goes to ItemPageHelper with the
                            // source "Hotpick".
                            if(Intrinsics.areEqual(data.type
                                    ,GenericResourceType.THEMATIC.getType())) {
                                Bundle bundle = BundleFactory.of("BUNDLE_THEMATIC_ID",id);
                                BaseFragment bFragment = new ThematicFragment();
                                bFragment.mergeArguments(bundle);
                                PushNotificationParser.invokeOnFragment(topActivity,bFragment,null);
                            }else {
                                ItemPageHelper.launchPage(topActivity,data,"Hotpick");
                            }

                            // The analytics event is built only after the page launch, combining
                            // the adapter's tags with the item's config strategy and curation into
                            // the curations list.
                            TagsModel tagsModel = adapter.tags;
                            String configStrat = data.configStrategy;
                            List hotPicks = AnalyticsUtils.addHotPicks(tagsModel,configStrat,data.curation3);
                            EventBundleBuilder eventBundle = new EventBundleBuilder();
                            String title = data.titleEng;
                            // A missing English title is sent as an empty click name.
                            if(title == null) {
                                title = "";
                            }
                            eventBundle.setClickName(title);
                            eventBundle.setItemId(id);
                            eventBundle.setItemVariant(GenericModelUtils.getTrackingType(data.type));
                            // The sequence number is the wrapped index, not the raw holder
                            // position.
                            eventBundle.setSeqNumber(offset);
                            eventBundle.setListType("list");
                            eventBundle.setCurations(hotPicks);
                            String curation = data.curation3;
                            // curation_3 and config_strategy go straight into the underlying
                            // bundle, and only when present.
                            BaseBundle b = eventBundle.bundle;
                            if(curation != null) {
                                b.putString("curation_3",curation);
                            }
                            String configStrategy = data.configStrategy;
                            if(configStrategy != null) {
                                b.putString("config_strategy",configStrategy);
                            }
                            GenericTagInfoModel genericTagInfoModel = data.tagInfoModel;
                            // The id variable is reused for the label: the tag-types string when
                            // tag info exists, otherwise an empty string.
                            if(genericTagInfoModel != null) {
                                String tag = GenericModelUtils.getTagTypesString(genericTagInfoModel);
                                Intrinsics.checkNotNullExpressionValue(tag, "getTagTypesString(...)");
                                id = tag;
                            }else {
                                id = "";
                            }
                            eventBundle.setLabel(id);
                            eventBundle.sendEvent(topActivity,Event.VIEW_ITEM);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        ClickDebounce.handleDebouncedClick(this,view);
    }
}
