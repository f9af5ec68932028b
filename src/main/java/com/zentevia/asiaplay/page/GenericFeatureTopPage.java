/*
 * Shows one featured program as a poster page with status tags, and opens that program when the
 * poster is tapped. newInstance puts the model and position into the fragment arguments, and
 * onCreate reads them back into fields. onCreateView inflates and binds the views and shows a
 * placeholder image. onActivityCreated then calls bindModel to load the poster and set the tags,
 * and attaches the click listener. A click runs onImageClicked, then onItemClicked, which launches
 * the item page and sends a view_item analytics event.
 */
package com.zentevia.asiaplay.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.FirebaseAnalyticsSender;
import com.zentevia.asiaplay.cloud.models.type.GenericProgramTag;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;

import unnamed.ClickDebounce;

public class GenericFeatureTopPage extends Fragment {
    @BindView(R.id.Image)
    public ImageView mImage;
    @BindView(R.id.start_tag)
    public TextView mStartTagIcon;
    @BindView(R.id.live_tag)
    public TextView mLiveTagView;
    @BindView(R.id.end_tag)
    public TextView mEndIcon;
    @BindView(R.id.exclusive_tag)
    public ImageView mExclusiveTagIcon;
    public Unbinder unbinder;
    public FeatureTopModel model;
    public int position;

    /**
     * The argument keys here must match the ones read in onCreate, otherwise model stays null and
     * bindModel does nothing.
     */
    public static GenericFeatureTopPage newInstance(FeatureTopModel model, int position) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PRGRAM_WRAP", model);
        args.putInt("position", position);
        GenericFeatureTopPage fragment = new GenericFeatureTopPage();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null model leaves the page untouched, with the placeholder image and tags as they were.
     */
    public void bindModel(FeatureTopModel model, int position) {
        if (model == null) {
            return;
        }

        this.model = model;
        this.position = position;

        bindPoster();
        updateTagViews();
    }

    public void onImageClicked(View v) {
        if (model == null) {
            return;
        }

        // A coming-soon program with an empty type name is not clickable. bindPoster applies the
        // same rule when it disables the image.
        if (GenericModelUtils.containsString(GenericProgramTag.COMING_SOON.getTag(), model.getTags())) {
            if (TextUtils.isEmpty(GenericModelUtils.getTypeName(model.getType()))) {
                return;
            }
        }

        onItemClicked(v, model, position);
    }

    public void onItemClicked(View v, FeatureTopModel model, int position) {
        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        // Each view is locked for 1000 ms after a tap, so repeated taps within that time open the
        // item page only once.
        if (ClickBlocker.isLocked(v)) return;
        ClickBlocker.lockClickable(v, 1000);

        GenericItemPageHelper.launchItemPageById(activity, model.getId(), null);

        FirebaseAnalyticsSender.UserTrackEvent event = new FirebaseAnalyticsSender.UserTrackEvent();
        event.setItemName(AnalyticsTrackUtils.nonNullTitle(model.getTitleEng()));
        String id = model.getId();
        id = AnalyticsTrackUtils.normalizeProgramId(id);
        event.setItemId(id);
        event.setItemVariant(AnalyticsTrackUtils.toTrackType(model.getType()));
        // Sequence numbers start at 1: the item at position 0 is reported as "1".
        event.setSeqNumber(Integer.toString(position + 1));
        event.setListType("list");

        event.send(activity, "view_item");
    }

    /**
     * Needs the fragment's view to exist. If model or its tags are null, the tag views keep their
     * current visibility. Each view is null-checked because GenericFeatureTopPage_ViewBinding
     * binds the tag views as optional.
     */
    public void updateTagViews() {
        if (getView() == null) {
            return;
        }

        if (model != null && model.getTags() != null) {
            boolean exclusive = GenericModelUtils.containsString(GenericProgramTag.EXCLUSIVE.getTag(), model.getTags());
            GenericProgramTag season = GenericModelUtils.getEndTag(model.getTags());
            boolean comingSoon = GenericModelUtils.containsString(GenericProgramTag.COMING_SOON.getTag(), model.getTags());

            if (mStartTagIcon != null) {
                if (comingSoon) {
                    mStartTagIcon.setVisibility(View.VISIBLE);
                    mStartTagIcon.setText(R.string.Homepage_Tag_ComingSoon);
                } else {
                    mStartTagIcon.setVisibility(View.GONE);
                }
            }

            if (mEndIcon != null) {
                if (season != null) {
                    mEndIcon.setVisibility(View.VISIBLE);
                    // NEW_SERIES and NEW_SEASON get their own labels. Any other non-null end tag
                    // returned by getEndTag is shown as a new episode.
                    mEndIcon.setText(season == GenericProgramTag.NEW_SERIES ? R.string.Homepage_Tag_NewSeries
                            : season == GenericProgramTag.NEW_SEASON ? R.string.Homepage_Tag_NewSeason : R.string.Homepage_Tag_NewEpisode);
                } else {
                    mEndIcon.setVisibility(View.GONE);
                }
            }

            if (mExclusiveTagIcon != null) {
                if (exclusive) {
                    mExclusiveTagIcon.setVisibility(View.VISIBLE);
                } else {
                    mExclusiveTagIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns before loading when the image view is missing or the poster URL is empty. In that
     * case the enabled state is left unchanged and no tags are updated here.
     */
    public final void bindPoster() {
        if (mImage == null) {
            return;
        }

        if (model == null || TextUtils.isEmpty(model.getPosterUrl())) {
            return;
        }

        model.getPosterUrl();
        BaseImageLoader loader = new PosterImageLoader();
        loader.setUrl(model.getPosterUrl());
        loader.setImageView(mImage);
        loader.load();

        // Enabled state follows the same rule as onImageClicked: only a coming-soon program with
        // an empty type name is disabled.
        if (GenericModelUtils.containsString(GenericProgramTag.COMING_SOON.getTag(), model.getTags())) {
            if (!TextUtils.isEmpty(GenericModelUtils.getTypeName(model.getType()))) {
                mImage.setEnabled(true);
            } else {
                mImage.setEnabled(false);
            }
        } else {
            mImage.setEnabled(true);
        }

        updateTagViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // model and position were filled from the arguments in onCreate. Passing them back through
        // bindModel applies the null guard and triggers the poster and tag binding.
        bindModel(model, position);

        mImage.setOnClickListener(new OnTimerSingleClickListener() {
            @Override
            public void onClick(View v) {
                // onClick passes the event to ClickDebounce; onSingleClick is the path that
                // reaches onImageClicked.
                ClickDebounce.handleDebouncedClick(this, v);
            }

            @Override
            public void onSingleClick(View v) {
                onImageClicked(v);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the parcelable is missing, model stays null, and both bindModel and
            // onImageClicked then return early.
            model = (FeatureTopModel) arguments.getParcelable("KEY_PRGRAM_WRAP");
            position = arguments.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.page_feature_top, container, false);
        unbinder = ButterKnife.bind(this, layout);

        // Placeholder shown before bindPoster starts loading the poster URL into the same view.
        mImage.setImageResource(R.drawable.d4_image);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set only in onCreateView, so the null check covers a view that was never
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
