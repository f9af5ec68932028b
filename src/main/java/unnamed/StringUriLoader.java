/*
 * Adapts a loader of Uri models to string models: buildLoadData turns the string into a Uri and
 * delegates to the wrapped loader. It returns null when no Uri results or the wrapped loader
 * rejects it. The three nested factories each build one of these around a registry Uri loader, for
 * asset file descriptors, parcel file descriptors or input streams.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data>
        implements Flow3 {
    public final Flow3<Uri, Data> loader;

    public StringUriLoader(Flow3<Uri, Data> loader) {
        this.loader = loader;
    }

    @Override
    public boolean handles(Object model) {
        String stringModel = (String) model;
        return true;
    }

    @Override
    public Flow3.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = parseUri((String) model);
        if (uri == null || !loader.handles(uri)) {
            return null;
        }
        return loader.buildLoadData(uri, width, height, options);
    }

    private static Uri parseUri(String model) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            if (scheme == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        return uri;
    }

    public static final class AssetFileDescriptorFactory
            implements FlowFactory<String, AssetFileDescriptor> {

        @Override
        public Flow3<String, AssetFileDescriptor> createFlow(
                ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ParcelFileDescriptorFactory
            implements FlowFactory<String, ParcelFileDescriptor> {

        @Override
        public Flow3<String, ParcelFileDescriptor> createFlow(
                ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class InputStreamFactory
            implements FlowFactory<String, InputStream> {

        @Override
        public Flow3<String, InputStream> createFlow(
                ModelLoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

}
