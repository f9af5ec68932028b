/*
 * Serves two unrelated roles, chosen by the constructor. In the view role, the six fields hold the
 * root ConstraintLayout and five child views of item_chatroom_message. In the cache role, they
 * hold a CacheConfig, a Logger2, a memory cache and a disk cache that are created on first use,
 * and the two lock objects that guard that creation. inflate builds the view role only after it
 * finds every required child. getDiskCache, getMemoryCache and getMemoryCacheSize cast the fields
 * to the cache types, so they work only on an instance built with the CacheConfig constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.RoundedImageView;
import kotlin.jvm.internal.Intrinsics;

// Holds either the views of item_chatroom_message or the state of an image cache,
// depending on which constructor created it.
public final class ChatroomMessageBinding {
    /**
     * Holds the root ConstraintLayout in the view role and the CacheConfig in the cache role; each
     * field below pairs a view with a cache value in the same way.
     */
    public final Object rootOrConfig;
    public final Object avatarOrLogger;
    /**
     * Volatile so that the double-checked creation in getMemoryCache makes the finished cache
     * visible to other threads; null until first use in the cache role.
     */
    public volatile Object stickerOrMemoryCache;
    /**
     * Volatile for the same double-checked creation in getDiskCache; null until first use in the
     * cache role.
     */
    public volatile Object messageOrDiskCache;
    /**
     * In the cache role, this is the monitor that getMemoryCache locks on; in the view role, it
     * holds textTimeStamp.
     */
    public final Object timeStampOrMemoryCacheLock;
    /**
     * In the cache role, this is the monitor that getDiskCache locks on; in the view role, it
     * holds textUser.
     */
    public final Object userOrDiskCacheLock;

    /**
     * Both caches start null and are built on first access, and each gets its own lock, so
     * building one never blocks the other. The logger may be null, which getMemoryCacheSize allows
     * for.
     */
    public ChatroomMessageBinding(
            CacheConfig config, Logger2 logger) {
        this.rootOrConfig = config;
        this.avatarOrLogger = logger;
        timeStampOrMemoryCacheLock = new Object();
        userOrDiskCacheLock = new Object();
    }

    @NonNull
    public static ChatroomMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout params and the caller adds the
        // root itself.
        View root = inflater.inflate(R.layout.item_chatroom_message, parent, false);
        // id is set before each lookup, so after a failure it still names the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.imgAvatar;
            final RoundedImageView imgAvatar = (RoundedImageView) ViewFinder.findById(root, R.id.imgAvatar);
            if (imgAvatar != null) {
                id = R.id.stickerMessage;
                final AppCompatImageView stickerMessage = (AppCompatImageView) ViewFinder.findById(root, R.id.stickerMessage);
                if (stickerMessage != null) {
                    id = R.id.textMessage;
                    final AppCompatTextView textMessage = (AppCompatTextView) ViewFinder.findById(root, R.id.textMessage);
                    if (textMessage != null) {
                        id = R.id.textTimeStamp;
                        final AppCompatTextView textTimeStamp = (AppCompatTextView) ViewFinder.findById(root, R.id.textTimeStamp);
                        if (textTimeStamp != null) {
                            id = R.id.textUser;
                            final AppCompatTextView textUser = (AppCompatTextView) ViewFinder.findById(root, R.id.textUser);
                            if (textUser != null) {
                                // The root is cast to ConstraintLayout, so a layout with any other
                                // root type throws ClassCastException here.
                                return new ChatroomMessageBinding((ConstraintLayout) root,
                                        imgAvatar, stickerMessage, textMessage, textTimeStamp,
                                        textUser);
                            }
                            // A null result leaves the labelled block either by this break or by
                            // falling out of the nested ifs, and both paths reach the throw with
                            // id unchanged.
                            break missingId;
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, so the message ends with something like
        // id/textUser rather than a bare number.
        final String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    public ImageDiskCache getDiskCache() {
        // The first null check avoids taking the lock once the cache exists; the second check,
        // under the lock, ensures that only one thread creates it.
        if (this.messageOrDiskCache == null) {
            synchronized (userOrDiskCacheLock) {
                if (this.messageOrDiskCache == null) {
                    // Built from the configured disk location and the logger, with a fixed 5120
                    // passed as an int.
                    this.messageOrDiskCache = new ImageDiskCache(((CacheConfig) this.rootOrConfig).diskCacheLocation,
                            (int) 5120L, (Logger2) avatarOrLogger);
                }
            }
        }
        ImageDiskCache diskCache = (ImageDiskCache) this.messageOrDiskCache;
        // Throws if the field is null; after the lazy creation above, it is null only if that
        // construction failed.
        Intrinsics.checkNotNull(diskCache);
        return diskCache;
    }

    public ImageMemoryCache getMemoryCache() {
        if (this.stickerOrMemoryCache == null) {
            synchronized (timeStampOrMemoryCacheLock) {
                if (this.stickerOrMemoryCache == null) {
                    // The size comes from getMemoryCacheSize, which may also log the values it
                    // chose.
                    this.stickerOrMemoryCache = new ImageMemoryCache<>(getMemoryCacheSize());
                }
            }
        }
        ImageMemoryCache memoryCache = (ImageMemoryCache) this.stickerOrMemoryCache;
        Intrinsics.checkNotNull(memoryCache);
        return memoryCache;
    }

    public int getMemoryCacheSize() {
        CacheConfig config = (CacheConfig) this.rootOrConfig;
        // Takes the larger of the two values, so minCacheSize acts as a floor. For example,
        // maxMemoryKb 4096 with minCacheSize 8192 selects 8192. The result is cast to int.
        int size = (int) Math.max(config.maxMemoryKb, config.minCacheSize);
        Logger2 logger = (Logger2) this.avatarOrLogger;
        // With no logger, the choice is simply not logged.
        if (logger != null) {
            logger.verbose("Image cache:: max-mem/1024 = " + config.maxMemoryKb + ", minCacheSize = "
                    + config.minCacheSize + ", selected = " + size);
        }
        return size;
    }

    /**
     * In the view role, the fields hold the views in the order inflate finds them; the cache
     * methods cast these fields and would throw on such an instance.
     */
    public ChatroomMessageBinding(ConstraintLayout root, RoundedImageView imgAvatar, AppCompatImageView stickerMessage,
            AppCompatTextView textMessage, AppCompatTextView textTimeStamp, AppCompatTextView textUser) {
        this.rootOrConfig = root;
        this.avatarOrLogger = imgAvatar;
        this.stickerOrMemoryCache = stickerMessage;
        this.messageOrDiskCache = textMessage;
        this.timeStampOrMemoryCacheLock = textTimeStamp;
        this.userOrDiskCacheLock = textUser;
    }
}
