/*
 * Builds the activity and prints the latest toast. It then sends each space-separated word of the
 * "messages" system property through Utils.sendMessage, idling the main looper after each one so
 * the work it posts runs.
 */
package com.valnetor.lightofglorymmsms;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.valnetor.lightofglory.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the game with Robolectric as its host and sends it the game's messages; see README. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// Copies all Android log output, including the game's logged calls, to the console.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(LightOfGloryMMSMS.class).setup();
		shadowOf(getMainLooper()).idle();
		System.out.println("shown to the player: " + ShadowToast.getTextOfLatestToast());
		for (String message : System.getProperty("messages", "").split(" ")) {
			// Skips the empty pieces that split gives for an unset property or doubled spaces.
			if (!message.isEmpty()) {
				Utils.sendMessage(message);
				shadowOf(getMainLooper()).idle();
			}
		}
	}
}
