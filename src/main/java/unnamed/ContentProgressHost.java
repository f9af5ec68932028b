/*
 * Host contract that adds access to a ContentProgressProvider on top of HostBase.
 */
package unnamed;

public interface ContentProgressHost extends HostBase {
    ContentProgressProvider getContentProgressProvider();
}
