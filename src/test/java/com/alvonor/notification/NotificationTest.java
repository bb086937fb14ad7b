/*
 * Exercises the reminder path without the splash screen. The receiver posts the text it is given
 * in a notification that reopens the splash. AlarmTask sets a wake-up alarm whose saved intent
 * starts NotifyService. The service posts the fixed reminder only when started with that intent,
 * then stops itself.
 */
package com.alvonor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alvonor.leaddevs.R;
import com.alvonor.leaddevs.app.ui.SplashCalenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	/**
	 * Robolectric resets the application and its shadow services between tests, so the two tests
	 * never see each other's notifications.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void receiverPostsTheAlarmsTextOpeningTheSplash() {
		// The intent carries only the text extra, so posting needs no action or component.
		new MyAlaramReceiver().onReceive(context, new Intent().putExtra("text", "See you on 25 December"));
		// Both the receiver and the service post under NotifyService.NOTIFICATION, and
		// getNotification returns the notification last posted under that id.
		Notification n = notifications.getNotification(NotifyService.NOTIFICATION);
		assertEquals(context.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("See you on 25 December", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(SplashCalenderActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(n.contentIntent.isImmutable());
	}

	@Test
	public void alarmTaskStartsTheServiceThatPostsTheReminderOnce() {
		// This is 10:00 on 24 December 2026; month 11 is December.
		GregorianCalendar date = new GregorianCalendar(2026, 11, 24, 10, 0);
		// run() is called on this thread, so the alarm is already set when the next line reads it.
		new AlarmTask(context, date).run();
		ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(date.getTimeInMillis(), alarm.getTriggerAtMs());
		// The saved intent is what the alarm would start. It is replayed below to start the
		// service as the system would.
		Intent start = shadowOf(alarm.operation).getSavedIntent();

		// A start with an empty intent must post nothing, showing that the service relies on what
		// the alarm's intent carries.
		Robolectric.buildService(NotifyService.class, new Intent()).create().startCommand(0, 1);
		assertNull(notifications.getNotification(NotifyService.NOTIFICATION));
		// Each buildService call makes a separate service instance. This one receives the alarm's
		// intent and start id 2.
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 2);
		assertEquals("Please visit app on 25 december to see firework",
				notifications.getNotification(NotifyService.NOTIFICATION).extras.getString(Notification.EXTRA_TEXT));
		assertTrue(notifications.getNotification(NotifyService.NOTIFICATION).contentIntent.isImmutable());
		// The service must stop itself after posting instead of staying started.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
