/*
 * Contract for activities that can show progress dialogs, two-button alerts and toasts, with
 * overloads adding cancel control.
 */
package com.alvonor.leaddevs.base;

import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;

public interface ActivityResponsable {
	public void showProgressDialog(String message);

	/**
	 * Variant taking whether the dialog is cancelable and a listener run on cancel.
	 */
	public void showProgressDialog(String message,boolean cancable , OnCancelListener onCancleListener);

	public void dismissProgressDialog();

	public void alert(String title, String message, String buttonText1,
			OnClickListener listener1, String buttonText2,
			OnClickListener listener2);
	/**
	 * Same alert with an extra flag for whether it can be cancelled.
	 */
	public void alert(String title, String message, String buttonText1,
			OnClickListener listener1, String buttonText2,
			OnClickListener listener2 , Boolean cancelable);

	public void toast(String message, int duration);
}
