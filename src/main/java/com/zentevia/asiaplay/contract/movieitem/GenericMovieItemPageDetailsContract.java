/*
 * Builds the detail sections of a movie item page inside one container and fills them from a
 * program model. buildSections must run first. It creates each section, connects its providers,
 * adapters and click handlers to private methods here, and appends the views in page order. After
 * setProgram, loadAllSections drives the list sections through providers that read lists straight
 * from the program, while populateSections pushes people, articles, genres and awards into their
 * sections. Click handlers open further pages through addFragmentFunction or programOpenable, and
 * several also send analytics events; destroy shuts the executor, releases the clip section and
 * drops the fragment function.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.GenericAboutItemRecyclerAdapter;
import com.zentevia.asiaplay.adapter.GenericCastAndCrewItemRecyclerAdapter;
import com.zentevia.asiaplay.adapter.ItemListSetterGetterAdapter;
import com.zentevia.asiaplay.adapter.RelatedClipItemsRecyclerAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.cloud.models.GenericCastAndCrewModel;
import com.zentevia.asiaplay.cloud.models.GenericGenreModel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCastAndCrewType;
import com.zentevia.asiaplay.cloud.models.type.GenericCastDisplayType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.contract.GenericProgramContractListSectionContract;
import com.zentevia.asiaplay.contract.HomeListInfo;
import com.zentevia.asiaplay.contract.SectionContract;
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.helper.AddFragmentFunction;
import com.zentevia.asiaplay.helper.GenericProgramItemOpenable;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GenericMovieItemPageDetailsContract {
    /**
     * Read by isAlive, so openArticle stops fetching once the owning lifecycle is destroyed.
     */
    public final Lifecycle lifecycle;
    /**
     * The application context is used for fragment helpers, analytics and the related-clip
     * adapter. Section views are still built with the container's context.
     */
    public final Context appContext;
    public final ViewGroup container;
    /**
     * Not final because destroy sets it to null, which is why the handlers that open pages check
     * it before use.
     */
    public AddFragmentFunction addFragmentFunction;
    public final ExecutorService executor;
    /**
     * Null until setProgram. The providers, populateSections and getScreenName read this field at
     * call time, so whatever it holds when they run decides what they show.
     */
    public GenericProgramModel program;
    public final GenericProgramItemOpenable programOpenable;
    public final MovieItemPagePlayVideoClickCallback playVideoClickCallback;
    /**
     * The section fields stay null until buildSections assigns them.
     */
    public ClipItemListSectionContract clipItemSection;
    public GenericPersonSection personSection;
    public GenericArticleSectionContract articleSection;
    public GenericProgramContractListSectionContract moreLikeThisSection;
    public GenericProgramContractListSectionContract castCrewRecommendationSection;
    public GenericGenreNameTagsSectionContract genreNameTagsSection;
    public GenericAwardSectionContract awardSection;

    /**
     * Set only at the very end of buildSections; isBuilt reports it.
     */
    public boolean built;

    public GenericMovieItemPageDetailsContract(
            @NonNull Context context,
            @NonNull Lifecycle lifecycle,
            @NonNull AddFragmentFunction addFragmentFunction,
            @NonNull GenericProgramItemOpenable programOpenable,
            @NonNull ViewGroup container,
            @NonNull MovieItemPagePlayVideoClickCallback playVideoClickCallback) {
        this.container = container;
        this.appContext = context.getApplicationContext();
        this.playVideoClickCallback = playVideoClickCallback;
        // One thread pool is created per page contract and is shut down in destroy.
        this.executor = Executors.newCachedThreadPool();
        this.addFragmentFunction = addFragmentFunction;
        this.programOpenable = programOpenable;
        this.lifecycle = lifecycle;
    }

    /**
     * Builds all available sections for this page.
     */
    public void buildSections() {
        // The order of the addView calls fixes the vertical order on the page: clips, people, more
        // like this, cast recommendations, articles, genre tags, awards.
        Context context = container.getContext();
        this.clipItemSection = createClipItemSection(container);
        container.addView(clipItemSection.getView());

        this.personSection = createPersonSection(context, container);
        container.addView(personSection.getView());

        this.moreLikeThisSection = createMoreLikeThisSection(addFragmentFunction, container);
        container.addView(moreLikeThisSection.getView());

        this.castCrewRecommendationSection = createCastCrewRecommendationSection(addFragmentFunction, container);
        container.addView(castCrewRecommendationSection.getView());

        this.articleSection = createArticleSection(context, container);
        container.addView(articleSection.getView());

        this.genreNameTagsSection = new GenericGenreNameTagsSectionContract();
        // The pick listener is set before createView and any setItems, because the name-tag base
        // class captures the listener when it binds the tags.
        genreNameTagsSection.setItemPickListener((model, pos) -> {
            onGenreClicked(context, model, pos);
        });
        genreNameTagsSection.createView(container);
        View genreNameTagsSectionView = genreNameTagsSection.getView();
        // The genre and award views start hidden and are added only when a view came back. The
        // genre section's own setItems shows its view again once it gets at least one genre.
        if (genreNameTagsSectionView != null) {
            genreNameTagsSectionView.setVisibility(View.GONE);
            container.addView(genreNameTagsSectionView);
        }

        this.awardSection = new GenericAwardSectionContract();
        awardSection.setPickListener(this::onAwardClicked);
        View awardSectionView = awardSection.inflateView(container);
        if (awardSectionView != null) {
            awardSectionView.setVisibility(View.GONE);
            container.addView(awardSectionView);
        }

        this.built = true;
    }

    /**
     * Sets the program model once loaded.
     */
    public void setProgram(GenericProgramModel model) {
        // Only stores the model and reloads nothing. Callers follow it with loadAllSections or
        // refresh to update the views.
        this.program = model;
    }

    /**
     * Refreshes sections using existing program data.
     */
    public void refresh() {
        // Pushes the program's data again through populateSections without running any provider;
        // with no program it does nothing.
        populateSections();
    }

    /**
     * Loads clip, recommendation and article sections when a program is set.
     */
    public void loadAllSections() {
        // Nothing is loaded without a program, because every provider behind these loads reads its
        // list from the program.
        if (program == null) {
            return;
        }

        loadClipSection();
        loadRecommendationSections();
        loadArticleSection();
    }

    /**
     * Builds the section containing related clips.
     */
    public ClipItemListSectionContract createClipItemSection(@NonNull ViewGroup container) {
        Resources res = container.getContext().getResources();
        // HomeListInfo receives the screen name as a string at build time. If buildSections runs
        // before setProgram, getScreenName returns "" and that empty name is what this section
        // keeps.
        HomeListInfo info = new HomeListInfo(0, res.getString(R.string.Item_RelatedClips_Series), null, null, getScreenName(), null, true, null, null);
        // The section calls provideRelatedClips when it loads, and the adapter generator builds
        // the adapter that renders the returned ClipItems.
        ClipItemListSectionContract section = new ClipItemListSectionContract(container.getContext(), R.layout.layout_itempage_item_list, info, this::provideRelatedClips);
        section.setAdapterGenerator(this::createRelatedClipAdapter);
        section.createView(container);
        return section;
    }

    /**
     * Builds the section displaying people associated with the program.
     */
    public GenericPersonSection createPersonSection(@NonNull Context context, @NonNull ViewGroup viewParent) {
        GenericPersonSection section = new GenericPersonSection(context);
        section.createView(viewParent);
        return section;
    }

    /**
     * Builds the section displaying recommended articles.
     */
    public GenericArticleSectionContract createArticleSection(@NonNull Context context, @NonNull ViewGroup container) {
        Resources res = context.getResources();
        HomeListInfo info = new HomeListInfo(0, res.getString(R.string.Item_RelatedArticle), null, null, getScreenName(), null, true, null, null);
        GenericArticleSectionContract section = new GenericArticleSectionContract(context, R.layout.layout_itempage_item_list, info, this::provideArticles);
        // The lambda keeps the context given to createArticleSection as the one openArticle later
        // uses; ctx is the context the section passes in for building the adapter.
        section.setAdapterGenerator((ctx, models, msg) -> {
            return createAboutAdapter(context, ctx, models, msg);
        });
        section.setFixedHeight(res.getDimensionPixelSize(R.dimen.item_page_about_list_height));
        section.createView(container);
        return section;
    }

    /**
     * Builds the cast/crew thumbnail section using a fixed height list.
     */
    @NonNull
    public GenericGenericPersonSectionContract createCastCrewSection(@NonNull Context context, @NonNull ViewGroup container) {
        Resources res = context.getResources();
        HomeListInfo info = new HomeListInfo(0, res.getString(R.string.Item_Cast_Crew), null, null, getScreenName(), null, true, null, null);
        // No provider is passed, so items reach this section only through setItems from
        // GenericPersonSection.
        GenericGenericPersonSectionContract section = new GenericGenericPersonSectionContract(context, R.layout.layout_itempage_item_list, info, null);
        section.setItemDecoration(new SpacingLinearItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.suggestion_person_item_interval)));
        section.setFixedHeight(res.getDimensionPixelSize(R.dimen.item_page_cast_list_height));
        section.setAdapterGenerator((ctx, models, msg) -> {
            return createCastAndCrewAdapter(ctx, models, msg);
        });
        section.createView(container);
        final RecyclerView rvCast = section.getRecyclerView();
        if (rvCast != null) {
            // Horizontal padding with clipToPadding off keeps the first and last thumbnails inset
            // by the page margin at rest, while scrolled items can still draw into the padded
            // edges.
            int paddingH = context.getResources().getDimensionPixelSize(R.dimen.item_page_left_right_default_margin);
            rvCast.setPaddingRelative(paddingH, 0, paddingH, 0);
            rvCast.setClipToPadding(false);
        }
        return section;
    }

    /**
     * Builds the name-tag style cast/crew section.
     */
    @NonNull
    public GenericCastAndCrewNameTagsSectionContract createCastCrewNameTagsSection(@NonNull Context context, @NonNull ViewGroup container) {
        GenericCastAndCrewNameTagsSectionContract section = new GenericCastAndCrewNameTagsSectionContract();
        section.setItemPickListener(this::onPersonClick);
        // setTitle comes after createView because setTitle does nothing until createView has found
        // the title view.
        section.createView(container);
        section.setTitle(context.getString(R.string.Item_Cast_Crew));
        return section;
    }

    /**
     * Builds the cast & crew recommendation section.
     */
    @NonNull
    public GenericProgramContractListSectionContract createCastCrewRecommendationSection(@NonNull AddFragmentFunction addFragmentFunction, @NonNull ViewGroup container) {
        Context context = container.getContext();
        Resources res = context.getResources();
        HomeListInfo info = new HomeListInfo(0, res.getString(R.string.Item_Recommendation_Cast_Crew), null, null, getScreenName(), null, true, null, null);
        GenericProgramContractListSectionContract section = new GenericProgramContractListSectionContract(context, R.layout.layout_itempage_item_list, info, this::provideCastCrewRecommendations);
        section.setAdapterGenerator((ctx, models, msg) -> {
            return createCastRecommendationAdapter(ctx, models, msg);
        });
        View viewSection = section.createView(container);
        // The recommendation section starts hidden when it is created.
        viewSection.setVisibility(View.GONE);
        return section;
    }

    /**
     * Builds the "More like this" recommendation section.
     */
    @NonNull
    public GenericProgramContractListSectionContract createMoreLikeThisSection(@NonNull AddFragmentFunction addFragmentFunction, @NonNull ViewGroup container) {
        Context context = container.getContext();
        Resources res = context.getResources();
        HomeListInfo info = new HomeListInfo(0, res.getString(R.string.Item_MoreLikeThis), null, null, getScreenName(), null, true, null, null);
        GenericProgramContractListSectionContract section = new GenericProgramContractListSectionContract(context, R.layout.layout_itempage_item_list, info, this::provideGenreRecommendations);
        section.setAdapterGenerator((ctx, models, msg) -> {
            return createMoreLikeThisAdapter(ctx, models, msg);
        });
        View viewSection = section.createView(container);
        // Like the cast recommendation section, this one starts hidden.
        viewSection.setVisibility(View.GONE);
        return section;
    }

    /**
     * Loads recommendation section data.
     */
    public void loadRecommendationSections() {
        if (castCrewRecommendationSection != null) {
            // Both providers ignore the page and size they are given and hand back the program's
            // full list.
            castCrewRecommendationSection.loadItems(0, 20, null);
        }
        if (moreLikeThisSection != null) {
            moreLikeThisSection.loadItems(0, 20, null);
        }
    }

    public void loadArticleSection() {
        if (articleSection != null) {
            articleSection.loadItems(0, 20, null);
        }
    }

    /**
     * Populates sections with the already-available program model.
     */
    public void populateSections() {
        // This path sets items directly rather than through providers. The article section
        // therefore gets program.articles both from here and from provideArticles.
        if (program == null) {
            return;
        }

        populatePersonSection(program);
        List<GenericGenreModel> genres = program.genres;
        if (articleSection != null) {
            articleSection.setItems(program.articles);
        }
        if (genreNameTagsSection != null) {
            genreNameTagsSection.setItems(genres);
        }

        if (awardSection != null) {
            awardSection.setItems(program.awards);
        }
    }

    /**
     * Consolidates persons for the person section (directors + cast).
     */
    public void populatePersonSection(@NonNull GenericProgramModel model) {
        // The display type is applied before the items, so that setItems finds the content section
        // for the program's type. Without a castAndCrew model, setItems falls back to the
        // circle-image list.
        if (personSection == null) return;

        GenericCastAndCrewModel castAndCrewModel = model.castAndCrew;
        if (castAndCrewModel != null) {
            this.personSection.applyDisplayType(castAndCrewModel.displayType);
        }

        List<GenericPersonModel> persons = collectPersons(model);
        personSection.setItems(persons);
    }

    /**
     * Directors come first, then cast, each in the order getPersonsByType returns them. A null
     * list for either type adds nothing, so the result is never null but may be empty; for
     * example, one director and three cast give four persons with the director at index 0.
     */
    public static List<GenericPersonModel> collectPersons(@NonNull GenericProgramModel model) {
        List<GenericPersonModel> persons = new ArrayList<>();
        List<GenericPersonModel> directors = GenericModelUtils.getPersonsByType(model, GenericCastAndCrewType.DIRECTOR);
        List<GenericPersonModel> cast = GenericModelUtils.getPersonsByType(model, GenericCastAndCrewType.CAST);
        if (directors != null) {
            persons.addAll(directors);
        }
        if (cast != null) {
            persons.addAll(cast);
        }
        return persons;
    }

    /**
     * Loads related clips once a program is available.
     */
    public void loadClipSection() {
        // There is no null check, so buildSections must have run before this. provideRelatedClips
        // ignores the page and size it receives.
        clipItemSection.loadItems(0, 0, null);
    }

    public boolean isBuilt() {
        return built;
    }

    public void destroy() {
        // Clearing addFragmentFunction means that pending article callbacks and the click handlers
        // that check it open no more pages.
        if (this.executor != null) {
            executor.shutdown();
        }
        if (clipItemSection != null) {
            clipItemSection.release();
        }
        this.addFragmentFunction = null;
    }

    public boolean isAlive() {
        // Any state other than DESTROYED counts as alive, including INITIALIZED and CREATED.
        return this.lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    @NonNull
    public final String getScreenName() {
        // Stays "" until a program is set, so the result is never null.
        String screenName = "";
        GenericProgramModel model = program;
        if (model != null) {
            screenName = GoogleTool.getScreenNameForProgramItem(model);
        }
        return screenName;
    }


    private void provideArticles(List items, int page, int size, @NonNull CompatibleItemListCallback callback) {
        // Reads program.articles when the section loads, so the program must be set by then.
        callback.onSuccess(program.articles);
    }

    private void onArticleClicked(Context context, @Nullable View view, GenericArticleModel article, int position) {
        openArticle(context, article, position);
    }

    private ItemListSetterGetterAdapter createAboutAdapter(Context context, @NonNull Context ctx, @NonNull ArrayList models, @NonNull String msg) {
        // Only clicks do anything; the second listener is empty.
        return new GenericAboutItemRecyclerAdapter(ctx, models, (view, model, pos) -> onArticleClicked(context, view, model, pos),
                (model, pos) -> {
                });
    }

    private void onCastItemClick(@Nullable View view, @Nullable GenericPersonModel model, int position) {
        // A person id is needed for the cast/crew search. If the model or its id is null, or
        // destroy has already run, the click is ignored.
        if (model != null && model.id != null && addFragmentFunction != null) {
            GenericSearchSeeAllProgramFragment fragment = SeeAllHelper.createCastCrewSearchFragment(appContext, model.id);
            addFragmentFunction.addFragment(fragment);
        }
    }

    private void onCastSelectionChanged(GenericPersonModel model, int position) {
        //do nothing
    }

    @NonNull
    private ItemListSetterGetterAdapter createCastAndCrewAdapter(@NonNull Context ctx, @NonNull ArrayList models, @NonNull String msg) {
        // Thumbnail clicks open the same cast/crew search as name-tag clicks in onPersonClick.
        return new GenericCastAndCrewItemRecyclerAdapter(ctx, models, this::onCastItemClick, this::onCastSelectionChanged);
    }


    private void onPersonClick(GenericPersonModel model, int position) {
        if (model != null && model.id != null && this.addFragmentFunction != null) {
            GenericSearchSeeAllProgramFragment fragment = SeeAllHelper.createCastCrewSearchFragment(this.appContext, model.id);
            this.addFragmentFunction.addFragment(fragment);
        }
    }

    /**
     * Provides clip items for the related clips adapter.
     */
    private void provideRelatedClips(List items, int page, int size, @NonNull CompatibleItemListCallback callback) {
        // Without a program the callback is never invoked, so the section gets neither a success
        // nor an item list.
        if (program == null) {
            return;
        }

        List<RelatedClipItemsRecyclerAdapter.ClipItem> clipItems = new ArrayList<>();
        List<GenericMaterialModel> materials = GenericModelUtils.getMaterials(program);
        // Null materials are skipped; for example, [a, null, b] yields two clip items keyed by
        // a.id and b.id in that order. A null or empty materials list still calls onSuccess with
        // an empty list.
        if (materials != null) {
            for (GenericMaterialModel material : materials) {
                if (material != null) {
                    RelatedClipItemsRecyclerAdapter.ClipItem clipItem = new RelatedClipItemsRecyclerAdapter.ClipItem(material.id, material);
                    clipItems.add(clipItem);
                }
            }
        }
        callback.onSuccess(clipItems);
    }

    private void onRelatedClipClick(@Nullable View view, RelatedClipItemsRecyclerAdapter.ClipItem clipItem, int position) {
        // Playback is left to the page: the clip's material and its list position go to
        // playVideoClickCallback.
        playVideoClickCallback.onPlayVideoClick(clipItem.material, position);
    }

    @NonNull
    private ItemListSetterGetterAdapter createRelatedClipAdapter(@NonNull Context ctx, @NonNull ArrayList models, @NonNull String msg) {
        // The adapter is built with appContext rather than the ctx the section passes in.
        return new RelatedClipItemsRecyclerAdapter(appContext, models, this::onRelatedClipClick);
    }

    /**
     * Provides cast & crew recommendations.
     */
    private void provideCastCrewRecommendations(List items, int page, int size, @NonNull CompatibleItemListCallback callback) {
        // Reads the program's list when the section loads, so the program must be set by then.
        callback.onSuccess(program.castAndCrewRecommendations);
    }

    private void onCastRecommendationClick(@Nullable View view, GenericProgramModel program, int position) {
        // The program is opened first and a VIEW_ITEM event is logged after it. The index is the
        // position as text, so the third item logs "2", and the category is null when the program
        // has no orientation.
        this.programOpenable.openProgramItem(view, program);

        new UserTrackEvent().setItemName(AnalyticsTrackUtils.getProgramTitle(program))
                .setItemId(AnalyticsTrackUtils.getProgramId(program))
                .setItemCategory(program.orientation != null ? program.orientation.name() : null)
                .setIndex(String.valueOf(position))
                .setListType("list")
                .setList("LikeCastCrew")
                .putParam("filter", "ALL")
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
                .track(appContext, Event.VIEW_ITEM);
    }

    protected ItemListSetterGetterAdapter createCastRecommendationAdapter(Context ctx, @NonNull ArrayList<GenericProgramModel> models, @NonNull String msg) {
        // The first listener is empty; only clicks, through onCastRecommendationClick, do
        // anything.
        return new GenericItemPageProgramListRecyclerAdapter(ctx, models, (model, pos) -> {
        }, this::onCastRecommendationClick);
    }

    private void onMoreLikeThisClick(@Nullable View view, @NonNull GenericProgramModel program, int position) {
        // Same flow as onCastRecommendationClick, except that the event is logged under the list
        // name "MoreLikeThis".
        programOpenable.openProgramItem(view, program);

        new UserTrackEvent().setItemName(AnalyticsTrackUtils.getProgramTitle(program))
                .setItemId(AnalyticsTrackUtils.getProgramId(program))
                .setItemCategory(program.orientation != null ? program.orientation.name() : null)
                .setIndex(String.valueOf(position))
                .setListType("list")
                .setList("MoreLikeThis")
                .putParam("filter", "ALL")
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
                .track(appContext, Event.VIEW_ITEM);
    }

    protected ItemListSetterGetterAdapter createMoreLikeThisAdapter(Context ctx, @NonNull ArrayList<GenericProgramModel> models, @NonNull String msg) {
        return new GenericItemPageProgramListRecyclerAdapter(ctx, models, (model, pos) -> {
        }, this::onMoreLikeThisClick);
    }

    /**
     * Provides genre-based recommendations.
     */
    private void provideGenreRecommendations(List items, int page, int size, @NonNull CompatibleItemListCallback callback) {
        callback.onSuccess(program.genreRecommendations);
    }

    /**
     * Shows the detail article for the specified article selected.
     */
    public void openArticle(Context context, GenericArticleModel article, int position) {
        // Nothing is fetched once the lifecycle is destroyed.
        if (!isAlive()) {
            return;
        }

        // Fetches the full article by id. On success, the page opens with the article's URL and
        // the current program's title as the extra title.
        ProgramQuery.getArticleAsync(context, article.id, new GqlApiCallback<GqlArticle>() {
            // Failures are logged, and no fragment is opened.
            @Override
            public void onFailure(Throwable error, @Nullable GqlBaseErrors errors) {
                CPLog.v("====aboutArticleSection failed for " + article.id + ": " + error + ", " + errors);
            }

            @Override
            public void onSuccess(@Nullable GqlArticle data) {
                if (data != null) {
                    // Checked inside the callback because destroy may clear the fragment function
                    // while the request is still pending.
                    if (addFragmentFunction != null) {
                        CPLog.v("====aboutArticleSection: " + data.title);
                        ArticleWebUrlFragment articleFragment = new ArticleWebUrlFragment();
                        Bundle args = new Bundle();
                        args.putString("url", GenericModelUtils.toArticleModel(data).url);
                        args.putString("extra_title", program.title);
                        articleFragment.setArguments(args);
                        addFragmentFunction.addFragment(articleFragment);
                    }
                }
            }
        });

        // This event is sent right after the request starts, whatever the outcome of the fetch.
        new UserTrackEvent().setItemId(article.id)
                .setItemName(article.title)
                .track(appContext, "EdSaysPageClick");

    }

    public void onAwardClicked(GenericAwardsModel awardModel) {
        // Requires a string id and a nonzero year; a year of 0 is treated as missing.
        if (awardModel != null && awardModel.id != null && awardModel.year != 0) {
            // The page searches by the award's id and year; the helper's numeric award id has no
            // place for the award's string id, so both are set on the page it builds.
            GenericSearchSeeAllProgramFragment fragment = SeeAllHelper.createAwardSearchFragment(appContext, getScreenName(), null);
            fragment.setAwardId(awardModel.id);
            fragment.setAwardYear(awardModel.year);
            addFragmentFunction.addFragment(fragment);
        }
    }

    private void onGenreClicked(Context context, GenericGenreModel genreModel, int position) {
        openGenreSeeAll(context, genreModel);
    }

    public void openGenreSeeAll(Context context, GenericGenreModel genreModel) {
        // TextUtils.isEmpty covers both null and "", so a genre without an id opens nothing and
        // logs no event.
        if (!TextUtils.isEmpty(genreModel.id)) {
            // A one-element list holding the clicked genre's id goes both into the builder and
            // into the helper.
            ArrayList<String> genres = new ArrayList<>(Collections.singleton(genreModel.id));
            GenericSeeAllProgramFragment.Builder builder = new GenericSeeAllProgramFragment.Builder();
            builder.setGenreIds(genres);

            SeeAllHelper.showSeeAllWithFunction(appContext, genres, builder, addFragmentFunction);

            new UserTrackEvent().setGenre(genreModel.id)
                    .track(appContext, "ItemGenreClick");
        }
    }

    /**
     * Controller that manages person sections (cast & crew).
     */
    public class GenericPersonSection implements SectionContract<GenericPersonModel> {
        /**
         * Set to true by createView.
         */
        public boolean bound = false;
        public Context context;
        public ViewGroup container;
        /**
         * The current child section, either the thumbnail list or the name tags. applyDisplayType
         * creates it on first use and swaps it when the display type changes.
         */
        public SectionContract<GenericPersonModel> contentSection;
        public String currentDisplayType;
        /**
         * The fallback type setItems applies when no display type has been applied yet.
         */
        public final String displayType = GenericCastDisplayType.CIRCLEIMAGE_VIEW.getType();

        public GenericPersonSection(Context context) {
            this.context = context;
        }

        @Override
        public View getView() {
            return container;
        }

        public View createView(@NonNull ViewGroup viewParent) {
            // Inflated without attaching; buildSections adds it to the page. The child sections
            // are then created inside this container.
            this.container = (ViewGroup) LayoutInflater.from(viewParent.getContext()).inflate(R.layout.cast_and_crew_section, viewParent, false);
            this.container.setVisibility(View.VISIBLE);
            bound = true;
            return container;
        }

        @Override
        public void setItems(@NonNull List<GenericPersonModel> persons) {
            // If no display type has arrived yet, the circle-image thumbnail list is used.
            if (contentSection == null) {
                applyDisplayType(displayType);
            }

            if (contentSection != null) {
                contentSection.setItems(persons);

                // The outer container follows the child's visibility. For example, the name-tag
                // child hides itself for an empty list, and this hides the whole person section
                // with it.
                if (contentSection.isVisible()) {
                    container.setVisibility(View.VISIBLE);
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        }

        public void applyDisplayType(@Nullable String displayType) {
            // A null type keeps whatever child section already exists.
            if (displayType == null) {
                return;
            }
            // The same type with an existing child is not rebuilt, so repeated populateSections
            // calls keep the current view.
            if (TextUtils.equals(displayType, currentDisplayType) && contentSection != null) {
                return;
            }
            // Any type other than circle image, including an unknown string, gets the name-tag
            // section.
            if (TextUtils.equals(displayType, GenericCastDisplayType.CIRCLEIMAGE_VIEW.getType())) {
                contentSection = createCastCrewSection(context, container);
            } else {
                contentSection = createCastCrewNameTagsSection(context, container);
            }

            if (contentSection != null) {
                // The old child's view is removed, so the container holds only the current child
                // section.
                container.removeAllViews();
                container.addView(contentSection.getView());
            }

            this.currentDisplayType = displayType;
        }

        @Override
        public boolean isVisible() {
            // Counts as visible only when the container is shown and a child section exists.
            return container != null && container.getVisibility() == View.VISIBLE && contentSection != null;
        }
    }

    public interface MovieItemPagePlayVideoClickCallback {
        void onPlayVideoClick(GenericMaterialModel material, int position);
    }

}
