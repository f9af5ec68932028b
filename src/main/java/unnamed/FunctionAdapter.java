/*
 * Single callback class that dispatches on kind, and each branch returns Unit. Kind 0 shows or
 * hides a profile fragment's loading view from a Boolean argument. Any other kind fills in a JS
 * API scope builder for an open-URL entry handled through the target host.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.MyProfileFragment;
import kotlin.Unit;

public final class FunctionAdapter implements Callback {
    public final int kind;
    public final Object target;

    public FunctionAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MyProfileFragment fragment = (MyProfileFragment) this.target;
                // A null argument fails on unboxing, while a missing binding or view is simply
                // skipped.
                boolean visible = (Boolean) obj;
                MyProfileBinding binding = fragment.binding;
                if (binding != null) {
                    View loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                FunctionHost host = (FunctionHost) this.target;
                // An argument of another builder type throws ClassCastException here.
                JsApiSpec.Builder builder = (JsApiSpec.ScopeBuilder) obj;
                builder.enabled = true;
                builder.name("ctsystem_openurl");
                builder.param("Android", ParamType.STRING, "");
                builder.handler = new OpenUrlHandler(host);
                return Unit.INSTANCE;
            }
        }
    }
}
