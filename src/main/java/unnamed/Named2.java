/*
 * Component that also exposes a name through getName.
 */
package unnamed;

public abstract interface Named2
  extends Component
{
  public abstract String getName();
}
