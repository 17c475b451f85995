/*
 * Checks the screen that the launcher opens: its twelve labelled buttons and its about, share and
 * banner controls. It also checks the rating prompt, which depends on the launch count, the share
 * chooser and the confirmation asked on back. Each test begins with launch() from AppTest, which
 * starts the activity named in the manifest as the system would.
 */
package com.evrario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

	@Test
	public void homeShowsTheCategoriesTheControlsAndTheBanner() {
		Activity home = launch();
		assertTrue(home instanceof KScientistsCategory);
		// buttons and words are parallel arrays: the text at index i must be the label of the
		// button at index i.
		int[] buttons = { R.id.physicsbutton, R.id.chemistrybutton, R.id.mathsbutton, R.id.biologybutton,
				R.id.gibutton, R.id.women, R.id.scplant, R.id.scanimal, R.id.scqa, R.id.glossarybutton,
				R.id.factsbutton, R.id.quizbutton };
		String[] words = { "Physics", "Chemistry", "Maths", "Biology", "General Inventions",
				"Women Scientists", "Plants", "Animals", "Science Q&A", "Glossary", "Facts", "Quiz" };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(words[i], text(home, buttons[i]));
			// isShown is true only when the view and every one of its ancestors are visible, so
			// this also catches a hidden parent layout.
			assertTrue(home.findViewById(buttons[i]).isShown());
		}
		assertTrue(home.findViewById(R.id.imgAbout).isShown());
		assertTrue(home.findViewById(R.id.imgShare).isShown());
		assertTrue(home.findViewById(R.id.adView).isShown());
	}

	@Test
	public void ratingPromptComesOnTheFifteenthLaunch() {
		for (int launches = 1; launches <= 14; launches++) {
			launch();
		}
		// getLatestAlertDialog stays null while no alert has been shown, so none of the first
		// fourteen launches may prompt; the fifteenth must.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Rate this app", shadowOf(prompt).getTitle());
	}

	@Test
	public void shareSendsTheStoreLinkThroughTheChooser() {
		Activity home = launch();
		home.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT, so the type and text are read
		// from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// endsWith lets the shared text put words before the store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.evrario.app"));
	}

	@Test
	public void backAsksBeforeClosing() {
		Activity home = launch();
		home.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Closing Application", shadowOf(ask).getTitle());
		// Answering no dismisses the question and must leave the activity running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work posted by the positive button run before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void aboutSaysWhatTheAppIsAndItsBackControlCloses() {
		Activity about = tap(launch(), R.id.imgAbout);
		assertTrue(about instanceof KAboutApp);
		// innerText gathers the text of the whole view tree, so the phrase may sit in any view of
		// the layout.
		assertTrue(shadowOf(about.getWindow().getDecorView()).innerText().contains("Know a Scientist tells"));
		about.findViewById(R.id.imgBack).performClick();
		assertTrue(about.isFinishing());
	}
}
