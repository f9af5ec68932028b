/*
 * Holds two view tag resource ids as constants, assigned once in a static initializer.
 */
package unnamed;

public final class PoolingContainerTags {
    public static final int is_pooling_container_tag;
    public static final int pooling_container_listener_holder_tag;

    static {
        is_pooling_container_tag = 2131362840;
        pooling_container_listener_holder_tag = 2131363389;
    }
}
