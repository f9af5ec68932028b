package unnamed;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {

    public final SimpleDialog dialog;

    public DismissClickListener3(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
