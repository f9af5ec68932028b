/*
 * Creates oz8 sessions from a name, mc2 format and vy8 transformer, or through a deprecated
 * descriptor-based call.
 */
package unnamed;

public interface SessionFactory {
    oz8 createSession(String name, mc2 format, vy8 transformer);

    @Deprecated
    oz8 createSessionLegacy(iz8 descriptor);
}
