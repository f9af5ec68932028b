/*
 * Builds the styled text and analytics events for an item page, and runs the extra actions a deep
 * link asks for. A pick note is quoted, set in italics and may be followed by bold end text.
 * Famous pick notes are joined line by line and then merged with the editorial note and the
 * synopsis into one pair. handleViewItemExtraAction starts WATCH and TRAILER work on the
 * activity's lifecycleScope. It loads program data on Dispatchers.IO, hands playback to
 * PaymentControl and tracks a "DeeplinkAutoPlayLaunch" event.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemAction
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemExtraActionInfo
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.mediarequest.RequestMediaExecutionResultInfo
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.utils.StyleTextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityContextProvider

/**
 * The result is empty when the comment is null, blank or contains "null" in any letter case, so a
 * real text such as "Null and void" is dropped too. Otherwise the result is the quoted comment in
 * italics, followed by " - " and the end text in bold when that text is not blank. For example,
 * ("Great", "Critic") gives “Great” - Critic.
 */
internal fun buildPickNoteText(pickComment: String?, pickEndText: String?): SpannableStringBuilder {
    return if (pickComment.isNullOrBlank() || pickComment.contains("null", ignoreCase = true))
        SpannableStringBuilder()
    else {
        val quotedNote = SpannableStringBuilder().apply {
            append("“")
            append(StyleTextUtils.toStyledText(pickComment))
            append("”")
        }
        val styledQuote = StyleTextUtils.applyStyleSpan(quotedNote, Typeface.ITALIC)

        // The italic quote is wrapped in a builder so that the separator and the end text can be
        // appended after it.
        val resultBuilder = SpannableStringBuilder.valueOf(styledQuote)
        if (!pickEndText.isNullOrBlank()) {
            resultBuilder.append(" - ")
            val pickEndTextStyledSpan =
                StyleTextUtils.applyStyleSpan(pickEndText, Typeface.BOLD)
            resultBuilder.append(pickEndTextStyledSpan)
        }
        resultBuilder
    }
}

/**
 * Gives an empty builder for a null or empty list. For example, with three notes where the middle
 * one has a blank note, that note yields empty text and is skipped, so the result is two lines
 * joined by a single "\n".
 */
internal fun buildFamousPickComments(famousPickComments: List<GenericFamousPickModel.GenericFamousPickNote>?): SpannableStringBuilder {
    val resultBuilder = SpannableStringBuilder()
    if (famousPickComments == null || famousPickComments.isEmpty()) {
        return resultBuilder
    }

    val builderList = ArrayList<SpannableStringBuilder>()
    for (note in famousPickComments) {
        // Each note's description plays the role of the end text, so famous notes get their own
        // bold attribution after " - ".
        val noteBuilder = buildPickNoteText(note.note, note.description).let { if (TextUtils.isEmpty(it)) null else it }
        noteBuilder?.let { builderList.add(it) }
    }

    builderList.forEachIndexed { index, builder ->
        if (index != 0)
            resultBuilder.append("\n")
        resultBuilder.append(builder)
    }

    return resultBuilder
}

//回傳Pair<編輯小提醒, 影片簡介>
internal fun buildPickNoteAndSynopsis(
    famousPickNotes: List<GenericFamousPickModel.GenericFamousPickNote>?,
    editorPickNote: String?,
    synopsis: String?,
    pickEndText: String?,
    paragraphHeight: Int): Pair<SpannableStringBuilder, CharSequence> {
    // The first value returned holds the pick notes and the second holds the synopsis.
    val famousPickNotesBuilder = buildFamousPickComments(famousPickNotes)
    var resultSynopsis: CharSequence? = synopsis

    val resultPickNotesBuilder: SpannableStringBuilder

    val editorialPickNotesBuilder = buildPickNoteText(editorPickNote, pickEndText)
    // With an editorial note, any famous notes come first, followed by a newline sized to
    // paragraphHeight, and the editorial note comes last. Without one, the famous notes are
    // returned as they are and may be empty.
    if (editorialPickNotesBuilder.isNotEmpty()) {
        val pickNoteBuilder = SpannableStringBuilder()
        if (famousPickNotesBuilder.isNotEmpty()) {
            pickNoteBuilder.append(StyleTextUtils.appendSizedNewline(famousPickNotesBuilder, paragraphHeight, true))
        }
        pickNoteBuilder.append(editorialPickNotesBuilder)
        resultPickNotesBuilder = pickNoteBuilder
    } else {
        resultPickNotesBuilder = famousPickNotesBuilder
    }

    // When famous notes exist, the synopsis is passed through unchanged.
    if (famousPickNotesBuilder.isEmpty()) {
        // The synopsis is styled only when there are no famous pick notes
        resultSynopsis = StyleTextUtils.toStyledText(synopsis)
    }

    // A null synopsis becomes an empty string, so the caller always gets a non-null CharSequence.
    return Pair(resultPickNotesBuilder, resultSynopsis ?: "")
}

/**
 * Returns null when the program or the material is missing. EPK materials give the name
 * "PlayExtra" with the material's own type as the variant. All other materials give "TrailerClick"
 * with the program's track type. The position is recorded as the sequence number and the
 * orientation's enum name as category 2.
 */
internal fun buildTrackEvent(seriesOrMovie: GenericProgramModel?, genericMaterialModel: GenericMaterialModel?, position: Int): Pair<UserTrackEvent, String>? {
    if (seriesOrMovie == null)
        return null
    if (genericMaterialModel == null)
        return null

    val trackName: String
    if (GenericResourceType.EPK.type == genericMaterialModel.type) {
        trackName = "PlayExtra"
    } else {
        trackName = "TrailerClick"
    }
    val trackType: String?
    if (GenericResourceType.EPK.type == genericMaterialModel.type) {
        trackType = genericMaterialModel.type
    } else
        trackType = AnalyticsTrackUtils.getGenericProgramTrackType(seriesOrMovie)

    val orientation = seriesOrMovie.orientation?.name
    val trackEventInstance = UserTrackEvent().setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
        .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
        .setItemVariant(trackType)
        .setItemCategory2(orientation)
        .setSeqNumber(position)
    return Pair(trackEventInstance, trackName)
}

internal fun handleViewItemExtraAction(
    activity: MainActivity?,
    programId: String?,
    viewItemExtraActionInfo: ViewItemExtraActionInfo?
) {
    // Any missing argument makes the whole call a no-op.
    if (activity == null ||
        programId == null ||
        viewItemExtraActionInfo == null
    ) {
        return
    }
    when (viewItemExtraActionInfo.action) {
        // The program type is looked up on IO first, because portrait and channel programs must
        // not start playing by themselves.
        ViewItemAction.WATCH -> activity.lifecycleScope.launch {
            val programTypeInfo = queryProgramTypeInfoSuspend(activity.applicationContext, programId)
            if (ItemPageNavigation.isPortraitOrientation(programTypeInfo?.orientation) || ItemPageNavigation.isChannelType(
                    programTypeInfo?.type
                )
            ) {
                // Portrait or channel programs are not auto played
                return@launch
            }
            val paymentControl = PaymentControl.Builder()
                .enablePreferLocal()
                .build()
            // The call may return null, in which case nothing is observed or tracked.
            val liveData = paymentControl.requestPlayAsLiveData(
                ActivityContextProvider(activity),
                PaymentExecuteInfo(
                    programId, programTypeInfo?.type,
                    null, programTypeInfo?.orientation
                )
            )
            if (liveData != null) {
                val finalActivity = activity
                // The observer is bound to the activity's lifecycle, so one tracking event is sent
                // for every result delivered while the activity is active.
                liveData.observe(finalActivity) { requestMediaExecutionResultInfo: RequestMediaExecutionResultInfo ->
                    UserTrackEvent()
                        .setItemId(programId)
                        .setType(requestMediaExecutionResultInfo.genericProgramModel?.type)
                        .track(finalActivity.applicationContext, "DeeplinkAutoPlayLaunch")
                }
            }
        }

        ViewItemAction.NONE -> {}
        // Failures while loading the program are caught and turned into null, so a failed lookup
        // only means that no trailer plays.
        ViewItemAction.TRAILER -> {
            val activityAlias = activity
            val viewItemExtraActionInfoAlias = viewItemExtraActionInfo
            activity.lifecycleScope.launch {
                val program = withContext(Dispatchers.IO) {
                    runCatching { ProgramQuery.getProgram(activityAlias.applicationContext, programId) }.getOrNull()
                }
                // The selected entry is preferred over the program itself when looking up its
                // trailers.
                val programModel = program?.selected ?: program
                // An out-of-range trailerIndex makes getOrNull return null, and then nothing is
                // played or tracked.
                val genericMaterialModel = if (programModel == null) null else
                    programModel.trailers
                        ?.getOrNull(viewItemExtraActionInfoAlias.trailerIndex)
                        ?.let { GenericModelUtils.transferTrailerModel(it) }
                if (program != null && genericMaterialModel != null) {
                    // The model passed to playback is built from the loaded program, not from the
                    // selected entry whose trailer was chosen.
                    val movieModel = GenericModelUtils.toGenericProgramModel(program)
                    val paymentControl = PaymentControl.Builder().build()
                    paymentControl.playTrailer(
                        ActivityContextProvider(activityAlias), movieModel,
                        genericMaterialModel, viewItemExtraActionInfoAlias.trailerIndex
                    )
                    UserTrackEvent()
                        .setItemId(programId)
                        .setType(genericMaterialModel.type)
                        .setSeqNumber(viewItemExtraActionInfoAlias.trailerIndex)
                        .track(
                            activityAlias.applicationContext,
                            "DeeplinkAutoPlayLaunch"
                        )
                }
            }
        }
    }
}

/**
 * Runs the fetch on Dispatchers.IO and turns every result into ProgramTypeInfo or null. Success
 * gives its data and Failure gives null. Error is logged only when CPLog is enabled, with the
 * throwable when there is one, and then also gives null.
 */
private suspend fun queryProgramTypeInfoSuspend(context: Context, programId: String): ProgramTypeInfo? {
    return withContext(Dispatchers.IO) {
        when (val apiResultCompact = ProgramApiServiceApi.fetchProgramType(context, programId)) {
            is CommonApiResultCompact.Success -> apiResultCompact.data
            is CommonApiResultCompact.Failure -> null
            is CommonApiResultCompact.Error ->{
                if (CPLog.enabled)
                    if (apiResultCompact.throwable != null)
                        Log.e(CPLog.TAG, "GenericItemPageHelper : queryProgramTypeInfoSuspend", apiResultCompact.throwable)
                    else
                        Log.e(CPLog.TAG, "GenericItemPageHelper : queryProgramTypeInfoSuspend")
                null
            }
        }
    }
}
