package com.raltetix.rs.activity.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

/**
 * @desc 앱에 대한 About 정보를 제공.
 * @summary The Class AboutActivity.
 */
public class AboutActivity extends RCAbstractActivity
implements View.OnClickListener {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tag is set before super.onCreate so it is in place for every log call made after it.
		this.setTag("AboutActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		Logger.debug(tag, "onCreate");
		((TextView)this.findViewById(R.id.tvTitle)).setText(R.string.about_title);
		((TextView)this.findViewById(R.id.version_value)).setText(AppUtils.getVersionName(this));
		this.findViewById(R.id.weblink).setOnClickListener(this);
		// Unless this screen was opened from the AutoConnActivity menu, the activity starts
		// AutoConnActivity and finishes at once.
		this.redirectToAutoConn();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weblink:
			AppUtils.openUrl(this, "http://www.phone-maker.example");
			break;
		}
	}

	/**
	 * Redirect to AutoConnActivity unless opened from its menu.
	 */
	private void redirectToAutoConn() {
		// The flag is consumed here, so the next opening redirects again unless the menu sets it
		// anew.
		if (AutoConnActivity.openedFromMenu) {
			AutoConnActivity.openedFromMenu = false;
		} else {
			Logger.debug(tag, "procNewIntent");
			this.startActivity(new Intent(this, AutoConnActivity.class));
			this.finish();
		}
	}

	/**
	 * on new Intent.
	 *
	 * @param intent the intent
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Logger.debug(tag, "onNewIntent");
		// A new intent is subject to the same check, and the flag may already have been cleared by
		// onCreate.
		this.redirectToAutoConn();
	}
}
