// Stand-in for the particle library com.plattysoft.leonids, which no registry here serves: a small
// working replacement written from this app's two screens, with only the members that they call.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Particles drawn with one drawable's bitmap over the activity's content. Speeds are in px per ms,
 * accelerations in px per ms squared, and each particle lives timeToLive ms.
 */
public class ParticleSystem {

	private static class Particle {
		float x, y, speedX, speedY;
		long born;
	}

	private final ViewGroup parent;
	private final View field;
	private final int maxParticles;
	private final Bitmap bitmap;
	private final long timeToLive;
	private final List<Particle> particles = new ArrayList<Particle>();
	private final Random random = new Random();
	private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY, accelerationX, accelerationY;
	private View emitter;
	private int gravity;
	private int particlesPerSecond;
	private float toEmit;
	private long lastFrame;

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		this.maxParticles = maxParticles;
		this.bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
		this.timeToLive = timeToLive;
		field = new View(activity) {
			@Override
			protected void onDraw(Canvas canvas) {
				for (Particle p : particles) {
					canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
				}
			}
		};
		parent = (ViewGroup) activity.findViewById(android.R.id.content);
		parent.addView(field);
	}

	public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
		minSpeedX = minX;
		maxSpeedX = maxX;
		minSpeedY = minY;
		maxSpeedY = maxY;
		return this;
	}

	/** The angle is in degrees, 0 pointing right and 90 down. */
	public ParticleSystem setAcceleration(float value, int angle) {
		accelerationX = (float) (value * Math.cos(Math.toRadians(angle)));
		accelerationY = (float) (value * Math.sin(Math.toRadians(angle)));
		return this;
	}

	/** Emits from then on, from a random point of the emitter's bottom edge (Gravity.BOTTOM) or else its top edge. */
	public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
		this.emitter = emitter;
		this.gravity = gravity;
		this.particlesPerSecond = particlesPerSecond;
		start();
	}

	/** Emits numParticles at once from the point x, y of the activity's content. */
	public void oneShot(int x, int y, int numParticles) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < numParticles; i++) {
			add(x, y, now);
		}
		start();
	}

	private void start() {
		lastFrame = SystemClock.uptimeMillis();
		field.postDelayed(frame, 16);
	}

	private void add(float x, float y, long now) {
		if (particles.size() < maxParticles) {
			Particle p = new Particle();
			p.x = x;
			p.y = y;
			p.speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
			p.speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
			p.born = now;
			particles.add(p);
		}
	}

	// One frame: moves every particle over the elapsed time, drops the expired ones, emits and redraws.
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float elapsed = now - lastFrame;
			lastFrame = now;
			for (Iterator<Particle> it = particles.iterator(); it.hasNext();) {
				Particle p = it.next();
				p.x += (p.speedX + accelerationX * elapsed / 2) * elapsed;
				p.y += (p.speedY + accelerationY * elapsed / 2) * elapsed;
				p.speedX += accelerationX * elapsed;
				p.speedY += accelerationY * elapsed;
				if (now - p.born > timeToLive) {
					it.remove();
				}
			}
			if (emitter != null) {
				int[] from = new int[2], to = new int[2];
				emitter.getLocationInWindow(from);
				field.getLocationInWindow(to);
				// Only Gravity.BOTTOM is told apart here. Leonids also handles LEFT, RIGHT and
				// centre gravities, and with no vertical gravity it emits across the emitter's
				// height rather than from the top edge.
				float y = from[1] - to[1] + (gravity == Gravity.BOTTOM ? emitter.getHeight() : 0);
				for (toEmit += elapsed * particlesPerSecond / 1000; toEmit >= 1; toEmit--) {
					add(from[0] - to[0] + random.nextFloat() * emitter.getWidth(), y, now);
				}
			}
			field.invalidate();
			if (emitter != null || !particles.isEmpty()) {
				field.postDelayed(this, 16);
			} else {
				parent.removeView(field);
			}
		}
	};
}
