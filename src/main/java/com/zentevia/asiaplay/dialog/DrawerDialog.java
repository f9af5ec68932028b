/*
 * Shows a short dialog confirming that an item was added to or removed from My List. It fades the
 * layout in with a spring and dismisses itself two seconds after the spring rests at 1.0. show
 * stores the add flag in the arguments, onCreate reads it back, and onCreateView inflates, binds
 * the views, installs the spring listener and then sets up the spring. Binding must come before
 * the listener, because its callbacks use the bound fields.
 */
package com.zentevia.asiaplay.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.facebook.rebound.Spring;

public class DrawerDialog extends SpringDialogFragment {
    @BindView(R.id.DialogLayout)
    public View mDialogLayout;
    @BindView(R.id.Hint)
    public TextView mHint;
    @BindView(R.id.Image)
    public View mImage;
    /**
     * True shows the image and the "added" text; false hides the image and shows the "removed"
     * text.
     */
    public boolean isToAdd;
    public Unbinder unbinder;

    public static void show(final FragmentActivity context, boolean isToAdd) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToAdd", isToAdd);
        DrawerDialog dialog = new DrawerDialog();
        dialog.setArguments(bundle);
        dialog.showDialog(context, DrawerDialog.class.getName());
    }

    public final void bindDialogListener(final View view) {
        this.setDialogListener(new DialogListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (view != null) {
                    // The spring value feeds the layout alpha directly, from 0 for transparent to
                    // 1 for opaque.
                    double value = spring.getCurrentValue();
                    mDialogLayout.setAlpha((float) value);
                }
            }

            @Override
            public void onSpringActivate(Spring spring) {

            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Schedules the auto-dismiss only when the spring comes to rest at the fully shown
                // value of 1.0.
                if (spring.getEndValue() == 1.0) {
                    // The Handler is tied to the looper of the thread running the callback;
                    // dismissAllowingStateLoss lets the dismiss run even after the host has saved
                    // its state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onDialogShow() {
                // GONE removes the image from layout, so the removal message takes no image space.
                mImage.setVisibility(isToAdd ? View.VISIBLE : View.GONE);
                mHint.setText(isToAdd ? R.string.addToMyList : R.string.removeFromMyList);
            }

            @Override
            public void onDialogDismiss() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.prepareOnCreate(this);

        // Arguments survive recreation, so the flag is restored from them rather than from a
        // field.
        if (this.getArguments() != null) {
            isToAdd = getArguments().getBoolean("isToAdd");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_drawer, container, false);

        ScreenUtils.prepareOnCreateView(this);

        // The returned Unbinder is kept so onDestroyView can drop the view references.
        unbinder = ButterKnife.bind(this, view);

        bindDialogListener(view);

        super.onCreateView(inflater, container, savedInstanceState);

        this.setupSpring(40.0, 7.0);
        spring.n(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
