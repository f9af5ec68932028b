/*
 * Handles a trailer tap on VerticalItemPageFragment, given the trailer model and its position.
 * When the fragment's view is ready and a display model resolves, it tracks an analytics event if
 * one can be built and then starts trailer playback through a new PaymentControl. Otherwise
 * nothing happens, and Unit is returned either way.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.helper.GenericItemPageHelperExtKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class TrailerEventListener implements Function2 {
    public final VerticalItemPageFragment fragment;

    public TrailerEventListener(VerticalItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object genericMaterial, Object index) {
        GenericProgramModel source;
        VerticalItemPageFragment fragment = this.fragment;
        GenericMaterialModel trailer = (GenericMaterialModel) genericMaterial;
        // index must be an Integer; a null index fails on unboxing with NullPointerException.
        int position = (Integer) index;
        Intrinsics.checkNotNullParameter(trailer, "trailer");
        // Both conditions must hold; a null display model skips tracking and playback alike.
        if (fragment.isViewReady() && (source = VerticalItemPageFragment.resolveDisplayModel(fragment.getProgramModel())) != null) {
            Pair<UserTrackEvent, String> pair = GenericItemPageHelperExtKt.buildTrackEvent(source, trailer, position);
            // A null pair skips only tracking, and playback below still runs.
            if (pair != null) {
                UserTrackEvent trackEvent = pair.getFirst();
                String eventName = pair.getSecond();
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(trackEvent, "trackEvent");
                // Tracking uses the application-wide context, which is checked for null before
                // use.
                Context applicationContext = CPApplication.appContext;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                trackEvent.track(applicationContext, eventName);
            }
            // A fresh PaymentControl is built for each tap, with no options set on the builder.
            PaymentControl paymentControl = new PaymentControl.Builder().build();
            paymentControl.playTrailer(fragment, source, trailer, position);
        }
        return Unit.INSTANCE;
    }
}
