/*
 * Packs a playlist id and the items to insert into a Bundle for the playlist editor.
 */
package com.zentevia.asiaplay.navigation

import android.os.Bundle
import java.util.ArrayList

class PersonalPlaylistEditorFragmentArg(
  val playlistId: String?,
  val insertionItems: List<PlayListEditorInsertItem>?
) {

  fun toBundle(): Bundle {
    return Bundle().also {
      it.putString("extraPlayListId", playlistId)
      // A null list is stored as an empty ArrayList, so a reader of this bundle gets an empty
      // list, not null.
      it.putParcelableArrayList("extraInsertionItemArrayList", ArrayList<PlayListEditorInsertItem>(insertionItems ?: emptyList()))
    }
  }

}
