/*
 * Describes a field by number, repeated flag and message builder, and is comparable for ordering.
 */
package unnamed;

public interface FieldDescriptorLite extends Comparable {
    boolean isRepeated();
    MessageBuilder getMessageBuilder();
    int getNumber();
}
