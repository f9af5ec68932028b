package com.zentevia.asiaplayplayerkit.uicontroller

import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector

/**
 * Each nullable provider may return null when that control is absent; only the volume manager
 * must always be supplied.
 */
interface MediaControllersDependencyProvider {
    fun provideTimeWidgetListener(): TimeWidgetListener?
    fun provideWatchLogCollector(): WatchLogCollector?

    fun provideControllerHiddenAction(): (() -> Unit)?

    fun provideFullScreenModeController(): FullScreenModeController?

    fun providePlayPauseController(): PlayPauseController?

    fun provideSeekBarController(): SeeBarController?

    fun provideVolumeMuteController(): VolumeMuteController?

    fun provideTimeForwardController(): TimeForwardController?

    fun provideLanguageSettingControl(): LanguageSettingControl?
    fun provideVolumeManager(): VolumeManager
}
