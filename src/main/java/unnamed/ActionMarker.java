/*
 * Marker interface that adds no members to ProtoMap.
 */
package unnamed;

public interface ActionMarker extends ProtoMap {
}
