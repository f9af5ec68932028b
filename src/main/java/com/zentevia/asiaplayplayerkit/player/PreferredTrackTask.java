/*
 * Applies the player's stored track preferences, doing nothing if the player was released or has
 * no preferences. Audio and subtitle languages are set on exoPlayer only when they appear,
 * ignoring case, in the player's own language lists. Subtitles are either hidden outright, or
 * shown with a preferred language and hidden again when no match is found and the request's
 * rollback setting is OFF. A disabled-audio preference mutes the player last.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.PlayRequest;

import java.util.List;

public final class PreferredTrackTask implements Runnable {
    public final CPPlayer2.ExoplayerEventListener listener;

    public PreferredTrackTask(CPPlayer2.ExoplayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!listener.player.released && null != listener.player.preferredParameters) {
            //set preferred audio language
            if (null != listener.player.preferredParameters.getPreferredAudioLanguage()) {
                String language = listener.player.preferredParameters.getPreferredAudioLanguage();
                if (null != listener.player.exoPlayer && null != language) {
                    List<String> audios = listener.player.getAudioLanguageList();
                    // Example: preference "EN" with audios [en, ja] matches en and passes "EN" as
                    // given; with [ja] no audio language is set.
                    for (String item : audios) {
                        if (language.equalsIgnoreCase(item)) {
                            listener.player.exoPlayer.setPreferAudioLanguage(language);
                            break;
                        }
                    }
                }
            }

            //set preferred subtitle language or disabled subtitle
            //default text track disabled
            if (listener.player.preferredParameters.isPreferredSubtitleDisabled()) {
                listener.player.showSubtitle(false);
            } else if (null != listener.player.preferredParameters.getPreferredTextLanguage()) {
                // Subtitles are shown first; a matching language is set as preferred here.
                listener.player.showSubtitle(true);
                String language = listener.player.preferredParameters.getPreferredTextLanguage();
                boolean matched = false;
                if (null != listener.player.exoPlayer && null != language) {
                    List<String> subtitles = listener.player.getSubtitleLanguageList();
                    for (String item : subtitles) {
                        if (language.equalsIgnoreCase(item)) {
                            listener.player.exoPlayer.setPreferSubtitleLanguage(language);
                            matched = true;
                            break;
                        }
                    }
                }
                // matched also stays false when exoPlayer is null, so with rollback OFF subtitles
                // are hidden in that case too; any other rollback setting, or a null playRequest,
                // keeps them shown.
                if (!matched && listener.player.playRequest != null &&
                        listener.player.playRequest.preferredTextLanguageRollbackSetting == PlayRequest.PreferredTextLanguageRollbackSetting.OFF) {
                    listener.player.showSubtitle(false);
                }
            }

            //set preferred audio disabled
            if (listener.player.preferredParameters.isPreferredAudioDisabled()) {
                listener.player.mute(true);
            }
        }
    }
}
