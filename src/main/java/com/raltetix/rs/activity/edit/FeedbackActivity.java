/*
 * Shows the feedback layout without a title bar; requestWindowFeature has to come before
 * setContentView, or Android throws an exception.
 */
package com.raltetix.rs.activity.edit;

import android.os.Bundle;
import android.view.Window;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;

public class FeedbackActivity extends RCAbstractActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    setTag("FeedbackActivity");
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
	}

	private static void noop() {
		
	}
}
