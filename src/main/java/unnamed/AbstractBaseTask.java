/*
 * Abstract base type that adds nothing of its own to AbstractByteString, so subclasses get its
 * behavior unchanged.
 */
package unnamed;

public abstract class AbstractBaseTask extends AbstractByteString {
}
