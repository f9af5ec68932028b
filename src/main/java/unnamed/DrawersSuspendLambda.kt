/*
 * Sends the MyList tab, offset and limit together to historyRequests as one Triple.
 */
package unnamed

suspend fun PlaylistEditorViewModel.loadDrawers(offset: Int, limit: Int) {
	historyRequests.i(Triple(PlaylistTab.MyList, offset, limit))
}
