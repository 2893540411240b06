package com.valnetor.lightofglorymmsms;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightOfGloryMMSMSTest {
	private LightOfGloryMMSMS activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(LightOfGloryMMSMS.class).setup().get();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsGlViewAndInitResult() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}
}
