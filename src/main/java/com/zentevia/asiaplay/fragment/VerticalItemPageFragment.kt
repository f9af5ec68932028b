/*
 * Shows one vertical series, season or movie item page. The view model loads the program by the id
 * from the arguments, and resolveDisplayModel narrows each delivered program to the model the page
 * shows before showProgram fills the title, synopsis, trailer, cast, genre and related rows. A
 * skeleton overlay covers the page from the start of the load until the view model reports that
 * loading has ended. The add-to-list button keeps its favorite state in its checked flag and a
 * view tag. A tap locks the button until the view model's success or error result, or a matching
 * drawer event, releases it; login, logout and drawer events from EventBus also update that state.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.models.GenericGenreModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonLinearWrapper
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView
import com.zentevia.asiaplay.commonlib.util.CollectionUtils
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.helper.VerticalDramaTrackingHelper
import com.zentevia.asiaplay.helper.buildPickNoteAndSynopsis
import com.zentevia.asiaplay.helper.SeeAllHelper
import com.zentevia.asiaplay.helper.UserRecommendationTrackerHelper
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BundleSource
import unnamed.CastItemClickListener
import unnamed.ContainsCheckCallback
import unnamed.ItemPageBinding
import unnamed.ProgramClickHandler
import unnamed.RelatedProgramAdapter
import unnamed.TrailerEventListener
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.adapter.CastListAdapter
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.viewmodel.VerticalItemPageViewModel
import com.zentevia.asiaplay.adapter.TrailerListAdapter

class VerticalItemPageFragment : BaseFragment(), BundleSource, ActivityGettable,
    OnFragmentViewDestroyedListener {
    /**
     * Set in onCreateView and cleared last in onDestroyView; isFragmentViewDestroyed treats null
     * as a destroyed view, and the !! uses elsewhere assume the view still exists.
     */
    private var binding: ItemPageBinding? = null
    /**
     * Held with the other two adapters so onDestroyView can detach and drop them together with
     * their lists.
     */
    private var relatedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Overlay drawn over the page root while loading; onViewCreated gives it the content view and
     * shows it, and the loading observer fades it out.
     */
    private val skeleton: OverlaySkeleton =
        object : OverlaySkeleton() {
            override fun createOverlayView(): View {
                // Inflated without a parent, so no container's layout params apply. The checks
                // below fail at once, naming the resource, if the skeleton layout lacks one of
                // these views.
                val view = layoutInflater.inflate(
                    R.layout.skeleton_fragment_item_page_vertical_series,
                    null,
                    false
                )
                requireChildView<SkeletonView>(view, R.id.checkedTextAddToMy)
                requireChildView<SkeletonLinearWrapper>(view, R.id.listCast)
                requireChildView<SkeletonLinearWrapper>(view, R.id.listTrailer)
                requireChildView<SkeletonView>(view, R.id.txtHighlight)
                requireChildView<TextView>(view, R.id.txtListCastTitle)
                requireChildView<TextView>(view, R.id.txtListTrailerTitle)
                requireChildView<SkeletonView>(view, R.id.txtSeasonCount)
                requireChildView<SkeletonView>(view, R.id.txtSubTitle)
                requireChildView<SkeletonView>(view, R.id.txtSynopsis)
                requireChildView<SkeletonView>(view, R.id.txtTitle)
                // The skeleton layout's root must be a BreathSkeletonLayout, or this cast throws.
                return view as BreathSkeletonLayout
            }
        }
    /**
     * Read from the arguments in onCreate; without it onViewCreated neither shows the skeleton nor
     * starts a load.
     */
    private var programId: String? = null
    /**
     * Holds the model that resolveDisplayModel picked, not the loaded program itself; its id is
     * checked against the member's list, used by taps and sent as the screen class.
     */
    var programModel: GenericProgramModel? = null
        private set
    private var castAdapter: CastListAdapter? = null
    private var trailerAdapter: TrailerListAdapter? = null
    private val viewModel: VerticalItemPageViewModel by viewModels()

    init {
        // Only resolves the Kotlin class; the result is not used.
        VerticalItemPageFragmentArgs::class
    }

    /**
     * True only while the fragment is added, not being removed, not destroyed and attached to an
     * activity; the observers check it before touching views.
     */
    fun isViewReady(): Boolean =
        !PageLifeUtils.isFragmentDestroyed(this) && !isRemoving && isAdded && activity != null

    /**
     * Returns early when the button already matches, so a repeated state does no work. Taps read
     * the tag written here; until the first change it is unset, and a tap reads that as not a
     * favorite.
     */
    private fun setFavorite(isFavorite: Boolean) {
        if (binding!!.checkedTextAddToMy.isChecked == isFavorite) {
            return
        }
        binding!!.checkedTextAddToMy.setChecked(isFavorite)
        binding!!.checkedTextAddToMy.setTag(R.id.tag_itempage_is_favorite, isFavorite)
    }

    /**
     * Fills the page from the loaded program (title, English title, seasons) and from the model it
     * shows (highlight, synopsis, trailers, cast, genres, related titles), then asks whether that
     * model is in the member's list, tracks the page's view (ItemDetailView) and records the visit.
     */
    private fun showProgram(program: GenericProgramModel, displayModel: GenericProgramModel) {
        val binding = binding!!
        binding.txtTitle.text = program.title.orEmpty()
        val englishTitle = program.titleEng
        if (!englishTitle.isNullOrEmpty()) {
            binding.txtSubTitle.text = englishTitle
            binding.txtSubTitle.visibility = View.VISIBLE
        } else {
            binding.txtSubTitle.visibility = View.GONE
        }
        // For example, a program with 3 children shows the TotalSeasons string formatted with 3;
        // zero or fewer hides the line.
        if (program.totalChildren > 0) {
            binding.txtSeasonCount.text = getString(R.string.Home_Hotpicks_TotalSeasons, program.totalChildren)
            binding.txtSeasonCount.visibility = View.VISIBLE
        } else {
            binding.txtSeasonCount.visibility = View.GONE
        }
        // The shown model's message wins, and the program's is used only when it is null; an empty
        // message from the shown model still hides the line.
        val highlightMessage = displayModel.highlightMessage ?: program.highlightMessage
        if (!highlightMessage.isNullOrEmpty()) {
            binding.txtHighlight.text = highlightMessage
            binding.txtHighlight.visibility = View.VISIBLE
        } else {
            binding.txtHighlight.visibility = View.GONE
        }
        // The editors' and famous picks' notes, then a blank line and the synopsis.
        val (pickNotes, synopsis) = buildPickNoteAndSynopsis(
            displayModel.famousPick?.pickNotes,
            displayModel.editorPickNote,
            displayModel.synopsis,
            getString(R.string.Item_Editors_Note),
            resources.getDimensionPixelSize(R.dimen.item_page_pick_note_paragraph_height)
        )
        // Notes alone are never shown, because the text appears only with a synopsis; trim drops
        // the leading blank line when there are no notes.
        if (!synopsis.isNullOrEmpty()) {
            binding.txtSynopsis.text = SpannableStringBuilder().append(pickNotes).append("\n\n").append(synopsis).trim()
            binding.txtSynopsis.visibility = View.VISIBLE
        } else {
            binding.txtSynopsis.visibility = View.GONE
        }
        val trailers = displayModel.trailers
        // The title and its list share one visibility and are both hidden for a null or empty
        // trailer list.
        binding.txtListTrailerTitle.visibility = if (trailers.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.listTrailer.visibility = binding.txtListTrailerTitle.visibility
        if (!trailers.isNullOrEmpty()) {
            val trailerListener = TrailerEventListener(this)
            // A new adapter is made on each delivery; it replaces the one held for onDestroyView.
            trailerAdapter = TrailerListAdapter(trailers) { trailer, index -> trailerListener.invoke(trailer, index) }
            binding.listTrailer.adapter = trailerAdapter
            binding.listTrailer.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        // Directors are listed before the cast.
        val crewAndCast = displayModel.castAndCrew?.let { it.directors.orEmpty() + it.cast.orEmpty() }
        // Null when the model has no castAndCrew, which hides the row the same way an empty list
        // does.
        binding.txtListCastTitle.visibility = if (crewAndCast.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.listCast.visibility = binding.txtListCastTitle.visibility
        if (!crewAndCast.isNullOrEmpty()) {
            castAdapter = CastListAdapter(crewAndCast, CastItemClickListener(this))
            binding.listCast.adapter = castAdapter
            binding.listCast.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        val genreList = displayModel.genres.orEmpty()
        binding.txtListGenreTitle.visibility = if (genreList.isEmpty()) View.GONE else View.VISIBLE
        binding.listGenre.visibility = binding.txtListGenreTitle.visibility
        // Cleared first, so a model delivered again does not pile its genres up.
        binding.listGenre.removeAllViews()
        for (genre in genreList) {
            val genreText = layoutInflater.inflate(R.layout.item_vertical_series_genre, binding.listGenre, false) as TextView
            genreText.text = genre.description.orEmpty()
            // The throttled tap goes to openGenreSeeAll, which ignores a genre without an id.
            genreText.setOnThrottleClickListener { openGenreSeeAll(genre) }
            binding.listGenre.addView(genreText)
        }
        // The related row leaves out the program and the shown model, and entries without an id.
        val excludedIds = setOfNotNull(program.id, displayModel.id)
        // For example, with program id A, shown model id B and recommendations with ids A, B,
        // blank and C, only C stays.
        val related = displayModel.genreRecommendations.orEmpty().filter { !it.id.isNullOrBlank() && it.id !in excludedIds }
        binding.txtListRelatedTitle.visibility = if (related.isEmpty()) View.GONE else View.VISIBLE
        binding.listRelated.visibility = binding.txtListRelatedTitle.visibility
        if (related.isNotEmpty()) {
            // The adapter gets its own copy of the filtered list.
            relatedAdapter = RelatedProgramAdapter(ArrayList(related), ProgramClickHandler(this))
            binding.listRelated.adapter = relatedAdapter
            binding.listRelated.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        // Guests skip the list check until onLoginEvent makes it. checkInMyList reads
        // programModel, which the observer sets before calling this method.
        if (LoginTool.isLogin) {
            checkInMyList()
        }
        VerticalDramaTrackingHelper.trackItemDetailView(program)
        // The visit feeds the member's recommendations, as the item pages record theirs: the
        // program as a viewed title (once the app's configuration is loaded), its recommended
        // titles as related ones.
        val appInfo = CommonCache.getInstance().getAppInitializedInfo()
        val recommender = UserRecommendationTrackerHelper.getHelper()
        // Without cached app info the view record is skipped, while the related record below still
        // runs with a null configuration.
        appInfo?.let { recommender.recordViewItem(requireContext().applicationContext, program.id, it.recommendedConfigurations) }
        recommender.recordRelatedItemsForProgram(requireContext().applicationContext, program, appInfo?.recommendedConfigurations)
    }

    /** A genre's tap opens that genre's see-all page, as the item pages open it. */
    private fun openGenreSeeAll(genre: GenericGenreModel) {
        // A null or empty genre id makes the tap do nothing.
        val id = genre.id?.takeIf { it.isNotEmpty() } ?: return
        val genres = arrayListOf(id)
        // The same one-element id list goes to the helper and to the builder; whatever the helper
        // hands its callback goes to NavigationUtils.navigateTo with the current activity.
        SeeAllHelper.showSeeAllWithFunction(requireContext().applicationContext, genres,
            GenericSeeAllProgramFragment.Builder().setGenreIds(genres)) { NavigationUtils.navigateTo(activity, it) }
    }

    /** Asks the member's list whether it holds the page's title; favoriteState gets the answer. */
    private fun checkInMyList() {
        // Does nothing before a model is shown. The answer arrives through the callback into
        // favoriteState, whose observer updates the button.
        val id = programModel?.id ?: return
        MyListQuery.filterOutDrawer2(
            requireContext(),
            CollectionUtils.asList(arrayOf(id)),
            ContainsCheckCallback(viewModel.favoriteState, id)
        )
    }

    override fun isFragmentViewDestroyed(): Boolean = binding == null
    override fun getScreenParams(): Bundle {
        val bundle = Bundle()
        // The screen class carries the shown model's id, or null before one is loaded.
        bundle.putString(EventParams.KEY_SCREEN_CLASS, if (programModel != null) programModel!!.id else null)
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "ItemPage")
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing key leaves programId null.
            programId = args.getString("programId", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The barriers are only checked for presence. The binding takes the root as a
        // ConstraintLayout plus the child views below, and any missing id throws with its resource
        // name.
        return inflater.inflate(R.layout.fragment_item_page_vertical_series, container, false)
            .also {
                requireChildView<Barrier>(it, R.id.barrierListCastTitleTop)
                requireChildView<Barrier>(it, R.id.barrierListGenreTitleTop)
                requireChildView<Barrier>(it, R.id.barrierListRelatedTitleTop)
                requireChildView<Barrier>(it, R.id.barrierListTrailerTitleTop)
                requireChildView<Barrier>(it, R.id.barrierSynopsisTop)
                binding = ItemPageBinding(
                    it as ConstraintLayout,
                    requireChildView(it, R.id.checkedTextAddToMy),
                    requireChildView(it, R.id.listCast),
                    requireChildView(it, R.id.listGenre),
                    requireChildView(it, R.id.listRelated),
                    requireChildView(it, R.id.listTrailer),
                    requireChildView(it, R.id.txtHighlight),
                    requireChildView(it, R.id.txtListCastTitle),
                    requireChildView(it, R.id.txtListGenreTitle),
                    requireChildView(it, R.id.txtListRelatedTitle),
                    requireChildView(it, R.id.txtListTrailerTitle),
                    requireChildView(it, R.id.txtSeasonCount),
                    requireChildView(it, R.id.txtSubTitle),
                    requireChildView(it, R.id.txtSynopsis),
                    requireChildView(it, R.id.txtTitle)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the event handlers run only while
        // the view exists.
        EventBus.getDefault().register(this)
        // The skeleton gets its content view here, before showOverlay is called below.
        skeleton.setContentView(binding!!.getRoot())
        viewModel.getProgramData().observe(viewLifecycleOwner) {
            // A program that resolves to no shown model, such as a series with no children, is
            // ignored. programModel is set before showProgram because its list check reads it.
            // it!! holds because a non-null result needs a non-null program.
            val programModel = resolveDisplayModel(it) ?: return@observe
            if (this.isViewReady()) {
                this.programModel = programModel
                showProgram(it!!, programModel)
            }
        }
        viewModel.favoriteState.observe(viewLifecycleOwner) {
            if (isViewReady()) {
                setFavorite(it)
            }
        }
        viewModel.getIsLoading().observe(viewLifecycleOwner) {
            // Only false fades the overlay; true or null leaves it in place.
            if (it == false && isViewReady()) {
                skeleton.fadeOutOverlay()
            }
        }
        viewModel.getSuccess().observe(viewLifecycleOwner) {
            if (isViewReady()) {
                ClickBlocker.releaseLockClickable(binding!!.checkedTextAddToMy)
                // The button shows what the member's list now holds.
                checkInMyList()
            }
        }
        viewModel.getError().observe(viewLifecycleOwner) {
            if (isViewReady()) {
                ClickBlocker.releaseLockClickable(binding!!.checkedTextAddToMy)
            }
        }
        val checkedTextAddToMy = binding!!.checkedTextAddToMy
        checkedTextAddToMy.setOnThrottleClickListener {
            // Taps before a model is shown do nothing and leave the button unlocked.
            val id = programModel?.id ?: return@setOnThrottleClickListener
            val isFavorite = checkedTextAddToMy.getTag(R.id.tag_itempage_is_favorite) as? Boolean ?: false
            // The button stays locked until the success or error observer or a matching
            // DrawerEvent releases it.
            ClickBlocker.lockClickable(checkedTextAddToMy)
            // The tag picks the call: a favorite calls refreshProgram, anything else calls
            // loadProgram, both with the shown model's id.
            if (isFavorite) {
                viewModel.refreshProgram(checkedTextAddToMy.context, id)
            } else {
                viewModel.loadProgram(checkedTextAddToMy.context, id)
            }
        }
        val context = context
        val id = programId
        if (context != null && id != null) {
            // The overlay is skipped for a finishing activity, but the load still starts.
            if (!requireActivity().isFinishing) {
                skeleton.showOverlay()
            }
            viewModel.obtainProgramData(context, id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The adapters are detached before the views go so the lists release them; binding is
        // cleared only after super, so these steps can still reach the views.
        binding!!.listRelated.adapter = null
        binding!!.listTrailer.adapter = null
        binding!!.listCast.adapter = null
        relatedAdapter = null
        trailerAdapter = null
        castAdapter = null
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Before a model is shown, the argument id is used, which is the loaded program's id
        // rather than a resolved season's.
        val id = programModel?.id ?: programId
        if (id != null) {
            val viewModel = viewModel
            val context = requireContext()
            val favoriteState = viewModel.favoriteState
            MyListQuery.filterOutDrawer2(
                context,
                CollectionUtils.asList(arrayOf(id)),
                ContainsCheckCallback(favoriteState, id)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // After logout the favoriteState observer shows the title as not in the list.
        viewModel.favoriteState.setValue(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericProgramDrawerEvent) {
        // Events for other titles are ignored. A matching event sets the button directly and
        // releases the lock that a tap set.
        if (programModel != null && event.programId == programModel!!.id) {
            setFavorite(event.added)
            ClickBlocker.releaseLockClickable(binding!!.checkedTextAddToMy)
        }
    }

    override fun getContext2(): Context? {
        val activity = activity
        // The activity's application context, or null when the fragment is detached.
        return activity?.applicationContext
    }

    override fun getActivity2(): FragmentActivity? = activity

    fun handleBackPress(): Boolean {
        return false
    }

    override fun getScreenName(): String {
        return "ItemPage"
    }

    companion object {
        // Looks up a required child view and fails with its resource name when it is missing.
        private fun <T : View> requireChildView(root: View, id: Int): T {
            return ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }

        /**
         * Picks the model the page shows. For a series, that is its selectedChild, else the child
         * whose id equals selectedChildId, else its first child. A season or a movie is shown as
         * it is. Null input, any other type, or a series without children gives null. For example,
         * a series with no selectedChild, selectedChildId s2 and children s1, s2 resolves to s2;
         * with an id not in the list, it resolves to s1.
         */
        @JvmStatic
        fun resolveDisplayModel(model: GenericProgramModel?): GenericProgramModel? {
            if (model != null) {
                if (GenericModelUtils.isSeries(model)) {
                    val selectedChild = model.selectedChild
                    if (selectedChild != null) {
                        return selectedChild
                    }
                    val firstSeason = model.children?.firstOrNull { child -> child.id == model.selectedChildId }
                    return firstSeason ?: model.children?.firstOrNull()
                } else if (TextUtils.equals(
                        model.type,
                        GenericResourceType.SEASON.type
                    )
                ) {
                    return model
                } else if (GenericModelUtils.isMovie(model)) {
                    return model
                }
            }
            return null
        }
    }
}
