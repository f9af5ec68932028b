/*
 * Supplies the dialog's tablet maximum width in whole pixels, read from its resources on each
 * invoke so that it follows the current configuration.
 */
package unnamed;

import com.zentevia.asiaplay.accountflow.ui.AccountSignUpCompletePageDialog;
import kotlin.jvm.functions.Function0;

public final class DialogMaxWidthProvider implements Function0 {
    public final AccountSignUpCompletePageDialog dialog;

    public DialogMaxWidthProvider(AccountSignUpCompletePageDialog accountSignUpCompletePageDialog) {
        this.dialog = accountSignUpCompletePageDialog;
    }

    @Override
    public final Object invoke() {
        // Returned boxed as an Integer, because Function0 yields an Object.
        return this.dialog.getResources().getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.accountFlow_dialog_maxWidth_tablet);
    }
}
