/*
 * Wraps a PlayerMessage held as the inherited delegate and exposes player commands and settings as
 * forwarding methods. Every mutating method first calls ensureMutable, then passes its argument to
 * the delegate unchanged. The builder-taking methods are the exception: they call build() first
 * and cast the result to the message type the delegate expects. The reads getItems, getCount and
 * getCurrentPath skip ensureMutable and read the delegate as it is.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayerWrapper extends BaseWrapper implements MessageLiteOrBuilder {

    // Not meant to be called.
    public PlayerWrapper() {
        super(null);
        // throw null raises NullPointerException, so usable instances come only from the
        // one-argument constructor.
        throw null;
    }

    /**
     * The given message goes to BaseWrapper. Every method here casts the delegate to
     * PlayerMessage, so a delegate of any other type fails with ClassCastException on first use.
     */
    public PlayerWrapper(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }

    public void prepareForDevice() {
        String model = Build.MODEL;
        // ensureMutable must come before the delegate call, as in every mutator below. Dropping it
        // would send the write to whatever delegate is currently held without that preparation.
        ensureMutable();
        ((PlayerMessage) this.delegate).prepareForDevice();
    }

    public void play() {
        ensureMutable();
        ((PlayerMessage) this.delegate).play();
    }

    public void pause() {
        ensureMutable();
        ((PlayerMessage) this.delegate).pause();
    }

    public void stop() {
        ensureMutable();
        ((PlayerMessage) this.delegate).stop();
    }

    public void release() {
        ensureMutable();
        ((PlayerMessage) this.delegate).release();
    }

    public void reset() {
        ensureMutable();
        ((PlayerMessage) this.delegate).reset();
    }

    public void next() {
        ensureMutable();
        ((PlayerMessage) this.delegate).next();
    }

    public List getItems() {
        // The caller gets an unmodifiable view, so add or remove on it throws
        // UnsupportedOperationException. Changes to the item list must go through setPlaylist,
        // addItem, insertItem, removeItem, clearItems or addAll.
        return Collections.unmodifiableList(((PlayerMessage) this.delegate).getItems());
    }

    public int getCount() {
        return ((PlayerMessage) this.delegate).getCount();
    }

    /**
     * The raw ArrayList is handed to the delegate as is. Its element type is not checked here.
     */
    public void setPlaylist(ArrayList arrayList) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setPlaylist(arrayList);
    }

    public void clearItems() {
        ensureMutable();
        ((PlayerMessage) this.delegate).clearItems();
    }

    public void load() {
        ensureMutable();
        ((PlayerMessage) this.delegate).load();
    }

    /**
     * Takes an already built Item. insertWrappedItem below reaches the same delegate insertItem
     * after building one from an ItemBuilder.
     */
    public void insertItem(int i, Item item) {
        ensureMutable();
        ((PlayerMessage) this.delegate).insertItem(i, item);
    }

    public void addItem(ItemBuilder itemBuilder) {
        // build() runs at call time, so later changes to the builder do not affect the appended
        // item. A build result that is not an Item throws ClassCastException.
        ensureMutable();
        ((PlayerMessage) this.delegate).addItem((Item) itemBuilder.build());
    }

    /**
     * The index goes to the delegate without a range check here, so bounds handling is the
     * delegate's.
     */
    public void removeItem(int i) {
        ensureMutable();
        ((PlayerMessage) this.delegate).removeItem(i);
    }

    public void insertWrappedItem(int i, ItemBuilder itemBuilder) {
        ensureMutable();
        ((PlayerMessage) this.delegate).insertItem(i, (Item) itemBuilder.build());
    }

    public void seekTo(long j) {
        // The position value is forwarded unchanged. No unit conversion or clamping happens in
        // this wrapper, and the same holds for skipBy, setRate, setPlaybackSpeed,
        // setStartPosition, setDelay and setBufferDuration.
        ensureMutable();
        ((PlayerMessage) this.delegate).seekTo(j);
    }

    public void setConfig(ConfigBuilder configBuilder) {
        // The config builder is built and cast to Config before the delegate sees it, just like
        // the item and media source builders.
        ensureMutable();
        ((PlayerMessage) this.delegate).setConfig((Config) configBuilder.build());
    }

    public void skipBy(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).skipBy(j);
    }

    public void skipToNext() {
        ensureMutable();
        ((PlayerMessage) this.delegate).skipToNext();
    }

    public void setRate(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setRate(j);
    }

    public void skipPrevious() {
        ensureMutable();
        ((PlayerMessage) this.delegate).skipPrevious();
    }

    public void setVolume(int i) {
        // Volume, repeat mode, quality and track index are plain ints passed straight through. Any
        // range rules live in the delegate.
        ensureMutable();
        ((PlayerMessage) this.delegate).setVolume(i);
    }

    public void setPlaybackSpeed(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setPlaybackSpeed(j);
    }

    public void setMediaSource(MediaSourceBuilder mediaSourceBuilder) {
        // Builds the media source description and casts it to MediaSourceInfo. A builder that
        // produces another type fails here with ClassCastException.
        ensureMutable();
        ((PlayerMessage) this.delegate).setMediaSource((MediaSourceInfo) mediaSourceBuilder.build());
    }

    public void setDataSource(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setDataSource(str);
    }

    public void setLanguage(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setLanguage(str);
    }

    public void setStartPosition(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setStartPosition(j);
    }

    public void setUrl(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setUrl(str);
    }

    public void setCaption(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setCaption(str);
    }

    public void setMuted(boolean z) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setMuted(z);
    }

    public void setRepeatMode(int i) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setRepeatMode(i);
    }

    public void setLooping(boolean z) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setLooping(z);
    }

    public void setUserAgent(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setUserAgent(str);
    }

    public void setHeader(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setHeader(str);
    }

    public void setProxy(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setProxy(str);
    }

    public void setVideoQuality(int i) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setVideoQuality(i);
    }

    public void setTrackIndex(int i) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setTrackIndex(i);
    }

    public void setBitrate(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setBitrate(j);
    }

    public void setFormat(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setFormat(str);
    }

    public void setAudioTrack(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setAudioTrack(str);
    }

    public String getCurrentPath() {
        // A read like getCount, so it skips ensureMutable and returns whatever path the delegate
        // holds.
        return ((PlayerMessage) this.delegate).getCurrentPath();
    }

    public void addAll(ArrayList arrayList) {
        // Appends the list's contents through the delegate. As with setPlaylist, element types are
        // not checked in this wrapper.
        ensureMutable();
        ((PlayerMessage) this.delegate).addAll(arrayList);
    }

    public void setTag(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setTag(str);
    }

    public void setDelay(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setDelay(j);
    }

    public void setBufferDuration(long j) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setBufferDuration(j);
    }

    public void setMimeType(String str) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setMimeType(str);
    }

    public void setListener(PlayerListener playerListener) {
        // The listener is stored through the delegate under ensureMutable like any other setting.
        // A null is passed on as is.
        ensureMutable();
        ((PlayerMessage) this.delegate).setListener(playerListener);
    }

    public void setMetadata(EligibilityMessage eligibilityMessage) {
        ensureMutable();
        ((PlayerMessage) this.delegate).setMetadata(eligibilityMessage);
    }
}
