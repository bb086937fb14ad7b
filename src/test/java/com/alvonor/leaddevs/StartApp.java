/*
 * Runs the splash screen from a plain main method as a JUnit test on Robolectric, so the Android
 * classes work. It lets five seconds of fake time pass, prints every text on screen, and exits
 * with 0 on success or 1 on any failure.
 */
package com.alvonor.leaddevs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvonor.leaddevs.app.ui.SplashCalenderActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would, with Robolectric as its host: mvn -q test-compile exec:java */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		if (!result.wasSuccessful()) {
			System.out.println(result.getFailures());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		SplashCalenderActivity activity = Host.start(SplashCalenderActivity.class, null);
		Host.run(5000);
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Walks the views depth first in child order. Every TextView, including buttons and edit
	 * fields, prints its text. Groups recurse, and other views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
