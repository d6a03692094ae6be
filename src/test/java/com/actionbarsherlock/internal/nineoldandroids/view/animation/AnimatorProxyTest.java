/*
 * Runs AnimatorProxy under Robolectric with a real parent and laid-out view, so the setters take
 * the invalidation path. The resulting Transformation is read back through the apply helper.
 */
package com.actionbarsherlock.internal.nineoldandroids.view.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view transform helper: values set through wrap(View) reach the applied transformation.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimatorProxyTest {

	private static float[] apply(AnimatorProxy transform, Transformation transformation) {
		// Required because transformMatrix posts onto the existing matrix; without clear() the
		// second apply would stack the first transform under the new one.
		transformation.clear();
		// The time does not matter, since applyTransformation ignores it.
		transform.getTransformation(0, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values;
	}

	@Test
	public void valuesReachTheTransformation() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View view = new View(RuntimeEnvironment.getApplication());
		parent.addView(view);
		// A 100 by 50 view at the origin gives the numbers in the assertions below.
		view.layout(0, 0, 100, 50);

		AnimatorProxy transform = AnimatorProxy.wrap(view);
		// A second wrap returns the cached proxy, not a new one.
		assertSame(transform, AnimatorProxy.wrap(view));
		transform.setAlpha(0.5f);
		transform.setTranslationX(20f);
		transform.setTranslationY(10f);
		Transformation transformation = new Transformation();
		float[] values = apply(transform, transformation);
		assertEquals(0.5f, transformation.getAlpha(), 0f);
		assertEquals(20f, values[Matrix.MTRANS_X], 0f);
		assertEquals(10f, values[Matrix.MTRANS_Y], 0f);

		// A vertical scale of 0 about the centre: the 50-pixel height shrinks to its middle line.
		transform.setScaleYToZero();
		values = apply(transform, transformation);
		assertEquals(0f, values[Matrix.MSCALE_Y], 0f);
		// 35 is translationY 10 plus the centring shift 25, half of the 50-pixel height lost.
		assertEquals(35f, values[Matrix.MTRANS_Y], 0f);
	}
}
