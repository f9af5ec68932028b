/*
 * Holds four values whose meaning depends on the constructor. One constructor stores a layout with
 * three text views; the other stores a context, a CleverTap config, a data source and a lazily
 * built Model.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.view.CPTextView;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

public final class LazyModelHolder {
    public final Object configOrTitle;
    public final Object dataOrSubtitle;
    public final Object lazyOrAction;
    public final Object rootOrContext;

    public LazyModelHolder(ConstraintLayout constraintLayout, CPTextView cPTextView, CPTextView cPTextView2, CPTextView cPTextView3) {
        this.rootOrContext = constraintLayout;
        this.configOrTitle = cPTextView;
        this.dataOrSubtitle = cPTextView2;
        this.lazyOrAction = cPTextView3;
    }

    public Model getModel() {
        // Valid only for holders built with the context constructor. For the view constructor,
        // lazyOrAction is a CPTextView and this cast throws.
        return (Model) ((DoubleCheckedLazy) this.lazyOrAction).getValue();
    }

    public LazyModelHolder(Context context, CleverTapInstanceConfig cleverTapInstanceConfig, DataSource dataSource) {
        ParamChecks.checkNotNull("context", context);
        this.rootOrContext = context;
        this.configOrTitle = cleverTapInstanceConfig;
        this.dataOrSubtitle = dataSource;
        // The factory receives this holder so it can read the stored fields.
        ModelFactory modelFactory = new ModelFactory(this);
        this.lazyOrAction = new DoubleCheckedLazy(modelFactory);
    }
}
