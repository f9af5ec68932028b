/*
 * Satisfies the e-commerce send callback with an empty body, so invoking it has no effect.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.tool.GoogleTool;

public final class NoOpECommerceListener implements GoogleTool.OnSendECommerceOfProgramWrapEvent {
    @Override
    public final void onSendECommerceEvent(ProgramWrap programWrap, int pos) {
    }
}
