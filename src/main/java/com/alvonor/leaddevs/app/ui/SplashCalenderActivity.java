/*
 * Counts down to the next 25 December at midnight, refreshing a text view once a second, and on
 * that day swaps the countdown for a prompt that opens the firework screen. onCreate loads the
 * font, animations, ads and views, then either wires that prompt or posts the runnable that drives
 * getRemaingDays, which reposts itself each second. On its first run getRemaingDays schedules two
 * reminder broadcasts through setAlram and records this in shared preferences, so later launches
 * skip them. A delayed particle emitter and a store link run alongside.
 */
package com.alvonor.leaddevs.app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alvonor.leaddevs.R;
import com.alvonor.leaddevs.base.BaseActivity;
import com.alvonor.notification.MyAlaramReceiver;
import com.alvonor.notification.ScheduleClient;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SplashCalenderActivity extends BaseActivity {
	InterstitialAd mInterstitialAd;
	private AdView mAdView;
	TextView txtCap;
	TextView txtTree;
	TextView txtBallon;
	TextView txtLollypop;
	TextView txtGloves;
	TextView txtTitle;
	TextView txtTime;
	private Animation mAnimation;
	private Animation mAnimationBounce;
	private Animation mAnimationReverse;
	private ScheduleClient scheduleClient;
	/**
	 * Name of the preferences file; its "alram" key records whether the reminder broadcasts were
	 * already scheduled.
	 */
	private String MyPREFERENCES = "cal";
	SharedPreferences sharedpreferences;
	TextView txtNext;
	/**
	 * Mirrors the "alram" preference: read once in onCreate, then set true by getRemaingDays
	 * together with the preference write.
	 */
	boolean isAlramSet;
	Typeface font;
	private void showInterstitial() {
		// show is only called once loading has finished; the listener set in onCreate calls this
		// from onAdLoaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_calender);
		 txtNext= (TextView) findViewById(R.id.textViewnext);
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		isAlramSet=sharedpreferences.getBoolean("alram", false);
		 font=Typeface.createFromAsset(getAssets(), "OverdoseSunrise.otf");
		
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Prepare an Interstitial Ad Listener
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequestInt = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequestInt);
		 
		// Shows the interstitial as soon as it finishes loading, so it appears over the countdown
		// without any tap.
		mInterstitialAd.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		        showInterstitial();
		    }
		});

		txtNext.setTypeface(font);

		
		// top left

		final View txtStart = findViewById(R.id.emiter_top_left);
		txtCap = (TextView) findViewById(R.id.textViewcap);
		txtTree = (TextView) findViewById(R.id.textViewtree);
		txtBallon = (TextView) findViewById(R.id.textViewballon);
		txtLollypop = (TextView) findViewById(R.id.textViewlpop);
		txtGloves = (TextView) findViewById(R.id.textViewgloves);
		txtTitle = (TextView) findViewById(R.id.textView3);
		txtTime = (TextView) findViewById(R.id.textViewTime);
	
		
		txtTime.setTypeface(font);
		txtTitle.setTypeface(font);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.swining);
		mAnimationBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		mAnimationReverse = AnimationUtils.loadAnimation(this,
				R.anim.reverseswining);
		txtCap.startAnimation(mAnimation);
		txtTree.startAnimation(mAnimationReverse);
		txtBallon.startAnimation(mAnimation);
		txtLollypop.startAnimation(mAnimationReverse);
		txtGloves.startAnimation(mAnimation);
		// On Christmas the countdown runnable is never posted; the time view instead becomes a
		// bouncing, tappable prompt.
		if (isTodayChristmas()) {
			txtTitle.setVisibility(View.INVISIBLE);
			txtTime.setText("Wanna see firework?");
			txtTime.startAnimation(mAnimationBounce);
			txtTime.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(SplashCalenderActivity.this , FireWorkMainActivity.class));
					
					
				}
			});
		

		}
		else{
		// Queues the first tick on the view's message loop; from then on getRemaingDays keeps
		// reposting the same runnable.
		txtTime.post(runnable);
		}

		

	
		

		// After 3 s, up to 800 star particles, each living 10000 ms, are emitted 5 per second from
		// the bottom edge of the emitter view, drifting downward with a slight pull at 110
		// degrees.
		txtStart.postDelayed(new Runnable() {

			@Override
			public void run() {
				ParticleSystem ps = new ParticleSystem(
						SplashCalenderActivity.this, 800, R.drawable.star_white,
						10000);
				ps.setAcceleration(0.00001f, 110).setSpeedByComponentsRange(
						0f, 0f, 0.01f, 0.1f);

				ps.emitWithGravity(txtStart, Gravity.BOTTOM, 5);

			}
		}, 3 * 1000);

		txtNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/details?id=com.alvonor.leaddevs";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
			}
		});
	}
/**
 * Shared by onCreate and getRemaingDays; each run draws one countdown tick.
 */
Runnable runnable = new Runnable() {
		
public void run() {   
		getRemaingDays();
	}  
	
	};

	/**
	 * Shows the time left until 00:00:00.000 local time on the next 25 December, then schedules
	 * itself again 1 s later.
	 */
	public void getRemaingDays() {
		Calendar calendarChirtmas = Calendar.getInstance();
		calendarChirtmas.set(Calendar.DAY_OF_MONTH, 25);
		calendarChirtmas.set(Calendar.MONTH, Calendar.DECEMBER);
		calendarChirtmas.set(Calendar.YEAR, calendarChirtmas.get(Calendar.YEAR));
		calendarChirtmas.set(Calendar.HOUR_OF_DAY, 0);
		calendarChirtmas.set(Calendar.MINUTE, 0);
		calendarChirtmas.set(Calendar.SECOND, 0);
		calendarChirtmas.set(Calendar.MILLISECOND, 0);

		Calendar today = Calendar.getInstance();
		// Moves the target a year on once this year's date has passed, e.g. on 30 December the
		// countdown aims at 25 December of the following year.
		if (today.after(calendarChirtmas)) {
			calendarChirtmas.add(Calendar.YEAR, 1);
		}
		
	
		// True only on the first tick ever: it sets one reminder 30 s from now and one at 00:00 on
		// 24 December before the target, then persists the flag with a synchronous commit.
		if(isAlramSet==false){
			Calendar nowALaram=Calendar.getInstance();
			nowALaram.add(Calendar.SECOND,30);
			setAlram(nowALaram, "Please visit app on 25 december to see firework");
			
			
		
			Calendar christALaram=(Calendar) calendarChirtmas.clone();
				christALaram.add(Calendar.DATE,-1);	
			setAlram(christALaram, "Please visit app on 25 december to see firework");
			isAlramSet= true;
			sharedpreferences.edit().putBoolean("alram", true).commit();
		}
		// The target is never behind now, so the difference is zero or positive.
		long miliseconds = calendarChirtmas.getTimeInMillis()
				- today.getTimeInMillis();
		long seconds = TimeUnit.MILLISECONDS.toSeconds(miliseconds);
		
		
		// Each unit is a total minus the larger unit's total: for 100000 s, hours = 27, minute =
		// 1666 − 1620 = 46, second = 100000 − 99960 = 40, day = 1, and hours becomes 3, giving 1
		// day 3 hours 46 mins 40 secs.
		long hours = TimeUnit.SECONDS.toHours(seconds);
		long minute = TimeUnit.SECONDS.toMinutes(seconds)
				- (TimeUnit.SECONDS.toHours(seconds) * 60);
		long second = TimeUnit.SECONDS.toSeconds(seconds)
				- (TimeUnit.SECONDS.toMinutes(seconds) * 60);
		// The target is at most a year away, so the day count fits an int.
		int day = (int) TimeUnit.SECONDS.toDays(seconds);
		hours -= (day * 24);
		Log.d("days", "" + day + "hours" + hours + "mins" + minute + " sec "
				+ second);
		
	
		// Reposting before the text is set keeps the 1 s loop going each tick.
		txtTime.postDelayed(runnable, 1000);
		
		txtTime.setText(day + " days " + hours + " hours\n" + minute
				+ " mins " + second + " secs \n until");

	}

	/**
	 * True only when now falls on 25 December of the current year and is not past the 23:59 mark
	 * built from today's seconds; every other day returns false, including the "after" branch,
	 * whose year change does not alter the result.
	 */
	public boolean isTodayChristmas() {
		boolean isTodayChir = false;
		Calendar calendarChirtmas = Calendar.getInstance();
		
		calendarChirtmas.set(Calendar.HOUR_OF_DAY, 23);
		calendarChirtmas.set(Calendar.MINUTE, 59);
		calendarChirtmas.set(Calendar.DAY_OF_MONTH, 25);
		calendarChirtmas.set(Calendar.MONTH, Calendar.DECEMBER);
		calendarChirtmas.set(Calendar.YEAR, calendarChirtmas.get(Calendar.YEAR));
		Calendar calendarToday = Calendar.getInstance();
		if (calendarToday.after(calendarChirtmas)) {
			Log.d("date left", "yesterday was chirstmas");
			calendarChirtmas.set(Calendar.YEAR, calendarToday.get(Calendar.YEAR));

		} else if (isSameDay(calendarChirtmas, calendarToday)) {
			isTodayChir = true;
			Log.d("date", "today is chirstmas");

		} else {
			isTodayChir = false;
		}

		return isTodayChir;

	}

	/**
	 * Compares era, year and day of year, so the time of day is ignored; a null argument gives
	 * false.
	 */
	public boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			return false;

		}

		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
					.get(Calendar.DAY_OF_YEAR) == cal2
					.get(Calendar.DAY_OF_YEAR));
	}
	
	
	
	/** Called when leaving the activity */
	@Override
	public void onPause() {
	    // The ad view is paused before the activity pauses and resumed after it resumes, and
	    // destroyed before the activity is torn down.
	    if (mAdView != null) {
	        mAdView.pause();
	    }
	    super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
	    super.onResume();
	    if (mAdView != null) {
	        mAdView.resume();
	    }
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
	    if (mAdView != null) {
	        mAdView.destroy();
	    }
	    super.onDestroy();
	}
	
	/**
	 * Schedules a one-shot broadcast to MyAlaramReceiver carrying the message as the "text" extra;
	 * RTC does not wake the device, so a reminder due while asleep is delivered at the next wake.
	 */
	public void setAlram(Calendar calendar, String message) {

		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MyAlaramReceiver.class);
		intent.putExtra("text", message);
		// The request code is the alarm's day of year, so alarms on other days stay apart. With flags
		// 0, one on the same day keeps its first extras, and the new alarm replaces the earlier one.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, calendar.get(Calendar.DAY_OF_YEAR), intent,
				0);
		alarmMgr.setExact(AlarmManager.RTC, calendar.getTimeInMillis(),
				alarmIntent);

	}

}
