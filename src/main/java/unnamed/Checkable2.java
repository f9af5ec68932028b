/*
 * Declares one method, check, that answers a yes-or-no question.
 */
package unnamed;

public interface Checkable2
{
    boolean check();
}
