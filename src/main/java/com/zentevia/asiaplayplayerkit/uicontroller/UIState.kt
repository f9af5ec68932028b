/*
 * Enumerates the player UI states. They are grouped into ad playback, content playback, tracking,
 * ad interruption, content lifecycle and controller visibility. Only constants are declared, with
 * no behavior.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

enum class UIState {
    // state enums
    Initial,
    Prepare,
    AdReadyToPlay,
    AdReady,
    AdBuffering,
    AdIdle,

    ContentReadyToPlay,
    ContentReady,
    ContentBuffering,
    ContentProgressing,
    ContentIdle,

    StartTracking,
    StopTracking,

    ContentPauseByAd,
    ContentResumeByAd,
    ContentResumeByAdReadyToPlay,

    ContentPause,
    ContentResume,
    ContentError,
    ContentCompleted,
    ContentReplay,
    ContentStop,
    ContentStopAndReset,

    ShowGeneralControllers,
    HideGeneralControllers,
}
