package com.raltetix.rs.activity.edit.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.session.info.SessionInfo;

final class ChatHeadView extends RelativeLayout {

	/**
	 * Converts 145 dp to pixels and rounds by adding 0.5 before truncating. For example, density
	 * 2.0 gives 290.5, which becomes 290.
	 */
	private int getHeadWidth() {
		float f = 0.5F;
		return (int) ((145F * getResources().getDisplayMetrics().density)
				+ f);
	}

	private ChatHeadView(Context paramContext, String  str) {
		super(paramContext);
		System.out.println("ChatHeadLineView");
		setBackgroundColor(Color.BLACK);
		ViewGroup.LayoutParams localLayoutParams;
		RelativeLayout.LayoutParams localLayoutParams2;
		RelativeLayout.LayoutParams localLayoutParams3;
		TextView localTextView2;
		TextView localTextView3;
		// Rules 9 and 15 put the left label against the parent's left edge and center it
		// vertically. The 15/25/1/25 margins are pixels.
		localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
		((RelativeLayout.LayoutParams) localLayoutParams).setMargins(15, 25, 1,
				25);
		((RelativeLayout.LayoutParams) localLayoutParams).addRule(9);
		((RelativeLayout.LayoutParams) localLayoutParams).addRule(15);
		localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
		((RelativeLayout.LayoutParams) localLayoutParams2).addRule(9);
		localTextView3 = new TextView(paramContext);
		// The addView call below replaces these layout params with localLayoutParams.
		localTextView3.setText("Remote Support : " + str);
		localTextView3.setTextSize(11.0F);
		// -1 is opaque white.
		localTextView3.setTextColor(-1);
		localTextView3.setLayoutParams(localLayoutParams2);
		addView(localTextView3, localLayoutParams);
		// The right label has a fixed width of 145 dp and wraps its height. Rules 11 and 15 put it
		// against the parent's right edge and center it vertically.
		localLayoutParams3 = new RelativeLayout.LayoutParams(getHeadWidth(),
				-2);
		localLayoutParams3.setMargins(1, 25,
				15, 25);
		localLayoutParams3.addRule(11);
		localLayoutParams3.addRule(15);
		localLayoutParams2.addRule(11);
		localTextView2 = new TextView(paramContext);

		localTextView2.setText(paramContext
				.getString(R.string.chat_consultant)
				+ " : "
				+ SessionInfo.consultantName);

		// It is kept to one line and gravity 5 (RIGHT) aligns the text right, so a long consultant
		// name stays within the fixed width.
		localTextView2.setSingleLine();
		localTextView2.setTextSize(11.0F);
		localTextView2.setTextColor(-1);
		localTextView2.setLayoutParams(localLayoutParams2);
		localTextView2.setGravity(5);
		addView(localTextView2, localLayoutParams3);
	}
}
