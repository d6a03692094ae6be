// Part of the game engine stand-in (stubs/): the base game activity.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class SimpleBaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;

	protected org.andengine.b.d a_3;
	private final org.andengine.opengl.d.e vertexBuffers = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.d textures = new org.andengine.opengl.c.d();
	private final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();
	private final Handler frameHandler = new Handler(Looper.getMainLooper());
	private long lastFrame;

	// One frame: the engine gets the seconds since the previous one, then the next is posted.
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrame) / 1000f;
			lastFrame = now;
			a_3.b(seconds);
			frameHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract org.andengine.b.c.b a();

	public abstract void b();

	public abstract org.andengine.c.c.e c();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_3 = new org.andengine.b.d();
		a(); // the options only matter to a renderer, which the stand-in does not have
		b();
		a_3.a(c());
		// Touches reach the scene through this plain View, which draws nothing, and frames run on
		// the main looper, whereas AndEngine renders with OpenGL ES and runs updates on a separate
		// update thread.
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				int action = event.getActionMasked();
				org.andengine.c.c.e scene = a_3.d();
				if (scene != null && (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
					scene.n(new org.andengine.input.a.a_2(event.getX(), event.getY(), action));
				}
				return true;
			}
		});
		lastFrame = SystemClock.uptimeMillis();
		frameHandler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onDestroy() {
		frameHandler.removeCallbacks(frame);
		super.onDestroy();
	}

	public org.andengine.b.d g() {
		return a_3;
	}

	public org.andengine.opengl.d.e h() {
		return vertexBuffers;
	}

	public org.andengine.opengl.c.d i() {
		return textures;
	}

	public org.andengine.opengl.a.c j() {
		return fonts;
	}

	// Runs the runnable at the start of the next frame.
	public void a(Runnable runnable) {
		a_3.c(runnable);
	}
}
