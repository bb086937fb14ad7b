/*
 * Turns each alarm broadcast into a status bar notification whose text is the broadcast's "text"
 * extra and which opens the countdown activity when tapped. onReceive passes that text to
 * showNotification, which builds the notification with the app icons, default sound and
 * auto-cancel.
 */
package com.alvonor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import com.alvonor.leaddevs.R;
import com.alvonor.leaddevs.app.ui.SplashCalenderActivity;

public class MyAlaramReceiver extends BroadcastReceiver {

    // Notification Objects
    private NotificationManager mNM;

	@Override
	public void onReceive(Context context, Intent intent) {

	    // Set by setAlram; null when the extra is absent, leaving the notification without body
	    // text.
	    String msg=intent.getStringExtra("text");
		showNotification(context,msg);
	}
	private void showNotification(Context context, String message) {

	    mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mNotificationIntent = new Intent(context, SplashCalenderActivity.class);
		// Request code 0 with an immutable intent, so every notification opens the same splash
		// activity.
		PendingIntent mContentIntent = PendingIntent.getActivity(context, 0, mNotificationIntent, PendingIntent.FLAG_IMMUTABLE);

		Resources res = context.getResources();
        Notification.Builder builder = new Notification.Builder(context);

        Uri soundURI = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setContentIntent(mContentIntent)
                .setSmallIcon(R.drawable.notifi)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.icon_app))
                .setSound(soundURI)
               
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message);

        Notification n = builder.build();

            // The id is NotifyService's, so a notification from either source replaces the other
            // instead of stacking.
            mNM.notify(NotifyService.NOTIFICATION, n);
        }
	
}
