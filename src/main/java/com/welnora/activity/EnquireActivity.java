package com.welnora.activity;

import android.os.Bundle;

import com.welnora.R;
import com.welnora.fragment.EnquiryFragment;
import com.welnora.model.Inquiry;

public class EnquireActivity extends BaseFragmentActivity {
	public boolean fromBack;
	public boolean fromLoveCar;
	private Inquiry enquiry;

	/**
	 * Created on demand if asked for before onCreate has set it.
	 */
	public Inquiry getEnquiry() {
	    if (null == enquiry) {
	        enquiry = new Inquiry();
	    }
		return enquiry;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each creation replaces any earlier Inquiry with a new one.
		enquiry = new Inquiry();
		setContentView(R.layout.activity_enquiry);
		fromBack = getIntent().getBooleanExtra("back", false);
		fromLoveCar = getIntent().getBooleanExtra("loveCar", false);
		EnquiryFragment frag = new EnquiryFragment();
		// Either extra makes the fragment receive isback = true.
		if (fromBack || fromLoveCar) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isback", true);
			frag.g(bundle);
		}
		f().a().a(
				R.id.enquireactivity,
				frag).a();
	}
}
