package unnamed

/** Where a player error came from; an ignorable one shows no dialog. */
enum class PlayerErrorKind {
    Source,
    Renderer,
    PlayLog,
    Ignorable,
}
