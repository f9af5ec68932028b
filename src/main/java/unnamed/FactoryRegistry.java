/*
 * Looks up an hl7 by string key through find.
 */
package unnamed;

public interface FactoryRegistry {
    hl7 find(String str);
}
