/*
 * Lifecycle observer that removes its provider from the registry when the owner reaches
 * ON_DESTROY. Other events leave the registry unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DestroyObserver
  implements LifecycleEventObserver
{
  public final ProviderRegistry registry;
  public final RegisteredProvider provider;
  
  public DestroyObserver(ProviderRegistry paramProviderRegistry, RegisteredProvider paramRegisteredProvider)
  {
    this.registry = paramProviderRegistry;
    this.provider = paramRegisteredProvider;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner paramLifecycleOwnerCompat, Lifecycle.Event paramEvent)
  {
    Lifecycle.Event localEvent = Lifecycle.Event.ON_DESTROY;
    ProviderRegistry localProviderRegistry = this.registry;
    // the provider is dropped once its owner is destroyed
    if (paramEvent == localEvent)
    {
      localProviderRegistry.remove(this.provider);
      return;
    }
    // For any other event only getClass is called on the registry, which changes nothing and
    // throws only if the registry is null.
    localProviderRegistry.getClass();
  }
}
