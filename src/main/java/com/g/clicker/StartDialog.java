package com.g.clicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Shown before a stage and while paused. A tap on LL2 dismisses it. The caller's dismiss listener
 * then starts or resumes play.
 */
public class StartDialog extends Dialog implements View.OnClickListener {
	LinearLayout ll;

	public StartDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.startdialog);

		ll = (LinearLayout) findViewById(R.id.LL2);
		ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		dismiss();
	}

}
