package unnamed

/**
 * Named zero value kept in one shared place.
 */
object Constants {
    const val ZERO = 0
}
