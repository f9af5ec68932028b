/*
 * Supplier that builds a new DefaultMediaSourceFactory on each get call from the stored context
 * and a fresh ExtractorsFactoryImpl, so no factory is shared between callers.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

public final class MediaSourceFactoryProvider
  implements Supplier2
{
  public final Context context;
  
  public MediaSourceFactoryProvider(Context paramContext)
  {
    this.context = paramContext;
  }
  
  @Override
  public final Object get()
  {
    ExtractorsFactoryImpl localExtractorsFactoryImpl = new ExtractorsFactoryImpl();
    Context localContext = this.context;
    return new DefaultMediaSourceFactory(localContext, localExtractorsFactoryImpl);
  }
}
