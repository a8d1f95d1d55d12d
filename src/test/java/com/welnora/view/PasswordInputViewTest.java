/*
 * Types eight keys into a PasswordInputView and checks that it keeps only the first six digits.
 */
package com.welnora.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputViewTest {
    @Test
    public void takesSixDigitsOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PasswordInputView pass = new PasswordInputView(activity, null);
        // Attached and focused so that the dispatched key events reach the view as input.
        activity.setContentView(pass);
        pass.requestFocus();
        // The letter A is dropped, and the seventh digit, 7, does not fit, which leaves 123456.
        int[] keys = {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7};
        for (int key : keys) {
            pass.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            pass.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // SetPasswordFragment and ProofIdentityFragment read the text and want six characters
        assertEquals("123456", pass.getText().toString());
    }
}
