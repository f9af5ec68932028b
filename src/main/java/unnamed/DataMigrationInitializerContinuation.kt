package unnamed

@Suppress("unused")
// Runs the given data migrations against this initializer scope.
internal suspend fun w54.runMigrations(migrations: List<zo1<Any?>>) {
    // The migrations list is passed as given, even when empty.
    d.b(migrations, this)
}
