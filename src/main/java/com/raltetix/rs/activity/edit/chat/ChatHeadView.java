package com.raltetix.rs.activity.edit.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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

	private ChatHeadView(Context context, String  str) {
		super(context);
		System.out.println("ChatHeadLineView");
		setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams localLayoutParams;
		RelativeLayout.LayoutParams localLayoutParams2;
		RelativeLayout.LayoutParams localLayoutParams3;
		TextView localTextView2;
		TextView localTextView3;
		// The rules put the left label against the parent's left edge and center it vertically.
		// The 15/25/1/25 margins are pixels.
		localLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams.setMargins(15, 25, 1,
				25);
		localLayoutParams.addRule(ALIGN_PARENT_LEFT);
		localLayoutParams.addRule(CENTER_VERTICAL);
		localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams2.addRule(ALIGN_PARENT_LEFT);
		localTextView3 = new TextView(context);
		// The addView call below replaces these layout params with localLayoutParams.
		localTextView3.setText("Remote Support : " + str);
		localTextView3.setTextSize(11.0F);
		localTextView3.setTextColor(Color.WHITE);
		localTextView3.setLayoutParams(localLayoutParams2);
		addView(localTextView3, localLayoutParams);
		// The right label has a fixed width of 145 dp and wraps its height. The rules put it against
		// the parent's right edge and center it vertically.
		localLayoutParams3 = new RelativeLayout.LayoutParams(getHeadWidth(),
				LayoutParams.WRAP_CONTENT);
		localLayoutParams3.setMargins(1, 25,
				15, 25);
		localLayoutParams3.addRule(ALIGN_PARENT_RIGHT);
		localLayoutParams3.addRule(CENTER_VERTICAL);
		localLayoutParams2.addRule(ALIGN_PARENT_RIGHT);
		localTextView2 = new TextView(context);

		localTextView2.setText(context
				.getString(R.string.chat_consultant)
				+ " : "
				+ SessionInfo.consultantName);

		// It is kept to one line and aligned right, so a long consultant name stays within the
		// fixed width.
		localTextView2.setSingleLine();
		localTextView2.setTextSize(11.0F);
		localTextView2.setTextColor(Color.WHITE);
		localTextView2.setLayoutParams(localLayoutParams2);
		localTextView2.setGravity(Gravity.RIGHT);
		addView(localTextView2, localLayoutParams3);
	}
}
