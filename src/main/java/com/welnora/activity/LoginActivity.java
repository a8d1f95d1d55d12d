package com.welnora.activity;

import android.os.Bundle;
import android.view.View;

import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.My_Fragment;

/**
 * Hosts My_Fragment with the boolean "key" set to true inside this screen's container; the title
 * bar back view closes the screen.
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968623);
        View leftButton = findViewById(2131690705);
        leftButton.setOnClickListener(this);
        My_Fragment myFragment = new My_Fragment();
        Bundle args = new Bundle();
        args.putBoolean("key", true);
        myFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(2131689666, myFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131690705:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
