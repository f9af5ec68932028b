/*
 * Acts as both a load callback and an adapter factory over one untyped target. A success passes
 * the data straight to the target's handle method. In createAdapter, kind 1 builds a portrait card
 * adapter with ranking shown, and any other kind builds a program list adapter that wraps the
 * target as its item listener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class LoaderFactory implements LoaderCallbacks, AdapterFactory {
    public final int kind;
    public final Object target;

    public LoaderFactory(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        ((SuccessHandler) this.target).handle(data);
    }

    @Override
    public final ClickableListAdapter createAdapter(Context context, ArrayList dataList) {
        switch (this.kind) {
            case 1: {
                ItemClickListener5 owner = (ItemClickListener5) this.target;
                PortraitCardAdapter adapter = new PortraitCardAdapter<>(context, dataList, owner);
                adapter.showRanking = true;
                return adapter;
            }
            default: {
                ProgramItemListener owner = (ProgramItemListener) this.target;
                return new ProgramListAdapter(context, dataList, new ProgramEventMapper(),
                        new ProgramItemListenerWrapper(owner));
            }
        }
    }
}
