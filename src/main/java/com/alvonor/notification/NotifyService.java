package com.alvonor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.alvonor.leaddevs.R;
import com.alvonor.leaddevs.app.ui.SplashCalenderActivity;

/**
 * Started service that posts the fixed reminder notification when started with INTENT_NOTIFY true,
 * then stops itself.
 */
public class NotifyService extends Service {
	/**
	 * Extra key set by AlarmTask and checked in onStartCommand.
	 */
	public static final String INTENT_NOTIFY = "com.blundell.tut.service.INTENT_NOTIFY";
	private NotificationManager mNM;
	// Unique Identification Number for the Notification.
	static final int NOTIFICATION = 123;

	// This is the object that receives interactions from clients.
	private final IBinder mBinder = new ServiceBinder();

	@Override
	public void onCreate() {
		Log.i("NotifyService", "onCreate()");
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);

		// If this service was started by out AlarmTask intent then we want to show our notification
		if(intent.getBooleanExtra(INTENT_NOTIFY, false))
			showNotification();

		// We don't care if this service is stopped as we have already delivered our notification
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Gives bound clients in this package direct access to the service instance through
		// ServiceBinder.getService.
		return mBinder;
	}

	/**
	 * Creates a notification and shows it in the OS drag-down status bar
	 */
	private void showNotification() {
		
		Intent mNotificationIntent = new Intent(this, SplashCalenderActivity.class);
		// Tapping the notification opens SplashCalenderActivity.
		PendingIntent mContentIntent = PendingIntent.getActivity(this, 0, mNotificationIntent, PendingIntent.FLAG_IMMUTABLE);

        
		Resources res = this.getResources();
        Notification.Builder builder = new Notification.Builder(this);

        Uri soundURI = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        
                builder.setContentIntent(mContentIntent)
                .setSmallIcon(R.drawable.notifi)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.icon_app))
                .setSound(soundURI)
                
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Please visit app on 25 december to see firework");

        Notification n = builder.build();

            // Same id as MyAlaramReceiver uses, so the newest reminder replaces the older one.
            mNM.notify(NOTIFICATION, n);
		// Stop the service when we are finished
		stopSelf();
	}

	public class ServiceBinder extends Binder {
		NotifyService getService() {
			return NotifyService.this;
		}
	}
}
