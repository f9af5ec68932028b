/*
 * Neighbor lookup outcome: Available carries the adjacent index and program; ReachedEnd means none
 * exists that way.
 */
package com.zentevia.asiaplay.model.player

import com.zentevia.asiaplay.cloud.model3.GqlProgram

sealed class NeighborEpisodeFinding {
    data class Available(val currentIndex: Int, val newIndex: Int, val episode: GqlProgram):NeighborEpisodeFinding()
    data class ReachedEnd(val currentIndex: Int):NeighborEpisodeFinding()
}
