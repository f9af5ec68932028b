/*
 * Abstract subclass of BaseNode that declares no members of its own.
 */
package unnamed;

public abstract class AbstractNode extends BaseNode {
}
