/*
 * Loads a java.net.URL model by wrapping it in a WrappedUrl. The request, with the same size and
 * options, goes to a WrappedUrl-to-InputStream loader that the registry builds.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements Flow3 {
    public final Flow3<WrappedUrl, InputStream> urlLoader;

    public static final class Factory implements FlowFactory<URL, InputStream> {
        @Override
        public final Flow3<URL, InputStream> createFlow(
                ModelLoaderRegistry modelLoaderRegistry) {
            // Each factory call asks the registry for a new inner loader.
            return new UrlModelLoader(modelLoaderRegistry.build(WrappedUrl.class,
                    InputStream.class));
        }
    }

    public UrlModelLoader(Flow3<WrappedUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean handles(Object model) {
        // Any URL or null is accepted; a model of another type throws ClassCastException at this
        // cast.
        URL url = (URL) model;
        return true;
    }

    @Override
    public final Flow3.LoadResult buildLoadData(Object model, int width, int height,
                                                LoadOptions loadOptions) {
        URL url = (URL) model;
        WrappedUrl wrappedUrl = new WrappedUrl(url);
        return this.urlLoader.buildLoadData(wrappedUrl,
                width, height, loadOptions);
    }
}
