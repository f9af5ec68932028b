/*
 * Puts the cast-and-crew adapter with two people in a real RecyclerView inside a Robolectric
 * activity. It gives the list a fixed size so that rows bind, then taps the second row. The
 * listener lambda stores each call as an {item, position} pair, and the test expects exactly one,
 * carrying the actor and position 1.
 */
package com.zentevia.asiaplay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.cloud.models.GenericPersonModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The item page's cast-and-crew list: tapping a person's row reports that person and its position
 * to the page's click listener (the list base wires the row click).
 */
@RunWith(RobolectricTestRunner.class)
public class ItemListRowClickTest {
    @Test
    public void tappingACastRowReportsThatPerson() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        GenericPersonModel director = new GenericPersonModel();
        director.name = "Director";
        director.type = "DIRECTOR";
        GenericPersonModel actor = new GenericPersonModel();
        actor.name = "Actor";
        List<Object[]> clicks = new ArrayList<>();
        GenericCastAndCrewItemRecyclerAdapter adapter = new GenericCastAndCrewItemRecyclerAdapter(activity,
                new ArrayList<>(Arrays.asList(director, actor)),
                (view, item, position) -> clicks.add(new Object[] {item, position}), null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView creates view holders only after it is measured and laid out; without
        // this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Runs any work posted to the main looper during layout before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the actor, the second entry in the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, clicks.size());
        assertSame(actor, clicks.get(0)[0]);
        // The position is stored boxed, so it compares as Integer 1 against Integer 1.
        assertEquals(1, clicks.get(0)[1]);
    }
}
