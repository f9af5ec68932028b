package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition
import kotlin.time.Duration

/**
 * SkipControlUseCase - Pure business logic for Skip Control (Intro/Recap/Credit)
 *
 * This UseCase encapsulates all Skip Control business logic:
 * - Determines when to show skip buttons (Recap/Intro/Credit)
 * - Calculates credit countdown timing
 * - Resolves segment times from program data
 * - Manages skip/click interactions state transitions
 *
 * Architecture constraints:
 * - NO Android dependencies (Context, Intent, Bundle, etc.)
 * - NO suspend functions
 * - NO coroutines
 * - NO MVP interfaces/callbacks
 * - All methods must be pure calculation functions
 */
class SkipControlUseCase {

    /**
     * Check if the given Long value falls within a valid time range
     *
     * This function covers the specific edge-check used for segment time validation.
     * It uses standard Kotlin range syntax for concise time checking.
     *
     * @param second The time value to check
     * @param durationSecond The maximum duration (upper bound)
     * @return true if 0 <= second <= durationSecond
     */
    fun isWithinRange(second: Long, durationSecond: Long): Boolean {
        // Both bounds are inclusive, so 0 and durationSecond themselves pass. Negative seconds
        // always fail, and a negative durationSecond makes the range empty, so nothing passes.
        return second in 0..durationSecond
    }

    /**
     * Calculate credit countdown remaining time
     *
     * Determines the number of seconds remaining in the credit countdown based on
     * the current playback progress and when the countdown was launched.
     *
     * @param progress Current playback position
     * @param creditState Current credit countdown state
     * @param hasNextEpisode Whether there is a next episode
     * @param isTVSeries Whether the current video is a TV series
     * @return SkipControlCalculationResult with updated countdown state
     */
    fun calculateCreditCountdown(
        progress: PlayPosition,
        creditState: CreditState,
        hasNextEpisode: Boolean,
        isTVSeries: Boolean
    ): SkipControlCalculationResult {
        // An unset launchTime is replaced by progress, so the first call in the credit zone
        // measures from the current position.
        val highLightTime: Duration = progress - (if (creditState.launchTime == PlayPosition.unset) progress else creditState.launchTime)
        // inWholeSeconds truncates toward zero, so partial seconds never add to the countdown.
        val countdownSecond: Int = (REQUIRE_SHOW_CREDIT - highLightTime.inWholeSeconds.toInt())

        // Stays null once a launch time is recorded, so updatedCreditState is non-null only on the
        // first call. The caller must store it, or every later call will treat the countdown as
        // just launched.
        var newLaunchTime: PlayPosition? = null
        if (creditState.launchTime == PlayPosition.unset) {
            // Countdown has not been launched yet - launch it at the current position
            newLaunchTime = progress
        }

        // Both branches carry the launch update, so a countdown that is already over on its first
        // call still records its launch time.
        return if (countdownSecond > 0) {
            SkipControlCalculationResult(
                state = SkipControlUIState.ShowCreditCountdown(
                    countdownSecond.coerceAtLeast(1),
                    hasNextEpisode
                ),
                updatedCreditState = newLaunchTime?.let { creditState.copy(launchTime = it) }
            )
        } else {
            SkipControlCalculationResult(
                state = SkipControlUIState.CountdownFinished(true),
                updatedCreditState = newLaunchTime?.let { creditState.copy(launchTime = it) }
            )
        }
    }

    /**
     * Resolve segment times from program data
     *
     * Converts the complex program data into a simple VideoSegmentTimesData
     * containing only the essential start/end times for each segment.
     *
     * Performs validation to ensure:
     * - Segment times are within valid range [0, duration]
     * - Complete segment pairs (start/end must both be valid)
     * - Non-overlapping between intro and recap segments
     *
     * @param program The program data containing segment information
     * @param duration Current content duration for validation boundaries
     * @return VideoSegmentTimesData containing all segment start/end times
     */
    fun resolveSegmentTimes(
        program: GenericProgramModel?,
        duration: PlayDuration?
    ): VideoSegmentTimesData {
        // Either input missing returns the default data without any range check.
        if (program == null || duration == null) return VideoSegmentTimesData()

        // This is the upper bound for every segment check below. A position equal to it still
        // counts as valid.
        val durationSecond: Long = duration.seconds

        // The six blocks below share one rule: a missing segment or a position
        // outside [0, durationSecond] becomes unset. Pairing and overlap are resolved afterwards.
        var recapStartPos = program.recap?.let {
            val second = it.startTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        var recapEndPos = program.recap?.let {
            val second = it.endTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        var introStartPos = program.intro?.let {
            val second = it.startTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        var introEndPos = program.intro?.let {
            val second = it.endTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        var creditStartPos = program.credits?.let {
            val second = it.startTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        var creditEndPos = program.credits?.let {
            val second = it.endTime.toInt()
            PlayPosition.fromSeconds(second)
                .takeIf { pos ->
                    isWithinRange(pos.seconds, durationSecond)
                }
        } ?: PlayPosition.unset

        // Validate segment pairs (both start and end must exist)
        if (recapStartPos == PlayPosition.unset || recapEndPos == PlayPosition.unset) {
            // A pair with either bound unset is dropped entirely, so later range checks never
            // compare progress against a lone unset bound. Start is not checked against end.
            recapStartPos = PlayPosition.unset
            recapEndPos = PlayPosition.unset
        }
        if (introStartPos == PlayPosition.unset || introEndPos == PlayPosition.unset) {
            // Same pairing rule for intro.
            introStartPos = PlayPosition.unset
            introEndPos = PlayPosition.unset
        }
        if (creditStartPos == PlayPosition.unset || creditEndPos == PlayPosition.unset) {
            // Same pairing rule for credits. Credits are never checked for overlap with intro or
            // recap.
            creditStartPos = PlayPosition.unset
            creditEndPos = PlayPosition.unset
        }

        // Check for segment overlaps (intro/recap cannot overlap)
        if (introStartPos != PlayPosition.unset && recapStartPos != PlayPosition.unset) {
            // On any overlap only recap is dropped and intro is kept. Intro 30–90 with recap
            // 60–120 drops recap. Recap 0–40 with intro 30–90 drops recap. Recap 0–30 with intro
            // 30–90 is kept, because touching ends do not count as overlap.
            if (introStartPos.compareTo(recapStartPos) < 0 && introEndPos.compareTo(recapStartPos) > 0) {
                // Intro starts before recap and ends after recap starts -> overlap
                recapStartPos = PlayPosition.unset
                recapEndPos = PlayPosition.unset
            } else if (recapStartPos.compareTo(introStartPos) < 0 && recapEndPos.compareTo(introStartPos) > 0) {
                // Recap starts before intro and ends after intro starts -> overlap
                recapStartPos = PlayPosition.unset
                recapEndPos = PlayPosition.unset
            } else if (recapStartPos == introStartPos) {
                // Same start time -> overlap
                recapStartPos = PlayPosition.unset
                recapEndPos = PlayPosition.unset
            }
        }

        return VideoSegmentTimesData(
            recapStart = recapStartPos,
            recapEnd = recapEndPos,
            introStart = introStartPos,
            introEnd = introEndPos,
            creditStart = creditStartPos,
            creditEnd = creditEndPos
        )
    }

    /**
     * Calculate skip control UI state for current playback position
     *
     * This is the main entry point for Skip Control logic. It evaluates the current
     * playback position against segment times and user interaction state to determine
     * which skip button should be displayed (if any).
     *
     * Business Rules:
     * - Only show in fullscreen mode (not in PIP)
     * - Only show when no ad is playing
     * - Recap has priority over intro
     * - Credit countdown only shows when all other skips are exhausted
     *
     * @param progress Current playback position
     * @param segmentTimes Resolved segment times from program data
     * @param userActions Current user interaction state
     * @param creditState Current credit countdown state
     * @param isPipMode Whether in Picture-in-Picture mode
     * @param isAdPlaying Whether an ad is currently playing
     * @param hasNextEpisode Whether there is a next episode
     * @param isTVSeries Whether the currentVideo is a TV series
     * @return SkipControlCalculationResult with the appropriate UI state
     */
    fun calculateSkipControl(
        progress: PlayPosition,
        segmentTimes: VideoSegmentTimesData,
        userActions: SkipControlUserActionsState,
        creditState: CreditState,
        isPipMode: Boolean,
        isAdPlaying: Boolean,
        hasNextEpisode: Boolean,
        isTVSeries: Boolean
    ): SkipControlCalculationResult {
        // Don't show skip buttons in PIP mode or while an ad is playing
        if (isPipMode || isAdPlaying) {
            // Returns no credit state update, so the countdown launch time is not recorded while
            // hidden.
            return SkipControlCalculationResult(state = SkipControlUIState.Hidden)
        }

        // 1. Check Recap (if not skipped)
        if (isInRecapRange(progress, segmentTimes, userActions)) {
            // Checked first, so recap wins over intro and credits at the same position.
            return SkipControlCalculationResult(
                state = SkipControlUIState.ShowSkipRecap(segmentTimes.recapEnd)
            )
        }

        // 2. Check Intro (if not skipped)
        if (isInIntroRange(progress, segmentTimes, userActions)) {
            // Checked before credits, so an intro that overlaps credits hides the countdown.
            return SkipControlCalculationResult(
                state = SkipControlUIState.ShowSkipIntro(segmentTimes.introEnd)
            )
        }

        // 3. Check Credit Countdown
        if (isInCreditsRange(progress, segmentTimes, creditState, userActions)) {
            // Reached only when neither recap nor intro applies. The result may carry a new
            // CreditState, which the caller must keep.
            return calculateCreditCountdown(
                progress,
                creditState,
                hasNextEpisode,
                isTVSeries
            )
        }

        // Hide all skip controls
        return SkipControlCalculationResult(state = SkipControlUIState.Hidden)
    }

    /**
     * Determine the action to take when next episode button is clicked
     *
     * @param isPipMode Whether in Picture-in-Picture mode
     * @param hasNextEpisode Whether there is a next episode
     * @return NextEpisodeActionResult indicating what action to take
     */
    fun resolveNextEpisodeAction(
        isPipMode: Boolean,
        hasNextEpisode: Boolean
    ): NextEpisodeActionResult {
        // PIP is checked first, so the player closes even when a next episode exists.
        return when {
            isPipMode -> NextEpisodeActionResult.ClosePlayer
            !hasNextEpisode -> NextEpisodeActionResult.ReachDramaEnd
            else -> NextEpisodeActionResult.NavigateNext
        }
    }

    /**
     * Skip intro segment and return seek/state change
     *
     * @param segmentTimes Current segment times
     * @param userActions Current user actions state
     * @return Pair of SkipActionResult and updated userActions
     */
    fun skipIntro(
        segmentTimes: VideoSegmentTimesData,
        userActions: SkipControlUserActionsState
    ): Pair<SkipActionResult, SkipControlUserActionsState> {
        // With no intro pair, the user actions are returned unchanged and no seek happens.
        if (!segmentTimes.hasIntroSegment) {
            return Pair(SkipActionResult.NoAction, userActions)
        }

        // Once set, isInIntroRange stays false even after seeking back before the intro. Only
        // reset clears it.
        val newUserActions = userActions.copy(skipIntroClicked = true)
        return Pair(
            SkipActionResult.SeekTo(segmentTimes.introEnd),
            newUserActions
        )
    }

    /**
     * Skip recap segment and return seek/state change
     *
     * @param segmentTimes Current segment times
     * @param userActions Current user actions state
     * @return Pair of SkipActionResult and updated userActions
     */
    fun skipRecap(
        segmentTimes: VideoSegmentTimesData,
        userActions: SkipControlUserActionsState
    ): Pair<SkipActionResult, SkipControlUserActionsState> {
        // With no recap pair, nothing changes.
        if (!segmentTimes.hasRecapSegment) {
            return Pair(SkipActionResult.NoAction, userActions)
        }

        // Suppresses the recap button until reset, like skipIntro does for intro.
        val newUserActions = userActions.copy(skipRecapClicked = true)
        return Pair(
            SkipActionResult.SeekTo(segmentTimes.recapEnd),
            newUserActions
        )
    }

    /**
     * Handle "Keep Watching" button click - stops showing the credit countdown
     *
     * @param userActions Current user actions state
     * @return Updated userActions with keepWatchingCredits = true
     */
    fun keepWatchingCredits(
        userActions: SkipControlUserActionsState
    ): SkipControlUserActionsState {
        // Blocks isInCreditsRange until reset, even if playback re-enters the credits.
        return userActions.copy(keepWatchingCredits = true)
    }

    /**
     * Initialize or update credit state based on current position
     * Used when entering credit zone or seeking
     *
     * @param startPosition Current playback position
     * @param segmentTimes Current segment times
     * @return Updated CreditState
     */
    fun resolveCreditState(
        startPosition: PlayPosition,
        segmentTimes: VideoSegmentTimesData
    ): CreditState {
        // With creditStart 100 and creditEnd 160: a start at 170 gives unset and not shown, a
        // start at 120 gives launchTime 120, and a start at 50 gives launchTime 100.
        if (!segmentTimes.hasCreditSegment) {
            return CreditState(launchTime = PlayPosition.unset, passShouldShown = false)
        }

        // 如果當前位置已經超過 creditEnd，重置狀態
        if (startPosition.compareTo(segmentTimes.creditEnd) >= 0) {
            // A position exactly at creditEnd counts as past the credits.
            return CreditState(launchTime = PlayPosition.unset, passShouldShown = false)
        }

        // 如果當前位置在 credit 開始之後，但還沒到 end，以當前位置作為 launchTime
        if (startPosition.compareTo(segmentTimes.creditStart) >= 0) {
            return CreditState(launchTime = startPosition, passShouldShown = true)
        }

        // 在 credit 開始之前，重置並等待進入
        return CreditState(launchTime = segmentTimes.creditStart, passShouldShown = true)
    }

    /**
     * Create a complete reset for Skip Control state
     *
     * @return Reset state with cleared user actions, credit state, and hidden UI
     */
    fun reset(): SkipControlResetResult {
        // All three click flags return to false, so every button can show again.
        return SkipControlResetResult(
            userActions = SkipControlUserActionsState(),
            creditState = CreditState(),
            uiState = SkipControlUIState.Hidden
        )
    }

    /**
     * Check if current position is in credit range and credit should be shown
     */
    fun isInCreditsRange(
        progress: PlayPosition,
        segmentTimes: VideoSegmentTimesData,
        creditState: CreditState,
        userActions: SkipControlUserActionsState
    ): Boolean {
        // Order does not matter here, since any failed check returns false. The position range is
        // half-open: [creditStart, creditEnd).
        if (!segmentTimes.hasCreditSegment) return false
        // A state with passShouldShown false blocks the countdown. resolveCreditState returns one
        // when there is no credit segment or playback starts at or past creditEnd.
        if (!creditState.passShouldShown) return false
        if (userActions.keepWatchingCredits) return false
        return progress.compareTo(segmentTimes.creditStart) >= 0 &&
            progress.compareTo(segmentTimes.creditEnd) < 0
    }

    /**
     * Check if current position is in intro range and intro skip is allowed
     */
    fun isInIntroRange(
        progress: PlayPosition,
        segmentTimes: VideoSegmentTimesData,
        userActions: SkipControlUserActionsState
    ): Boolean {
        // The range excludes introEnd. Seeking to introEnd in skipIntro therefore lands outside
        // it.
        if (!segmentTimes.hasIntroSegment) return false
        if (userActions.skipIntroClicked) return false
        return progress.compareTo(segmentTimes.introStart) >= 0 &&
            progress.compareTo(segmentTimes.introEnd) < 0
    }

    /**
     * Check if current position is in recap range and recap skip is allowed
     */
    fun isInRecapRange(
        progress: PlayPosition,
        segmentTimes: VideoSegmentTimesData,
        userActions: SkipControlUserActionsState
    ): Boolean {
        // Half-open like the intro range. skipRecap seeks to recapEnd, which falls outside it.
        if (!segmentTimes.hasRecapSegment) return false
        if (userActions.skipRecapClicked) return false
        return progress.compareTo(segmentTimes.recapStart) >= 0 &&
            progress.compareTo(segmentTimes.recapEnd) < 0
    }

    companion object {
        /**
         * Fixed countdown duration for credit skip button (requirement: 10 seconds)
         */
        private const val REQUIRE_SHOW_CREDIT: Int = 10
    }
}
