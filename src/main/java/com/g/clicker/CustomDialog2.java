/*
 * Builds the same title-less nine-button dialog as a cancellable one, and closes it when any
 * button or the ll1 container is tapped; the caller paints the buttons before show().
 */
package com.g.clicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

public class CustomDialog2 extends Dialog implements View.OnClickListener {
	Button[] btn = new Button[9];
	RelativeLayout ll;

	public CustomDialog2(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog);
	
		ll = (RelativeLayout) findViewById(R.id.ll1);

		for (int i = 0; i < 9; i++) {
			btn[i] = (Button) findViewById(R.id.btn1 + i);
			btn[i].setOnClickListener(this);
		}

		ll.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
