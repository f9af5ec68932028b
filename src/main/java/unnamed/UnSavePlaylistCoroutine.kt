/*
 * Suspends while the repository unsaves the playlist with the given id. It then matches the result
 * against success, empty, GraphQL failure and failure.
 */
package unnamed

suspend fun unSavePlaylist(repository: PersonalPlaylistRepository, id: String, listener: PlaylistListener) {
    val result = repository.unSave(id)
    when (result) {
        is LoadResult.Success -> {

        }

        is LoadResult.Empty -> {

        }

        is LoadResult.GraphQlFailure -> {
            result.errors?.code
        }

        is LoadResult.Failure -> {
            result.throwable.message
        }
    }
}
