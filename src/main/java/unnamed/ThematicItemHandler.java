/*
 * Handles two kinds of callback in one class that holds two untyped values. An item click on a
 * thematic page puts the page section's fields into a bundle, passes the program to the page's
 * listener if there is one, then sends a VIEW_ITEM analytics event with the program's details and
 * click position. An activity result passes the result code and Intent to a login manager, then
 * cancels the state's pending cancellable and clears it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.fragment.ThematicFragment;

/**
 * The meaning of the two fields depends on which callback is used, so each instance must be built
 * for a single role, or the casts throw ClassCastException.
 */
public final class ThematicItemHandler implements ActivityResultCallback2, ItemClickListener5 {
    public final Object firstValue;
    public final Object secondValue;

    public ThematicItemHandler(Object firstValue, Object secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        ThematicPageView pageView = (ThematicPageView) this.firstValue;
        Context context = (Context) this.secondValue;
        ItemWrapper wrapper = (ItemWrapper) obj;
        // A null wrapper or a null item ends the click without any effect.
        GenericProgramModel program = wrapper != null ? (GenericProgramModel) wrapper.item : null;
        if (program != null) {
            Bundle bundle = new Bundle();
            WidgetSection section = pageView.section;
            // The section's imageUrl serves as the widget title here and again in the analytics
            // event.
            bundle.putString("widget_title", section.imageUrl);
            String str = section.subtitle;
            bundle.putString("curation_1", str);
            ThematicFragment.ProgramClickListener programClickListener = pageView.listener;
            // The listener is optional, but the analytics event below is still sent without it.
            if (programClickListener != null) {
                programClickListener.onProgramClick(program, bundle);
            }
            EventBundleBuilder builder = new EventBundleBuilder();
            builder.setItemName(program.title);
            builder.setItemId(program.id);
            builder.setItemVariant(AnalyticsUtils.getProgramType(program));
            builder.setCurations(CollectionUtilsKt.arrayListOf(new String[]{str}));
            builder.setSeqNumber(i);
            builder.setLabel(AnalyticsUtils.getTagTypes(program));
            builder.setWidgetTitle(section.imageUrl);
            builder.sendEvent(context, Event.VIEW_ITEM);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        LoginResultHandler.ActivityResultHolder holder = (LoginResultHandler.ActivityResultHolder) this.firstValue;
        ActivityResultState state = (ActivityResultState) this.secondValue;
        // The Pair's first value holds the result code as a Number, and its second value holds the
        // returned Intent.
        Pair pair = (Pair) obj;

        // Login is a static member, so the null receiver is never dereferenced
        holder.loginManager.onActivityResult(((LoginManager.LoginController) null).Login.getRequestCode(), ((Number) pair.first).intValue(), (Intent) pair.second);

        Cancellable cancellable = state.cancellable;
        if (cancellable != null) {
            cancellable.cancel();
        }
        // Clearing the field stops a later result from cancelling the same task again.
        state.cancellable = null;
    }
}
