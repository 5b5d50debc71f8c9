/*
 * Builds a title-less dialog from the dialog layout that the back key cannot cancel, and exposes
 * its ll1 container and nine buttons, which the caller paints before show().
 */
package com.g.clicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

public class CustomDialog extends Dialog {
	Button[] btn = new Button[9];
	RelativeLayout ll;

	public CustomDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog);
		setCancelable(false);

		ll = (RelativeLayout) findViewById(R.id.ll1);

		// Assumes btn1 to btn9 have consecutive ids.
		for (int i = 0; i < 9; i++)
			btn[i] = (Button) findViewById(R.id.btn1 + i);

	}

}
