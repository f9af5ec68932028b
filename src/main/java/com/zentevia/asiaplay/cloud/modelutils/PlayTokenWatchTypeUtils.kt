package com.zentevia.asiaplay.cloud.modelutils

import com.zentevia.asiaplay.cloud.models.type.GenericResourceType

/**
 * Two different model for program type here, so it is necessary to convert to program type to `movie` or `episode`
 *
 * @return "movie", "episode", or "channel"
 */
object PlayTokenWatchTypeUtils {

    @JvmStatic
    fun normalizeProgramType(programType: String?): String {
        // Null maps to an empty string instead of one of the three named types.
        if (programType == null) return ""

        val pt = programType.lowercase() // normalize ProgramType to all lower case

        // Both sides are lowercased, so matching ignores case.
        if (GenericResourceType.EPISODE.type.lowercase() == pt ||
            "Episode".lowercase() == pt
        ) {
            return "episode"
        }

        if (GenericResourceType.MOVIE.type.lowercase() == pt ||
            "Video".lowercase() == pt
        ) {
            return "movie"
        }

        if (GenericResourceType.CHANNEL.type.lowercase() == pt ||
            "Channel".lowercase() == pt
        ) {
            return "channel"
        }

        // Any type that matches none of the checks above is treated as a movie.
        return "movie"
    }
}
