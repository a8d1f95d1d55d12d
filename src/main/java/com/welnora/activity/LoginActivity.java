/*
 * Hosts the login content by adding a My_Fragment to fl_container, with the boolean argument "key"
 * set to true, through a fragment transaction committed in onCreate. The only view this screen
 * handles itself is the back arrow, which returns to the previous screen.
 */
package com.welnora.activity;

import android.os.Bundle;
import android.view.View;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.My_Fragment;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        View leftButton = findViewById(R.id.iv_back);
        leftButton.setOnClickListener(this);
        My_Fragment myFragment = new My_Fragment();
        Bundle args = new Bundle();
        args.putBoolean("key", true);
        myFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, myFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
