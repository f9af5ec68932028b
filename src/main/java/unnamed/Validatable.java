/*
 * Declares one check, isValid, for types that report whether they are valid.
 */
package unnamed;

public interface Validatable
{
  public boolean isValid();
}
