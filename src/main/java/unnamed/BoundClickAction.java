package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import kotlin.Unit;

public final class BoundClickAction implements Callback {
    public final RelatedProgramAdapter handler;
    public final GenericProgramModel program;
    public final int position;

    public BoundClickAction(RelatedProgramAdapter handler, GenericProgramModel program, int position) {
        this.handler = handler;
        this.program = program;
        this.position = position;
    }

    @Override
    public final Object invoke(Object arg) {
        ItemClickListener2 clickListener = this.handler.clickListener;
        GenericProgramModel program = this.program;
        Integer positionInteger = position;
        clickListener.invoke(program, positionInteger);
        return Unit.INSTANCE;
    }
}
