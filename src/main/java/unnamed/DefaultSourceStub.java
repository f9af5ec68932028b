/*
 * A final subclass of StubResources that adds no members.
 */
package unnamed;

public final class DefaultSourceStub extends StubResources {
}
