package unnamed;

/**
 * Adds no methods of its own beyond AdProgressProvider.
 */
public interface ListenerContract extends AdProgressProvider {
}
