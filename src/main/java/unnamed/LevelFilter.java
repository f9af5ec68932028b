/*
 * Singleton ValueVerifier that accepts only 0 and 1 and rejects every other int.
 */
package unnamed;

public final class LevelFilter implements ValueVerifier {
   public static final LevelFilter INSTANCE = new LevelFilter();

   @Override
   public final boolean isValid(int value) {
      return value == 0 || value == 1;
   }
}
