/*
 * Hosts a single AdressActivityFragment, added into the layout's adress_Layout container when the
 * activity is created.
 */
package com.welnora.activity;

import android.os.Bundle;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.fragment.AdressActivityFragment;

public class AdressActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_adress);
		getSupportFragmentManager().beginTransaction().add(R.id.adress_Layout, new AdressActivityFragment()).commit();
	}
}
