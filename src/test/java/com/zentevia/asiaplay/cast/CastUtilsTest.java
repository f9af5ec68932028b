/*
 * Checks CastUtils.getViewStyle on one GenericProgramModel whose type string is changed between
 * calls: a channel type gives LIVE, a series type gives SERIES, and a type with no mapping of its
 * own falls back to MOVIE.
 */
package com.zentevia.asiaplay.cast;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The cast screen picks its style from the program's type, read through GenericModelUtils. */
@RunWith(RobolectricTestRunner.class)
public class CastUtilsTest {

    @Test
    public void aChannelIsCastAsLiveAndAnUnknownTypeAsAMovie() {
        GenericProgramModel program = new GenericProgramModel();
        program.type = GenericResourceType.CHANNEL.getType();
        assertEquals(CastUtils.CastViewStyle.LIVE, CastUtils.getViewStyle(program));
        program.type = GenericResourceType.SERIES.getType();
        assertEquals(CastUtils.CastViewStyle.SERIES, CastUtils.getViewStyle(program));
        // Written as a raw string, not an enum value, to reach the fallback branch.
        program.type = "PERSONAL_PLAYLIST";
        assertEquals(CastUtils.CastViewStyle.MOVIE, CastUtils.getViewStyle(program));
    }
}
