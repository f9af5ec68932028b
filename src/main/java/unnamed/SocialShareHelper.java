/*
 * Sends text and optional URIs through the system share chooser, converting non-content URIs to
 * FileProvider URIs first. share picks SEND or SEND_MULTIPLE and a MIME type from the list size,
 * then attaches the converted URIs as stream extras and as ClipData. It then starts the chooser
 * from the given activity. The class also holds two null-check helpers that throw
 * NullPointerException with fixed messages, and a ValueSupplier2 getValue backed by
 * SingletonProvider5.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.utils.ShareFileNotExistException;
import com.zentevia.asiaplay.utils.ShareMimeTypeException;
import com.zentevia.asiaplay.utils.ShareUriPathInvalidException;
import com.zentevia.asiaplay.utils.SocialShareHelperException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SocialShareHelper implements ValueSupplier2 {

    public static final SocialShareHelper defaultInstance = new SocialShareHelper();

    public static final SocialShareHelper alternateInstance = new SocialShareHelper();

    public static void requireNonNullComponent(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void requireNonNullProvides(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Null input returns null, and content URIs come back unchanged. Any other URI needs a
     * non-null path to an existing file, or the matching exception is thrown.
     */
    public static Uri toShareableUri(FragmentActivity activity, Uri uri) throws ShareUriPathInvalidException, ShareFileNotExistException {
        if (uri != null) {
            if (!Checks.areEqual(uri.getScheme(), "content")) {
                String path = uri.getPath();
                if (path == null) {
                    throw new ShareUriPathInvalidException("File path is invalid or null.");
                } else {
                    File file = new File(path);
                    if (!file.exists()) {
                        throw new ShareFileNotExistException("File does not exist.");
                    } else {
                        // The authority is the package name plus ".provider", for example
                        // com.example.app.provider. It must match a FileProvider declared by the
                        // app, or getUriForFile throws.
                        String str = activity.getPackageName() + ".provider";
                        return FileProvider.getUriForFile(activity, str, file);
                    }
                }
            } else {
                return uri;
            }
        } else {
            return null;
        }
    }

    /**
     * @throws SocialShareHelperException
     */
    public static final void share(final FragmentActivity activity, final String text, final List uriList) throws SocialShareHelperException {

        final Intent intent = new Intent();
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", text);
        // uriList must be non-null. One URI uses SEND with ALLOW_MULTIPLE false; two or more use
        // SEND_MULTIPLE.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", uriList.size() > 1);
        intent.setAction(uriList.size() > 1 ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND");
        if (!uriList.isEmpty()) {
            intent.addFlags(1);
        }

        final ArrayList<Uri> list = new ArrayList<>();
        // With several URIs, any that fail conversion or convert to null are skipped silently, so
        // the stream list can be shorter than the input or even empty.
        if (uriList.size() > 1) {
            intent.setType("*/*");
            for(Uri uri: (List<Uri>) uriList) {
                try {
                    Uri shareableUri = toShareableUri(activity, uri);
                    if (null != shareableUri) {
                        list.add(shareableUri);
                    }
                } catch (Exception ignored) {
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
        } else if (uriList.size() == 1) {
            // A single URI is handled more strictly: conversion exceptions propagate, and an
            // unknown MIME type throws ShareMimeTypeException.
            final Uri uri = toShareableUri(activity, (Uri) CollectionsKt.first(uriList));
            if (null != uri) {
                final ContentResolver resolver = activity.getContentResolver();
                final String type = resolver.getType(uri);
                if (null != type) {
                    intent.setType(type);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    list.add(uri);
                } else {
                    throw new ShareMimeTypeException("Cannot determine MIME type.");
                }
            }
        } else {
            // With no URIs, only the text is shared, as text/plain.
            intent.setType("text/plain");
        }

        // URI permission flags also cover the intent's ClipData, so the shared (converted) URIs
        // are attached there.
        Uri extraStream = (Uri) CollectionsKt.firstOrNull(list);
        if (extraStream != null) {
            ContentResolver contentResolver = activity.getContentResolver();
            ClipData clipData = ClipData.newUri(contentResolver, null, extraStream);
            // Example: three converted URIs give one ClipData built from the first, plus items for
            // the second and third.
            for (int i = 1; i < list.size(); i++) clipData.addItem(new ClipData.Item(list.get(i)));
            intent.setClipData(clipData);
        }

        Intent shareIntent = Intent.createChooser(intent, "");
        activity.startActivity(shareIntent);
    }

    @Override
    public Object getValue() {
        List list = FlagDefaults.list;
        // Returns the provider's numericValue cast to int and boxed as an Integer.
        return (int) SingletonProvider5.INSTANCE.get().numericValue();
    }
}
