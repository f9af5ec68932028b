/*
 * Adds the quality settings fragment to a bare activity, taps the saver row through its view
 * binding and reads the stored setting back from RecordTool. The second test stores "lowest"
 * first, then sends initialization with an empty AppInitializedInfo, and checks that the stored
 * value is unchanged.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.tool.RecordTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The video-quality settings page: choosing the data-saver option stores "lowest" and moves the
 * check mark to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoQualityManagerFragmentTest {

    @Test
    public void choosingSaverStoresLowestAndMovesTheCheck() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoQualityManagerFragment fragment = new VideoQualityManagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The click is made on the container row, not on the icon, and both check icons are then
        // read from the same binding.
        fragment.binding.videoQualitySaverContainer.performClick();

        assertEquals("lowest", RecordTool.INSTANCE.getVideoQualitySettingEnabled());
        assertEquals(View.VISIBLE, fragment.binding.videoQualitySaverCheckIcon.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.videoQualityAutoCheckIcon.getVisibility());
    }

    /** A start whose settings fetch fails (no configurations) keeps the quality the user chose. */
    @Test
    public void aStartWithoutConfigurationsKeepsTheChosenQuality() {
        // Set before the call, so any value other than "lowest" afterwards would mean
        // initialization overwrote the user's choice.
        RecordTool.INSTANCE.setVideoQualitySettingEnabled("lowest");

        com.zentevia.asiaplay.appconfig.AppInitializationManager.INSTANCE.notifyInitialized(
                org.robolectric.RuntimeEnvironment.getApplication(), new com.zentevia.asiaplay.appconfig.AppInitializedInfo());

        assertEquals("lowest", RecordTool.INSTANCE.getVideoQualitySettingEnabled());
    }
}
