/*
 * Shows the realstartdialog layout without a title and dismisses it when its LL3 layout is tapped;
 * the caller acts through a dismiss listener.
 */
package com.g.clicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class RealStartDialog extends Dialog implements View.OnClickListener {
	LinearLayout ll;
	
	public RealStartDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realstartdialog);
		
		ll = (LinearLayout)findViewById(R.id.LL3);
		ll.setOnClickListener(this);		
	}	

	@Override
	public void onClick(View arg0) {
		dismiss();
	}


}
