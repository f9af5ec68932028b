package unnamed

/** The live-TV page as its player section tells it about the player's view: made again, or laid out anew. */
interface LiveTvPlayerHost {
    fun onPlayerViewRecreated()

    fun onPlayerLayoutChanged()
}
