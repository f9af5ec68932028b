/*
 * A Comparable item that exposes metadata, a status and a readiness flag.
 */
package unnamed;

public interface SourceItem extends Comparable
{
    ValueKind getMetadata();
    
    FieldType getStatus();
    
    boolean isReady();
}
