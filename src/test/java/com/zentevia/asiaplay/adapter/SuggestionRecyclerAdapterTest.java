/*
 * Exercises SuggestionRecyclerAdapter without a RecyclerView, calling createViewHolder and
 * bindViewHolder directly against a bare FrameLayout parent. With no persons and two programs the
 * count is 3: the person strip plus one row per program. The test binds the strip and checks it is
 * hidden, then binds one holder to both program rows. The header shows only on the first of them.
 * A click on the second must report that suggestion with program index 1.
 */
package com.zentevia.asiaplay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions;
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The search suggestions list: row 0 is the person strip, the rows after it are programs, and a
 * program row reports the index into the program list.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionRecyclerAdapterTest {
    @Test
    public void bindsPersonStripThenProgramRows() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        GqlSearchSuggestion first = new GqlSearchSuggestion(null, "Iron Man", "p1", null);
        GqlSearchSuggestion second = new GqlSearchSuggestion(null, "Man of Steel", "p2", null);
        List<Object[]> clicks = new ArrayList<>();
        SuggestionRecyclerAdapter adapter = new SuggestionRecyclerAdapter(context,
                new GqlSearchKeywordSuggestions(Collections.emptyList(), Arrays.asList(first, second)),
                "Man", null, (view, item, position) -> clicks.add(new Object[] {item, position}));
        FrameLayout parent = new FrameLayout(context);

        // 1 person strip + 2 programs = 3.
        assertEquals(3, adapter.getItemCount());
        // View type 0 is passed for both holders, so the strip and program rows share one holder
        // type here.
        SuggestionRecyclerAdapter.LocalViewHolder persons = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(persons, 0);
        // With an empty person list the strip row hides both containers.
        assertEquals(View.GONE, persons.personContainer.getVisibility());
        assertEquals(View.GONE, persons.programContainer.getVisibility());

        // A fresh holder, bound first to position 1, the first program.
        SuggestionRecyclerAdapter.LocalViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.programContainer.getVisibility());
        assertEquals(View.VISIBLE, row.headerLabel.getVisibility());
        assertEquals("Iron Man", row.titleText.getText().toString());

        // The same holder, recycled for the next program, hides the header again.
        adapter.bindViewHolder(row, 2);
        assertEquals(View.GONE, row.headerLabel.getVisibility());
        assertEquals("Man of Steel", row.titleText.getText().toString());
        // The click filter drops clicks within 600 ms of the last one, counted from uptime 600 ms.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        row.programContainer.performClick();
        assertEquals(1, clicks.size());
        assertSame(second, clicks.get(0)[0]);
        // Index 1 is adapter position 2 minus the strip row at position 0.
        assertEquals(1, clicks.get(0)[1]);
    }
}
