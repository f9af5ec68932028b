/*
 * An AdContainer that can also hand out its AdPlayer provider.
 */
package unnamed;

public interface ConfigProvider extends AdContainer {
   AdPlayer getProvider();
}
