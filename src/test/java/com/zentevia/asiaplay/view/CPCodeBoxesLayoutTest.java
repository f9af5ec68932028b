/*
 * Inflates the parental PIN layout under the app theme and types one digit four times into
 * whichever box has focus, counting the listener's calls. The loop relies on focus moving by
 * itself after each digit; the index tag on the focused box shows which box that is.
 */
package com.zentevia.asiaplay.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.databinding.FragmentParentalInputPinBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CodeBoxesController;

/**
 * The parental PIN boxes: a digit typed in one box moves on to the next, and the fourth completes
 * the code, which reads back in box order.
 */
@RunWith(RobolectricTestRunner.class)
public class CPCodeBoxesLayoutTest {
    @Test
    public void fourDigitsCompleteThePinOnce() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AsiaPlay));
        CPCodeBoxesLayout boxes = FragmentParentalInputPinBinding.inflate(inflater, null, false).inputPinCodeBoxes;
        // One array holds both counters because the anonymous listener can only change captured
        // state through an effectively final reference. Slot 0 counts completions and slot 1
        // counts changes.
        int[] completed = {0, 0};
        boxes.setCodeListener(new CodeBoxesController.CodeBoxListener() {
            @Override
            public void onCodeComplete() {
                completed[0]++;
            }

            @Override
            public void onCodeChanged() {
                completed[1]++;
            }
        });

        for (int i = 0; i < 4; i++) {
            EditText box = (EditText) boxes.findFocus();
            // Box i must have focus before its digit is typed; if focus did not move on, this
            // fails on the second pass.
            assertEquals("box " + i + " has the focus", String.valueOf(i),
                    String.valueOf(box.getTag(R.id.KEY_LIST_ITEM_INDEX)));
            box.getText().append(String.valueOf(i + 1));
        }

        assertEquals("1234", boxes.getInputText());
        assertEquals(1, completed[0]);
        // Four digits give one change call each but one completion for the whole code.
        assertEquals(4, completed[1]);
    }
}
