/*
 * Lists the possible tab kinds, with NONE as a separate value.
 */
package unnamed

enum class MyTabType {
    NONE,
    MYDRAWER,
    MYHISTORY,
    MYWATCHING
}
