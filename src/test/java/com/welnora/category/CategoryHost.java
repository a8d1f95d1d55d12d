package com.welnora.category;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.welnora.base.BaseFragmentActivity;

/** Test-only host of the category tab, which the home screen hosts in the app. */
public class CategoryHost extends BaseFragmentActivity {
    CategoryFragment category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        category = new CategoryFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, category).commitNow();
    }
}
