/*
 * Walks the list screens built on DataList and the scientist detail screen, using the sample rows
 * in the app's database. Screens are opened through tap() or start() from AppTest, and rows are
 * read by asking the adapter for new views. The tests check titles, counts, first rows, item taps,
 * the detail pop-up, the text-size bounds, the colours and dialog of the facts screen, and the
 * Khori picture strip.
 */
package com.evrario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ListsTest extends AppTest {

	/**
	 * Passing a null convertView makes the adapter inflate a new row each time, so rows can be
	 * read without laying out the ListView.
	 */
	static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aCategoryListsItsScientistsAndATapOpensTheirDetail() {
		Activity list = tap(launch(), R.id.gibutton);
		ListView scientists = (ListView) list.findViewById(R.id.listRecipes);
		assertEquals("General Inventions", text(list, R.id.txtTitleApp));
		// General Inventions holds two scientists, returned in name order by
		// KDBHelper.getScientists, so Bell comes before Edison.
		assertEquals(2, scientists.getCount());
		assertEquals("Alexander Graham Bell", row(scientists, 0, R.id.txtName));
		assertEquals("Thomas Edison", row(scientists, 1, R.id.txtName));

		shadowOf(scientists).performItemClick(0);
		// An item click only records the intent; start() builds the detail activity from it.
		Activity detail = start(shadowOf(list).getNextStartedActivity());
		assertEquals("Alexander Graham Bell", text(detail, R.id.txtRecipeName));
		assertEquals("Invention : Telephone", text(detail, R.id.txtPrepTime));
		assertEquals("Period : 1847 - 1922", text(detail, R.id.txtCookTime));
		assertTrue(text(detail, R.id.txtSummary).contains("first patent for the telephone"));
		// getCreatedFromResId gives the drawable resource that the image was loaded from.
		assertEquals(R.drawable.bell, shadowOf(((ImageView) detail.findViewById(R.id.imgPreviewDetail))
				.getDrawable()).getCreatedFromResId());
		// The detail screen shows a pop-up with the invention picture as soon as it starts, so the
		// latest alert holds that picture.
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		ImageView invention = (ImageView) popup.findViewById(R.id.fullimage);
		assertEquals(R.drawable.telephone, shadowOf(invention.getDrawable()).getCreatedFromResId());

		// The row that says noimage pops up nothing.
		int shown = ShadowDialog.getShownDialogs().size();
		// Comparing the count of shown dialogs before and after proves that Edison's detail adds
		// none.
		shadowOf(scientists).performItemClick(1);
		assertEquals("Thomas Edison", text(start(shadowOf(list).getNextStartedActivity()), R.id.txtRecipeName));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void textSizeControlsStayWithinTheirBounds() {
		Activity list = tap(launch(), R.id.physicsbutton);
		shadowOf((ListView) list.findViewById(R.id.listRecipes)).performItemClick(0);
		Activity detail = start(shadowOf(list).getNextStartedActivity());
		TextView name = (TextView) detail.findViewById(R.id.txtRecipeName);
		float start = name.getTextSize();

		// Sixty presses are more than the control allows, so the check is only that the size grew
		// and stopped below 51 pixels.
		for (int i = 0; i < 60; i++) {
			detail.findViewById(R.id.aplus).performClick();
		}
		assertTrue(name.getTextSize() > start && name.getTextSize() < 51f);
		// Sixty presses of the minus control must bring the size back exactly to where it began,
		// so the starting size is the lower bound.
		for (int i = 0; i < 60; i++) {
			detail.findViewById(R.id.aminus).performClick();
		}
		assertEquals(start, name.getTextSize(), 0f);
	}

	@Test
	public void eachListShowsItsRowsAndItsBackControlCloses() {
		Activity home = launch();
		int[] buttons = { R.id.scplant, R.id.scanimal, R.id.scqa, R.id.glossarybutton };
		String[] titles = { "Plants", "Animals", "Science Q&A", "Glossary" };
		String[] firstRows = { "Giant sequoia", "Blue whale", "Why is the sky blue?", "Atom" };
		// Index i gives the button, title, row count and first row. The first rows follow
		// KDBHelper's ordering: by name for plants and animals, by term for the glossary and by id
		// for Q&A.
		int[] counts = { 3, 3, 3, 4 };
		for (int i = 0; i < buttons.length; i++) {
			// Every screen is tapped from the same home activity. The in-place executor set up in
			// AppTest loads the rows during setup, so counts are ready at once.
			Activity screen = tap(home, buttons[i]);
			ListView list = (ListView) screen.findViewById(R.id.listRecipes);
			assertEquals(titles[i], text(screen, R.id.txtTitleApp));
			assertEquals(counts[i], list.getCount());
			assertEquals(firstRows[i], row(list, 0, R.id.txtName));
			// The back image calls onBackPressed, which finishes the screen.
			screen.findViewById(R.id.imgBack).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void factsAlternateColoursThenAFactDialogCloses() {
		Activity facts = tap(launch(), R.id.factsbutton);
		ListView list = (ListView) facts.findViewById(R.id.listRecipes);
		assertEquals(5, list.getCount());
		// Expected colour of each row: position 0 uses 0xFF156F30 and position 1 plain red.
		int[] colours = { 0xFF156F30, Color.RED };
		for (int position = 0; position < 2; position++) {
			// Each fact row is itself a TextView with Spanned text, and its first
			// ForegroundColorSpan carries the row's colour.
			TextView fact = (TextView) list.getAdapter().getView(position, null, list);
			Spanned text = (Spanned) fact.getText();
			assertEquals(colours[position],
					text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		}
		assertEquals("Light from the Sun takes about 8 minutes to reach the Earth",
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		// The facts screen opens a dialog of its own when it starts. Its additionalinfo text must
		// not be empty, and its close view must dismiss it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.additionalinfo)).getText().length() > 0);
		dialog.findViewById(R.id.close).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void khoriShowsFifteenPictures() {
		// Khori is started directly from an explicit intent rather than by a tap from another
		// screen.
		Activity strip = start(new Intent(RuntimeEnvironment.getApplication(), Khori.class));
		LinearLayout line = (LinearLayout) strip.findViewById(R.id.loutLine);
		assertEquals(15, line.getChildCount());
		for (int i = 0; i < 15; i++) {
			// Pictures are found by name, hti0 to hti14, and the i-th child must show the i-th of
			// them; a missing name gives 0 and fails the match.
			int picture = strip.getResources().getIdentifier("hti" + i, "drawable", strip.getPackageName());
			assertEquals(picture, shadowOf(((ImageView) line.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}
	}
}
