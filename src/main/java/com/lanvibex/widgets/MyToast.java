/*
 * Wraps a platform Toast that shows the given string in a custom inflated layout. It is set to the
 * short duration and anchored to the bottom of the screen.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvibex.R;

public class MyToast {

	private Toast toast;

	public MyToast(Context context, String str) {
		ViewGroup toastview = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mytoast, null);
		TextView toasttext = (TextView) toastview.findViewById(R.id.text);
		toasttext.setText(str);

		toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastview);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
	}

	public void show() {
		toast.show();
	}

}
