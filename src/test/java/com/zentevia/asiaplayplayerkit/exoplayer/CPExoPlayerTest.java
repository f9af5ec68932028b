/*
 * Writes a two-second silent WAV file to the cache and has a player built with autoplay off load
 * it from a file URI. It records the name of every listener method the player calls. The main
 * looper is pumped until a ready or error callback arrives or ten seconds pass. State, duration
 * and play-when-ready are then checked before the player is released.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplayplayerkit.base.ExoplayerInitialization;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CPExoPlayerTest {

    @Test
    public void localMediaIsPreparedAndReportedReadyToTheListeners() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Two seconds of audio make the whole-second duration checked below equal 2.
        File media = writeSilentWav(new File(context.getCacheDir(), "two-seconds.wav"), 2);
        CPExoPlayer player = new CPExoPlayer.Builder(context)
                .setExoplayerInitialization(new ExoplayerInitialization(false, true, false))
                .build();
        List<String> events = new CopyOnWriteArrayList<>();
        // A dynamic proxy implements every listener method at once, so the test needs no stub per
        // callback and logs whichever ones fire.
        player.addListener((CPExoplayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CPExoplayerListener.class}, (proxy, method, args) -> {
                    // Object methods are answered without logging. Identity equality and hash keep
                    // the proxy usable as a list element or key, and toString returns a fixed
                    // name.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    // Listener callbacks return void, so null is the only return value needed.
                    events.add(method.getName());
                    return null;
                }));

        MediaProperties mediaProperties = new MediaProperties("local");
        mediaProperties.setVideoUrl(Uri.fromFile(media).toString());
        mediaProperties.setContentType(C.CONTENT_TYPE_OTHER);
        player.startToPlay(mediaProperties, null, -1, new MediaTag(), false);

        long deadline = System.currentTimeMillis() + 10_000;
        // Stopping on onPlayerError as well ends the loop early on failure, and the assertion
        // below then prints the recorded events.
        while (!events.contains("onReady") && !events.contains("onPlayerError") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(events.toString(), events.contains("onReady"));
        // 3 is the ready state in the media3 numbering.
        assertEquals(3, player.getPlaybackState());
        assertEquals(2, player.getDurationSecond());
        // autoPlay false leaves the item prepared but paused
        assertFalse(player.getPlayWhenReady());
        player.release();
        assertTrue(player.isReleased());
    }

    /** 16-bit mono PCM at 8 kHz, all zero samples. */
    private static File writeSilentWav(File file, int seconds) throws Exception {
        // 8000 samples a second times 2 bytes a sample; for example, 2 seconds give 32000 bytes.
        int dataSize = 8000 * 2 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header holds, in order: RIFF with size 36 plus data, a 16-byte fmt chunk,
        // PCM format 1, one channel, 8000 Hz, 16000 bytes a second, 2-byte frames, 16 bits, then
        // the data chunk size. All integers are little-endian, as WAV requires.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // A new byte array is zero-filled, which gives the silent samples.
            out.write(new byte[dataSize]);
        }
        return file;
    }
}
