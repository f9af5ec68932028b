package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemAction
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemExtraActionInfo
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.helper.PaymentControl

object ItemPageHelper2 {
    /**
     * Returns an empty builder for null or empty input. Otherwise it formats each note and joins
     * only the non-empty results, so three notes whose middle note text is blank give two lines.
     */
    fun buildNotesText(notes: List<GenericFamousPickModel.GenericFamousPickNote>?): SpannableStringBuilder {
        if (notes == null || notes.isEmpty()) {
            return SpannableStringBuilder()
        }
        val formatPickNotes: MutableList<SpannableStringBuilder?> = ArrayList()
        for (note in notes) {
            val f = formatQuoteWithDescription(note.note, note.description)
            // formatQuoteWithDescription returns an empty builder when the note is null, blank or
            // "null", so such notes are skipped here instead of leaving an empty line.
            if (!TextUtils.isEmpty(f)) {
                formatPickNotes.add(f)
            }
        }
        val textBuilder = SpannableStringBuilder()
        for (i in formatPickNotes.indices) {
            // The separator goes before every entry but the first, which keeps the text free of a
            // leading or trailing newline.
            if (i != 0) {
                textBuilder.append("\n")
            }
            val text = formatPickNotes[i]
            textBuilder.append(text)
        }

        return textBuilder
    }

    /**
     * Returns the pick text paired with the credit text. When the quote built from pickNote is
     * non-empty, the notes are cut by TextHelper.truncate to expandedMaxLines and the quote is
     * appended directly after them. When the quote is empty, the result is the notes builder
     * itself, not a copy.
     */
    fun buildPickText(
        expandedMaxLines: Int,
        pickNote: String?,
        pickCredit: String?,
        pickDescription: String?,
        pickNotes: List<GenericFamousPickModel.GenericFamousPickNote>?
    ): ColorPair<SpannableStringBuilder, CharSequence> {
        val notesText = buildNotesText(pickNotes)
        val pickDescriptionText = formatQuoteWithDescription(pickNote, pickDescription)
        var pickText: SpannableStringBuilder
        var pickCreditText: CharSequence
        if (pickDescriptionText.isNotEmpty()) {
            pickText = SpannableStringBuilder()
            if (notesText.isNotEmpty()) {
                pickText.append(TextHelper.truncate(notesText, expandedMaxLines))
            }
            pickText.append(pickDescriptionText)
        } else {
            pickText = notesText
        }
        // The credit goes through TextHelper.normalize only when there are no notes; otherwise it
        // is kept as given. A null credit becomes an empty string in both branches.
        if (notesText.isEmpty()) {
            pickCreditText = TextHelper.normalize(pickCredit) ?: ""
        } else {
            pickCreditText = pickCredit ?: ""
        }
        return ColorPair(
            pickText,
            pickCreditText
        )
    }
    /**
     * Returns null unless both the program and the material are present. The second value of the
     * pair is the event name to send with the builder.
     */
    fun buildTrackingPair(
        familyList: GenericProgramModel?,
        material: GenericMaterialModel?,
        trailerIndex: Int
    ): ColorPair<EventBundleBuilder, String>? {
        if (familyList != null && material != null) {
            // An EPK material gives the event "PlayExtra" and uses the material's own type as the
            // variant. Any other type gives "TrailerClick", with the variant taken from the
            // program by AnalyticsUtils.
            val trackingEventName =
                if (GenericResourceType.EPK.type == material.type) "PlayExtra" else "TrailerClick"
            val trackingItemVariant =

                if (GenericResourceType.EPK.type == material.type) material.type else AnalyticsUtils.getProgramType(
                    familyList
                )
            val builder = EventBundleBuilder()
            builder.itemName = AnalyticsUtils.getProgramTitle(familyList)
            builder.itemId = familyList.id
            builder.itemVariant = trackingItemVariant
            // Stays null when the program has no orientation.
            builder.itemCategory2 = familyList.orientation?.name
            builder.seqNumber = trailerIndex
            return ColorPair(builder, trackingEventName)
        } else {
            return null
        }
    }

    /**
     * Returns an empty builder when the note is null, blank or the text "null" in any letter case.
     * Otherwise the note is normalized, wrapped in curly double quotes and spanned. A non-blank
     * description is appended after " - ", so note "Great" with description "Critic" gives “Great”
     * - Critic.
     */
    fun formatQuoteWithDescription(pickNote: String?, pickDescription: String?): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        if (pickNote == null || pickNote.isBlank() || pickNote.equals("null", ignoreCase = true)) return spannableStringBuilder

        spannableStringBuilder.append("\u201c")
            .append(TextHelper.normalize(pickNote))
            .append("\u201d")
        // valueOf makes the result of applySpan a builder, so the description can be appended to
        // it below.
        val spanned = SpannableStringBuilder.valueOf(TextHelper.applySpan(2, spannableStringBuilder))
        if (pickDescription == null || pickDescription.isBlank()
        ) {
            return spanned
        }
        spanned.append(" - ").append(TextHelper.applySpan(1, pickDescription))
        return spanned
    }

    /**
     * Adapts a PaymentResultHandler to LiveDataObserver by passing each changed value to the
     * handler. Equality and hash code both come from the wrapped handler, so two wrappers around
     * the same handler compare as equal.
     */
    class ObserverWrapper(private val delegate: PaymentResultHandler) :
        LiveDataObserver, CallbackHolder {
        public override fun getDelegate(): Callback {
            return delegate
        }

        public override fun onChanged(value: Any?) {
            delegate.handle(value)
        }

        public override fun equals(other: Any?): Boolean {
            // Only an object that is both a LiveDataObserver and a CallbackHolder can be equal;
            // anything else, including null, gives false.
            if (other is LiveDataObserver && other is CallbackHolder) {
                val otherDelegate = (other as CallbackHolder).delegate
                return delegate == otherDelegate
            }
            return false
        }

        public override fun hashCode(): Int {
            return delegate.hashCode()
        }
    }
    /**
     * Does nothing when genericId is null or the action is NONE. WATCH and TRAILER each launch a
     * coroutine on FragmentScopes.lifecycleScope(activity), load on Dispatchers.IO, and continue
     * with the result back in the launching context.
     */
    fun handleViewItemExtraAction(
        activity: MainActivity,
        genericId: String?,
        viewItemExtraActionInfo: ViewItemExtraActionInfo
    ) {
        if (genericId == null) return

        when (viewItemExtraActionInfo.action) {
            ViewItemAction.WATCH -> {
                val scope = FragmentScopes.lifecycleScope(activity)
                scope.launch {
                    val applicationContext = activity.getApplicationContext()
                    // A null typeInfo gives a null orientation and a null type. These fail both
                    // checks below, so the call still reaches the payment path, carrying those
                    // nulls.
                    val typeInfo =
                        withContext(Dispatchers.IO) {
                            ProgramTypeInfoFetcher(applicationContext, genericId)
                        }

                    val orientation = typeInfo?.getOrientation()
                    if (GqlResourceOrientationType.PORTRAIT == orientation || "CHANNEL" == typeInfo?.type) {
                        // Portrait and channel items are not started here; only the log level is read
                        CPLog.LOG_LEVEL
                    } else {
                        val paymentControl = PaymentControl()
                        paymentControl.sourceTag = null
                        // In-app is enabled here, while the trailer path below turns it off.
                        paymentControl.inAppEnabled = true
                        paymentControl.config.onProductLaunched = null

                        val info = PaymentExecuteInfo(
                            genericId, typeInfo?.type,
                            null,
                            typeInfo?.getOrientation()
                        )
                        // A null result leaves nothing to observe. Otherwise the result is
                        // observed against the activity, and its handler is built from the
                        // activity and the item id.
                        val result = paymentControl.startPaymentWithResult(GroupHostRef(activity), info)
                        if (result != null) {
                            val texture = PaymentResultHandler(activity, genericId)
                            result.observe(activity, ObserverWrapper(texture))
                        }
                    }
                }
            }

            ViewItemAction.TRAILER -> {
                val scope = FragmentScopes.lifecycleScope(activity)
                scope.launch {
                    val gqlProgram =  withContext(Dispatchers.IO) {
                            ProgramRepository.getProgram(activity.getApplicationContext(), genericId)
                        }

                    // Falls back to the program itself when it has no selected entry.
                    val gqlProgramSelected = gqlProgram?.selected ?: gqlProgram
                    val trailer = gqlProgramSelected?.trailers?.let {
                        // getOrNull turns an index outside the trailer list into null. The check
                        // below then ends the coroutine without playing anything or sending the
                        // event.
                        it.getOrNull(viewItemExtraActionInfo.trailerIndex)
                    }
                    val trailerModel = trailer?.let {
                        GenericModelUtils.transferTrailerModel(
                            it
                        )
                    }
                    if (gqlProgram == null || trailerModel == null) return@launch

                    val programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, false)
                    val paymentControl = PaymentControl()
                    paymentControl.sourceTag = null
                    paymentControl.inAppEnabled = false
                    paymentControl.config.onProductLaunched = null
                    paymentControl.playTrailer(
                        GroupHostRef(activity),
                        programModel, trailerModel
                    )

                    // The event is sent only after playTrailer has been called, and it carries the
                    // item id, the trailer type and the requested index.
                    EventBundleBuilder().apply {
                        itemId = genericId
                        type = trailerModel.type
                        seqNumber = viewItemExtraActionInfo.trailerIndex
                    }.sendEvent(activity.applicationContext, "DeeplinkAutoPlayLaunch")
                }
            }

            // NONE is accepted and does nothing.
            ViewItemAction.NONE -> {

            }
        }
    }
}
