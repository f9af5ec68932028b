/*
 * Tells whether a class is supported and supplies the MessageInfo for it.
 */
package unnamed;

public abstract interface TypeFactoryRegistry
{
  public abstract MessageInfo messageInfoFor(Class<?> paramClass);
  
  public abstract boolean isSupported(Class<?> paramClass);
}
