package unnamed;

/**
 * Wraps a NodeList as a NodeState that always reports itself unavailable and returns the wrapped
 * list from getProvider.
 */
public final class ProviderWrapper2 implements NodeState {
    public final NodeList delegate;

    public ProviderWrapper2(NodeList nodeList) {
        this.delegate = nodeList;
    }

    @Override // unnamed.NodeState
    public final boolean isAvailable() {
        return false;
    }

    @Override // unnamed.NodeState
    public final NodeList getProvider() {
        return this.delegate;
    }
}
