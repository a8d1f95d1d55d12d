/*
 * Starts the phone verification step by setting the activity layout and adding a
 * VerifyphoneFragment into the fragment_content container.
 */
package com.welnora.asset_center.setpasd;

import android.os.Bundle;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;

public class VerifyPhoneActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyname);
        VerifyphoneFragment fragment1 = new VerifyphoneFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment1).commit();

    }
}
