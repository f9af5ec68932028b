/*
 * Binds one adapter, program and list position into a view callback, so a click reports that
 * program and position to the adapter's click listener.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoundClickAction implements Function1<View, Unit> {
    public final RelatedProgramAdapter handler;
    public final GenericProgramModel program;
    public final int position;

    public BoundClickAction(RelatedProgramAdapter handler, GenericProgramModel program, int position) {
        this.handler = handler;
        this.program = program;
        this.position = position;
    }

    @Override
    public final Unit invoke(View arg) {
        this.handler.clickListener.invoke(this.program, this.position);
        return Unit.INSTANCE;
    }
}
