package unnamed

/** The live-TV page's layout: the default one, or the landscape player filling the page. */
enum class DisplayMode {
    Default,
    Landscape,
}
