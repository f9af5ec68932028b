/*
 * Wraps a waiter node so that toString labels it WaiterEB around the node's own text.
 */
package unnamed;

public final class WaiterEvent
{
  public final WaiterNode waiter;
  
  public WaiterEvent(WaiterNode paramWaiterNode)
  {
    this.waiter = paramWaiterNode;
  }
  
  @Override
  public final String toString()
  {
    return "WaiterEB(" + this.waiter + ")";
  }
}
