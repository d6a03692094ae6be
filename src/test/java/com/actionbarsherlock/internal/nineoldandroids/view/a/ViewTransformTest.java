package com.actionbarsherlock.internal.nineoldandroids.view.a;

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
 * The view transform helper: values set through a(View) reach the applied transformation.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTransformTest {

	private static float[] apply(a transform, Transformation transformation) {
		transformation.clear();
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
		view.layout(0, 0, 100, 50);

		a transform = a.a(view);
		assertSame(transform, a.a(view));
		transform.a(0.5f);
		transform.b(20f);
		transform.c(10f);
		Transformation transformation = new Transformation();
		float[] values = apply(transform, transformation);
		assertEquals(0.5f, transformation.getAlpha(), 0f);
		assertEquals(20f, values[Matrix.MTRANS_X], 0f);
		assertEquals(10f, values[Matrix.MTRANS_Y], 0f);

		// A vertical scale of 0 about the centre: the 50-pixel height shrinks to its middle line.
		transform.b();
		values = apply(transform, transformation);
		assertEquals(0f, values[Matrix.MSCALE_Y], 0f);
		assertEquals(35f, values[Matrix.MTRANS_Y], 0f);
	}
}
