package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class SelectableEditText extends AppCompatEditText {

    /**
     * Listener notified when the selection changes.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * The registered selection listeners
     */
    public final ArrayList<OnSelectionChangedListener> selectionListeners = new ArrayList<>();

    /**
     * The SelectableEditText constructor
     *
     * @param context A Context object
     * @param attrs   A AttributeSet object
     */
    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SelectableEditText constructor
     *
     * @param context  A Context object
     * @param attrs    A AttributeSet object
     * @param defStyle The default style attribute
     */
    public SelectableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Notifies every selection listener after the selection changes.
     *
     * @param selStart The selection start
     * @param selEnd   The selection end
     */
    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        ArrayList<OnSelectionChangedListener> listeners = this.selectionListeners;
        // The field is final, but it can still be null here because TextView may report a
        // selection from its own constructor, before this class's fields are initialised.
        if (listeners != null) {
            // Size is read once, so a listener added during a callback is first notified on the
            // next selection change.
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                OnSelectionChangedListener selectionChangedListener = listeners.get(index);
                index++;
                selectionChangedListener.onSelectionChanged();
            }
        }
    }

}
