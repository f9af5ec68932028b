/*
 * Maps every program state from the shared upstream to a full episode list, emitting one new list
 * per upstream value. The main program comes first, then the children of each season in season
 * order. Children take their season's poster, not one of their own.
 */
package unnamed

// 1) Convert the current program graph into flat episode entities.
// 2) Include the main item.
// 3) Include children from all seasons.

class ShortDramaEpisodesFlow(
    private val upstream: SharedStateFlow<ShortDramaProgramState?>
) : Flow2<List<ShortDramaEpisode>> {

    override suspend fun collect(collector: ValueCollector<List<ShortDramaEpisode>>) {
        upstream.collect(object : ValueCollector<ShortDramaProgramState?> {
            override suspend fun emit(value: ShortDramaProgramState?) {
                // A missing state maps to an empty episode list
                val episodes = if (value != null) map(value) else emptyList()
                collector.emit(episodes)
            }
        })
    }

    private fun map(state: ShortDramaProgramState): List<ShortDramaEpisode> {
        val out = ArrayList<ShortDramaEpisode>()

        val main = state.mainMediaProgram
        if (main != null) {
            // Portrait posters take priority over regular ones, and the poster is null if the set
            // or its large photo is missing.
            val posters = main.portraitPosters ?: main.posters
            val poster = posters?.large?.photoUrl
            out += ShortDramaEpisode(
                episodeNumber = main.sequenceNumber,
                programId = main.id.orEmpty(),
                title = main.title?.local.orEmpty(),
                poster = poster
            )
        }

        for (season in state.seasons) {
            val posters = season.portraitPosters ?: season.posters
            val poster = posters?.large?.photoUrl
            // A season with null children adds no episodes.
            season.children?.forEach { child ->
                out += ShortDramaEpisode(
                    episodeNumber = child.sequenceNumber,
                    programId = child.id.orEmpty(),
                    title = child.title?.local.orEmpty(),
                    poster = poster
                )
            }
        }

        return out
    }
}
