/*
 * Builds and shows the alert from the constructor itself, so creating the object is what displays
 * it. The OK button has no listener and only dismisses the dialog.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows over the ringtones screen how to use it, with one button that closes the dialog.
 */
public class DialogShow {

	public DialogShow(Activity activity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(R.string.app_name);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setMessage(R.string.ringtones_help);
		alert.setPositiveButton("OK", null);
		alert.create().show();
	}
}
