/*
 * Abstract ComponentProxy whose class key is always ProxyBase's own, even for subclasses.
 */
package unnamed;

public abstract class ProxyBase extends ComponentProxy {
    @Override // unnamed.ComponentProxy
    public final ClassKey kotlinClass() {
        return FragmentTagFactory.classKeyOf(ProxyBase.class);
    }

    public ProxyBase(ComponentFactoryMap componentFactoryMap) {
        super(componentFactoryMap);
    }
}
