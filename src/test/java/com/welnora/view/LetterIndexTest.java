/*
 * Touches the two letter index views at set heights and checks which words their one shared
 * listener reports, in order.
 */
package com.welnora.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterIndexTest {
    private final List<String> words = new ArrayList<>();

    private void touch(QuickSearchView view, int action, float y) {
        // x is fixed at 10; only y picks the row.
        MotionEvent ev = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void reportsTheLetterUnderTheFinger() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        OnWordChangeListener listener = new OnWordChangeListener() {
            @Override
            public void onWordChange(String word) {
                words.add(word);
            }
        };
        // 27 rows of 20 px: 历, A, B, C, ...
        QuickSearchView brandIndex = new QuickSearchView(activity, null);
        brandIndex.setOnWordChangeListener(listener);
        brandIndex.layout(0, 0, 40, 540);
        // y 5 is row 0, 历; y 70 and 75 both fall in row 3, C, which is reported once; y 535 is row
        // 26, Z; the UP adds nothing.
        touch(brandIndex, MotionEvent.ACTION_DOWN, 5);
        touch(brandIndex, MotionEvent.ACTION_MOVE, 70);
        touch(brandIndex, MotionEvent.ACTION_MOVE, 75);
        touch(brandIndex, MotionEvent.ACTION_MOVE, 535);
        touch(brandIndex, MotionEvent.ACTION_UP, 535);
        // 26 rows of 20 px: A, B, C, D, ...
        QuickSearchView letters = new Quick2SearchView(activity, null);
        letters.setOnWordChangeListener(listener);
        letters.layout(0, 0, 40, 520);
        // Without the leading row, y 70 is row 3 of A to Z, so D; DOWN and UP in the same row
        // report it once.
        touch(letters, MotionEvent.ACTION_DOWN, 70);
        touch(letters, MotionEvent.ACTION_UP, 70);

        assertEquals(List.of("历", "C", "Z", "D"), words);
    }
}
