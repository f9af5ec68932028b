/*
 * Checks GenericModelUtils' status predicates one by one, each on a bare model with only the
 * status, and for orders only the end date, set. isProgramAvailable weighs a shelf status against
 * a list of orders and an explicit current time, while isComingSoon, isPublished and isUnavailable
 * read only the model's status.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks that decide whether a listed program plays, is shown as coming soon, or is shown disabled. */
@RunWith(RobolectricTestRunner.class)
public class GenericModelUtilsTest {

    /**
     * Builds an order with nothing but its end date, given as an ISO-8601 UTC string.
     */
    private static PurchasedOrder orderEndingAt(String date) {
        PurchasedOrder order = new PurchasedOrder();
        order.orderEndDate = date;
        return order;
    }

    @Test
    public void aProgramTakenOffTheShelfPlaysOnlyWhileItsLatestOrderRuns() {
        Program program = new Program();
        program.status = "Take_Off_Shelf";
        long now = 1767225600000L; // 2026-01-01T00:00:00Z

        // A null order list counts as having no orders, so a program taken off the shelf does not
        // play.
        assertFalse(GenericModelUtils.isProgramAvailable(program, null, now));
        // One order that ended before now is not enough to play.
        assertFalse(GenericModelUtils.isProgramAvailable(program,
                Collections.singletonList(orderEndingAt("2025-12-31T00:00:00Z")), now));
        // When one order has ended and a later one still runs, the program plays, so the order
        // ending last decides.
        assertTrue(GenericModelUtils.isProgramAvailable(program,
                Arrays.asList(orderEndingAt("2025-12-31T00:00:00Z"), orderEndingAt("2026-02-01T00:00:00Z")), now));

        program.status = "Put_On_Shelf";
        // On the shelf, the program plays even with no orders at all.
        assertTrue(GenericModelUtils.isProgramAvailable(program, null, now));
    }

    @Test
    public void onlyMetadataReadyOrApprovedProgramsAreComingSoon() {
        GenericProgramModel model = new GenericProgramModel();
        model.status = GenericResourceStatus.APPROVED;
        assertTrue(GenericModelUtils.isComingSoon(model));
        model.status = GenericResourceStatus.PUBLISHED;
        assertFalse(GenericModelUtils.isComingSoon(model));
        // A null model yields false instead of throwing.
        assertFalse(GenericModelUtils.isComingSoon(null));
        // The string form takes the raw status name, as the server sends it.
        assertTrue(GenericModelUtils.isComingSoonStatus("METADATA_READY"));
    }

    @Test
    public void theHomeListDisablesOnlyUnpublishedPrograms() {
        GenericProgramModel model = new GenericProgramModel();
        model.status = GenericResourceStatus.UNPUBLISHED;
        assertFalse(GenericModelUtils.isPublished(model));
        model.status = GenericResourceStatus.METADATA_READY;
        // METADATA_READY passes isPublished, so isPublished is not the same test as status ==
        // PUBLISHED.
        assertTrue(GenericModelUtils.isPublished(model));
    }

    @Test
    public void theItemPageTreatsOnlyPublishedProgramsAsAvailable() {
        GenericProgramModel model = new GenericProgramModel();
        model.status = GenericResourceStatus.PUBLISHED;
        assertFalse(GenericModelUtils.isUnavailable(model));
        model.status = GenericResourceStatus.APPROVED;
        // APPROVED counts as unavailable here even though isComingSoon treats it as coming soon.
        assertTrue(GenericModelUtils.isUnavailable(model));
    }
}
