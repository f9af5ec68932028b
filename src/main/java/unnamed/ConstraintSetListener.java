/*
 * Declares no members of its own and only implements c.a.
 */
package unnamed;

public final class ConstraintSetListener implements androidx.constraintlayout.widget.c.a {
}
