/*
 * Only passes spec to the BaseAdapter2 constructor and declares no members of its own.
 */
package unnamed;

public final class DelegatingAdapter extends BaseAdapter2 implements ProtoDataSource {

    public DelegatingAdapter(icc spec) {
        super(spec);
    }
}
