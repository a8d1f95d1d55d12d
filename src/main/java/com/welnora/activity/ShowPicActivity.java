/*
 * Shows a swipeable full-screen pager over picture strings passed by intent, with a counter
 * showing the one-based position over the total. onCreate accepts the list either as an ArrayList
 * or as a String array under the same key, caps the start position and closes at once when neither
 * is present. onPageSelected keeps the counter in step with swipes.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.util.IntentKeys;

import java.util.ArrayList;

public class ShowPicActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    private int currentPosition;
    private TextView counterText;
    private String[] pictures;

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * The position gets one added before string concatenation, so position 2 of 6 pictures shows
     * 3/6.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        counterText.setText(currentPosition + 1 + "/" + pictures.length);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The ArrayList form is tried first; only when it is absent is the String array form read
        // under the same key.
        ArrayList<String> pictures2List = intent.getStringArrayListExtra(IntentKeys.picList);
        if (pictures2List != null) {
            String[] picture2s = pictures2List.toArray(new String[pictures2List.size()]);
            int position = intent.getIntExtra(IntentKeys.position, 0);
            setContentView(R.layout.activity_show_pic);
            // The requested start position is capped at the last picture.
            int startPosition = Math.min(position, picture2s.length - 1);
            // With position 7 and five pictures the start becomes 4 and the counter reads 5/5; an
            // empty list gives a start of -1 and a counter of 0/0.
            pictures = picture2s;
            ShowPicPagerAdapter showPicPagerAdapter = new ShowPicPagerAdapter(this, pictures);
            ViewPager viewPager = (ViewPager) findViewById(R.id.top_pic);
            viewPager.setAdapter(showPicPagerAdapter);
            viewPager.setCurrentItem(startPosition);
            viewPager.addOnPageChangeListener(this);
            currentPosition = startPosition;
            counterText = (TextView) findViewById(R.id.pic_counter_text);
            counterText.setText(currentPosition + 1 + "/" + pictures.length);
        } else {
            String[] picture2s = intent.getStringArrayExtra(IntentKeys.picList);
            int position = intent.getIntExtra(IntentKeys.position, 0);
            if (picture2s != null) {
                setContentView(R.layout.activity_show_pic);
                int startPosition = Math.min(position, picture2s.length - 1);
                pictures = picture2s;
                ShowPicPagerAdapter showPicPagerAdapter = new ShowPicPagerAdapter(this, pictures);
                ViewPager viewPager = (ViewPager) findViewById(R.id.top_pic);
                viewPager.setAdapter(showPicPagerAdapter);
                viewPager.setCurrentItem(startPosition);
                viewPager.addOnPageChangeListener(this);
                currentPosition = startPosition;
                counterText = (TextView) findViewById(R.id.pic_counter_text);
                counterText.setText(currentPosition + 1 + "/" + pictures.length);
            } else {
                // The layout is never inflated on this path, so the activity closes without
                // showing anything.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
