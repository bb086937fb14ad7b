package com.alvonor.notification;

/**
 * The type of SplashCalenderActivity's field scheduleClient; nothing calls a member of it.
 */
public class ScheduleClient {
}
