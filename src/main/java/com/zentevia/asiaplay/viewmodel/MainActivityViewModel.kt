/*
 * Decides where a new-playlist request leads: to the social profile with no argument when the
 * repository reports the playlist limit reached, otherwise to the playlist editor seeded with the
 * given item ids.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.repository.SocialProfileRepository

import kotlinx.coroutines.launch

class MainActivityViewModel(private val repository: SocialProfileRepository): ViewModel() {

    fun requestNewPlaylist(profileId: String,  itemIds: List<String>?, todoBlock: ((todoPair: Pair<SocialNavigation.Navigation, Any?>) -> Unit)?){
        viewModelScope.launch {
            var pair = if(repository.isReachMaxPlaylist()){
                Pair(SocialNavigation.Navigation.SOCIAL_PROFILE, null)
            }else {
                // Null itemIds give a null list; each id becomes an insert item with a null second
                // value.
                val items: ArrayList<PlayListEditorInsertItem>? = itemIds?.map { PlayListEditorInsertItem(it, null) }?.toCollection(ArrayList<PlayListEditorInsertItem>())
                val editorFragmentArg = PersonalPlaylistEditorFragmentArg(null, items)
                Pair(SocialNavigation.Navigation.SOCIAL_PROFILE_PLAYLIST_EDIT, editorFragmentArg)
            }

            // The callback runs inside the coroutine after the repository check, and a null
            // callback discards the result.
            todoBlock?.invoke(pair)
        }
    }
}
