/*
 * Runs one of five actions chosen by kind, first casting target and the argument to the types that
 * action expects. Kinds 0 to 3 are short: load a URL in a web view, publish a chosen login grant
 * type as a fragment result, fill a rating dialog builder, or fire an add-click handler. Any other
 * kind binds a GenericProgramModel to a VerticalItemPageFragment. It stores the model, fills the
 * title, note, trailer, related, cast and genre sections when the view is ready, then hides the
 * skeleton, prefetches recommendations, records the visit, checks drawer state and sends an
 * item-detail analytics event.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.ui.LoginOptionsBottomSheetFragment
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper
import com.zentevia.asiaplay.commonlib.util.CollectionUtils
import com.zentevia.asiaplay.commonlib.util.throttle.throttleClick
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment
import com.zentevia.asiaplay.tool.LoginTool

// One callback type shared by several screens; kind picks the action to run on target.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch ends at the shared Unit return. A target or argument of the wrong type for the
     * kind throws ClassCastException at its cast, before that branch does anything else.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as ZenteViaWebViewFragment
                val url = p1 as String
                // Both binding and webView are read through safe calls, so the load is silently
                // skipped once the view binding is gone.
                fragment.binding?.webView?.loadUrl(url)
            }
            1 -> {
                val fragment = target as LoginOptionsBottomSheetFragment
                val option = p1 as AccountLoginOption
                val result = a80.a("grant_type" to option.grantType)
                // Publishes under the login_option_selected request key, so a listener registered
                // for that key receives the grant_type pair passed to a80.a.
                fragment.setFragmentResult("login_option_selected", result)
                fragment.showRouteButton()
            }
            2 -> {
                val fragment = target as RatingPromptHost
                val builder = p1 as RatingDialogSpec.Builder
                // The builder is changed in place rather than replaced, so the caller sees these
                // settings on the same instance it passed in.
                builder.showRateDialog = true
                builder.rateTransactionId = "ctsystem_apprating"
                builder.rateVisitor = RateVisitor(fragment)
            }
            3 -> {
                val holder = target as PlaylistEditorAdapter.PlaylistTopViewHolder
                // The argument is ignored for this kind, and nothing happens when the holder has
                // no add-click handler set.
                holder.onAddClick?.invoke()
            }
            else -> {
                val fragment = target as VerticalItemPageFragment
                // A null model skips the whole branch, including the skeleton hide, tracking,
                // drawer check and analytics further down.
                val model = p1 as GenericProgramModel?
                model?.let {
                    // Stored before the readiness check, so the model is kept even when the view
                    // isn't ready yet; the highlight fallback and the analytics step read it back
                    // from the fragment.
                    fragment.programModel = it
                    // When the view isn't ready, only the binding work inside this block is
                    // skipped; the steps after the block still run.
                    if (fragment.isViewReady()) {
                        // Assumes a fragment that reports its view ready also has a non-null
                        // viewBinding; otherwise this throws.
                        val binding = fragment.viewBinding!!
                        binding.titleView.text = it.title.orEmpty()
                        val englishTitle = it.titleEng
                        if (!englishTitle.isNullOrEmpty()) {
                            binding.titleEngView.text = englishTitle
                            binding.titleEngView.visibility = View.VISIBLE
                        } else {
                            binding.titleEngView.visibility = View.GONE
                        }
                        val totalChildren = it.totalChildren
                        if (totalChildren > 0) {
                            // The count fills the Home_Hotpicks_TotalSeasons format, so a
                            // totalChildren of 3 passes 3 into that string; zero or a negative
                            // count hides the view instead.
                            binding.totalSeasonsView.text = binding.totalSeasonsView.resources.getString(R.string.Home_Hotpicks_TotalSeasons, totalChildren)
                            binding.totalSeasonsView.visibility = View.VISIBLE
                        } else {
                            binding.totalSeasonsView.visibility = View.GONE
                        }
                        val displayModel = VerticalItemPageFragment.resolveDisplayModel(it)
                        // Prefers the resolved display model's highlight. The fallback reads
                        // programModel, which was set to this same model just above.
                        val highlightMessage = displayModel?.highlightMessage ?: fragment.programModel?.highlightMessage
                        if (!highlightMessage.isNullOrEmpty()) {
                            binding.highlightView.text = highlightMessage
                            binding.highlightView.visibility = View.VISIBLE
                        } else {
                            binding.highlightView.visibility = View.GONE
                        }
                        val famousPickNotes = displayModel?.famousPick?.pickNotes
                        val editorPickNote = displayModel?.editorPickNote
                        val synopsis = displayModel?.synopsis
                        // Holds a pixel size from the item_page_pick_note_paragraph_height
                        // dimension, passed as the first argument to the paragraph builder.
                        val layoutParams = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.item_page_pick_note_paragraph_height)
                        // Only the second paragraph decides below whether the note view is shown,
                        // even when the first is non-empty.
                        val (firstParagraph, secondParagraph) = ItemPageHelper2.buildPickNoteParagraphs(
                            layoutParams,
                            editorPickNote,
                            synopsis,
                            fragment.getString(R.string.Item_Editors_Note),
                            famousPickNotes
                        )
                        // Joins the two paragraphs with a blank line between them. The trim that
                        // follows removes the leading blank lines left when the first paragraph is
                        // empty.
                        val composedText = SpannableStringBuilder()
                            .append(firstParagraph)
                            .append("\n\n")
                            .append(secondParagraph)
                        val htmlText = composedText.trim()
                        val noteView = binding.noteView
                        if (!secondParagraph.isNullOrEmpty()) {
                            noteView.text = htmlText
                            noteView.visibility = View.VISIBLE
                            // lineCount and measuredWidth are only reliable once the view has been
                            // laid out with no layout pending. Until then the expand setup is
                            // deferred to a layout-change listener given the same text.
                            val attached = noteView.isLaidOut && !noteView.isLayoutRequested
                            if (!attached) {
                                noteView.addOnLayoutChangeListener(
                                    ExpandableTextLayoutListener(noteView, htmlText)
                                )
                            } else if (noteView.lineCount > 2) {
                                // Runs only when the text needs more than two lines, and the same
                                // 2 is passed to the helper. Text of two lines or fewer gets no
                                // helper, no pre-draw listener and no click listener.
                                val expandControl = ExpansiveTextViewHelper(noteView, 2).apply {
                                    this.reset()
                                    this.prepare(noteView.measuredWidth, htmlText)
                                }
                                // The helper is kept on the view under tag_data, which outlives
                                // this local variable.
                                noteView.setTag(R.id.tag_data, expandControl)
                                expandControl.collapse()
                                noteView.viewTreeObserver.addOnPreDrawListener(
                                    ExpandableTextPreDrawListener(noteView)
                                )
                                noteView.setOnClickListener(
                                    ExpandableTextClickListener(noteView)
                                )
                            }
                        } else {
                            noteView.visibility = View.GONE
                        }
                        val trailers = displayModel?.trailers
                        if (!trailers.isNullOrEmpty()) {
                            binding.trailersHeader.visibility = View.VISIBLE
                            binding.trailerRecycler.visibility = View.VISIBLE
                            // Each binding builds a new TrailerAdapter. It is kept both in the
                            // fragment's trailerAdapter field and on the recycler, with
                            // orientation 0 meaning a horizontal row.
                            val trailerListener = TrailerEventListener(fragment)
                            fragment.apply {
                                val savedTrailerAdapter = TrailerAdapter(trailers, trailerListener)
                                trailerAdapter = savedTrailerAdapter
                                binding.trailerRecycler.adapter = savedTrailerAdapter
                                binding.trailerRecycler.layoutManager = LinearLayoutManager(requireContext(), 0, false)
                            }
                        } else {
                            binding.trailersHeader.visibility = View.GONE
                            binding.trailerRecycler.visibility = View.GONE
                        }
                        // setOfNotNull drops whichever id is null. Excluding these ids keeps the
                        // page's own program out of its related row.
                        val excludedIds = setOfNotNull(
                            fragment.programModel?.id,
                            displayModel?.id
                        )
                        val relatedModels = displayModel?.genreRecommendations
                        // Recommendations with a null or blank id are dropped as well. For
                        // example, ids p1, p2 and a blank one, with p1 excluded, leave only p2.
                        val historyModels = (relatedModels.orEmpty()).mapNotNull { model ->
                            val modelId = model.id
                            if (modelId.isNullOrBlank() || modelId in excludedIds) {
                                null
                            } else {
                                model
                            }
                        }
                        if (historyModels.isEmpty()) {
                            binding.relatedHeader.visibility = View.GONE
                            binding.relatedRecycler.visibility = View.GONE
                        } else {
                            binding.relatedHeader.visibility = View.VISIBLE
                            binding.relatedRecycler.visibility = View.VISIBLE
                            fragment.apply {
                                val itemListener = ItemClickListener2(fragment)
                                val adapter = RelatedProgramAdapter(
                                    historyModels,
                                    itemListener
                                )
                                // The adapter is held in the fragment's relatedAdapter field and
                                // set on the recycler, with a horizontal layout manager like the
                                // trailer row.
                                relatedAdapter = adapter
                                binding.relatedRecycler.adapter = adapter
                                binding.relatedRecycler.layoutManager = LinearLayoutManager(requireContext(), 0, false)
                            }
                        }
                        // Directors come first, then cast, in one list; 1 director and 3 actors
                        // give 4 items with the director at position 0. A null castAndCrew yields
                        // null and hides the section, just as an empty list does.
                        val crewAndCast = displayModel?.castAndCrew?.let {
                            val localDirectors = it.directors.orEmpty()
                            val actors = it.cast.orEmpty()
                            localDirectors + actors
                        }
                        if (crewAndCast.isNullOrEmpty()) {
                            binding.castHeader.visibility = View.GONE
                            binding.castRecycler.visibility = View.GONE
                        } else {
                            binding.castHeader.visibility = View.VISIBLE
                            binding.castRecycler.visibility = View.VISIBLE
                            fragment.apply {
                                val personListener = CastItemClickListener(fragment)
                                val adapter = PersonCastAdapter(
                                    crewAndCast,
                                    personListener
                                )
                                // As with the other rows, the new adapter replaces the fragment's
                                // castAdapter field on each binding.
                                castAdapter = adapter
                                binding.castRecycler.adapter = adapter
                                binding.castRecycler.layoutManager = LinearLayoutManager(requireContext(), 0, false)
                            }
                        }
                        val genreList = displayModel?.genres.orEmpty()
                        if (genreList.isEmpty()) {
                            binding.genresHeader.visibility = View.GONE
                            binding.genresContainer.visibility = View.GONE
                        } else {
                            binding.genresHeader.visibility = View.VISIBLE
                            binding.genresContainer.visibility = View.VISIBLE
                            // Old genre views are cleared first, because this block runs again for
                            // each new model and would otherwise stack duplicates.
                            binding.genresContainer.removeAllViews()
                            val layoutInflater = LayoutInflater.from(fragment.requireContext())
                            for ((index, genre) in genreList.withIndex()) {
                                // Inflates without attaching, so the view gets the container's
                                // layout params, and the addView below adds it once. The layout
                                // root must be a TextView or the cast throws.
                                layoutInflater.inflate(R.layout.item_vertical_series_genre, binding.genresContainer, false).let { view ->
                                    val genreText = view as TextView
                                    genreText.text = genre.description.orEmpty()
                                    // The genre's position in the list goes to the click listener
                                    // along with the genre itself.
                                    genreText.throttleClick(onClick = GenreClickListener(fragment, genre, index))
                                    binding.genresContainer.addView(genreText)
                                }
                            }
                        }
                    }
                    // Runs whether or not the view was ready. A null activity makes the comparison
                    // false, so the skeleton is left alone both when detached and when the
                    // activity is finishing.
                    if (fragment.activity?.isFinishing == false) {
                        fragment.skeleton.hide()
                    }
                    // Both steps need an attached context. The prefetch also needs a loaded client
                    // config, while the visit is recorded even without one.
                    fragment.context?.applicationContext?.let { appContext ->
                        TypefaceAndScreenCache.getInstance().clientConfig?.let { clientConfig ->
                            RecommendationManager.HOLDER.getInstance().prefetchRecommendationsFor(
                                appContext,
                                it.id,
                                clientConfig.recommendedConfigurations
                            )
                        }
                        ProgramVisitTracker.HOLDER.getInstance().recordVisit(appContext, it)
                    }
                    // The drawer-state check runs only for a program with an id, a logged-in
                    // user and an attached fragment.
                    it.id?.let { programId ->
                        if (LoginTool.isLogin() && fragment.context != null) {
                            val viewModel = fragment.getViewModel()
                            // The single program id is wrapped in a list. The callback is given
                            // the view model's inDrawerState along with that id.
                            DrawerApi.filterAlreadyInDrawer(
                                fragment.requireContext(),
                                CollectionUtils.asList(programId),
                                DrawerStatusCallback(viewModel.inDrawerState, programId)
                            )
                        }
                    }
                    // Reads the model back from the fragment, so analytics still runs even when
                    // the view wasn't ready.
                    fragment.programModel?.let { loadedProgram ->
                        EventBundleBuilder().apply {
                            setItemId(loadedProgram.id)
                            setItemName(AnalyticsUtils.getProgramTitle(loadedProgram))
                            setItemVariant(AnalyticsUtils.getProgramType(loadedProgram))
                            // Category 2 is an orientation name: the program's own for a movie,
                            // otherwise its selected child's. It is null when either is missing.
                            setItemCategory2(
                                if (GenericModelUtils.isMovie(loadedProgram)) {
                                    loadedProgram.orientation?.name
                                } else {
                                    loadedProgram.selectedChild?.orientation?.name
                                }
                            )
                            // Sent with the application context, so it does not depend on the
                            // fragment still being attached.
                            sendEvent(CPApplication.appContext, "ItemDetailView")
                        }
                    }
                }
            }
        }
        // Function1<Any?, Any?> requires a value, so Unit is returned after every kind.
        return Unit
    }
}
