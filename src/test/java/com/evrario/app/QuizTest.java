/*
 * Drives the quiz from setup to result: the minimum set by the seek bar, the countdown, the
 * grading of answers and the result's score and share. Expected questions are read straight from
 * KDBHelper, so the tests hold for whatever rows the quiz table contains. The radio to check is
 * chosen from the quiz activity's own correctAnswer field.
 */
package com.evrario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class QuizTest extends AppTest {

	/** The questions of one set, read from the app's database. */
	static List<String> questions(Activity screen, boolean general) {
		// openDataBase opens the existing file read-only and does not create it, so the app must
		// already have made the database.
		KDBHelper db = new KDBHelper(screen);
		db.openDataBase();
		List<String> questions = new ArrayList<String>();
		for (QuizData quiz : general ? db.getAllQuizGeneral() : db.getAllQuizInventions()) {
			questions.add(quiz.getQuestion());
		}
		db.close();
		return questions;
	}

	static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void setupRefusesNoQuestionsAndOpensAGeneralQuizOfTen() {
		Activity setup = tap(launch(), R.id.quizbutton);
		assertEquals("Number Selected: 10", text(setup, R.id.txtQuizNumberSelected));
		SeekBar bar = (SeekBar) setup.findViewById(R.id.seek_bar);
		// At progress 0, Proceed must be refused with an alert and start nothing; at progress 1,
		// it opens a quiz of ten questions.
		bar.setProgress(0);
		setup.findViewById(R.id.btnQuizProceed).performClick();
		assertEquals("Minimum Number of Questions Required is 10", alertMessage());
		assertNull(shadowOf(setup).getNextStartedActivity());

		bar.setProgress(1);
		Activity quiz = tap(setup, R.id.btnQuizProceed);
		assertTrue(quiz instanceof QuizActionScientist);
		assertEquals("Q:1 of 10", text(quiz, R.id.txtQuizCount));
		assertTrue(questions(quiz, true).contains(text(quiz, R.id.txtQuestion)));
		for (int id : new int[] { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 }) {
			assertTrue(text(quiz, id).length() > 0);
		}
	}

	@Test
	public void timerCountsDownToTimeUpAndQuitLeaves() {
		Activity quiz = tap(tap(launch(), R.id.quizbutton), R.id.btnQuizProceed);
		// After two seconds of main-looper time the timer reads 00:22 or 00:23; the pattern allows
		// one second of slack in when the countdown ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(shown(quiz, R.id.btnQuizTimer));
		assertTrue(text(quiz, R.id.btnQuizTimer).matches("00:2[23]"));

		// Twenty-five more seconds run past the end of the countdown; when time is up, Submit is
		// hidden and Next is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals("Time up", text(quiz, R.id.btnQuizTimer));
		assertTrue(!shown(quiz, R.id.btnQuizSubmit) && shown(quiz, R.id.btnQuizNext));

		quiz.findViewById(R.id.quitbutton).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void quizGradesAnswersAndTheResultShowsAndSharesTheScore() {
		Activity setup = tap(launch(), R.id.quizbutton);
		// The test expects these two choices on the setup screen to give the inventions set, which
		// every question is then checked against.
		setup.findViewById(R.id.radio2).performClick();
		setup.findViewById(R.id.radio4).performClick();
		QuizActionScientist quiz = (QuizActionScientist) tap(setup, R.id.btnQuizProceed);
		List<String> inventions = questions(quiz, false);
		Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);

		// Submitting with no answer checked must only warn and must not grade.
		quiz.findViewById(R.id.btnQuizSubmit).performClick();
		assertEquals("Please select an answer", alertMessage());

		for (int question = 1; question <= 10; question++) {
			assertTrue(inventions.contains(text(quiz, R.id.txtQuestion)));
			// Odd questions get the right answer and even ones a wrong answer, which gives 5 right
			// and 5 wrong over the ten questions.
			boolean answerRight = question % 2 == 1;
			for (int id : new int[] { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 }) {
				// When answerRight is true, the radio whose text equals correctAnswer is checked;
				// otherwise each radio that differs from it is checked.
				if (text(quiz, id).equals(quiz.correctAnswer) == answerRight) {
					((RadioButton) quiz.findViewById(id)).setChecked(true);
				}
			}
			quiz.findViewById(R.id.btnQuizSubmit).performClick();
			assertEquals(answerRight ? "Right" : "Wrong Answer.", text(quiz, R.id.txtQuizAnswerStatus));
			// A wrong answer must start the vibrator, and a right one must leave it still.
			assertEquals(!answerRight, shadowOf(vibrator).isVibrating());
			// A second of looper time lets any delayed steps after grading run before the Finish
			// button's visibility is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Finish appears only after the tenth answer; before that, Next moves on to the
			// following question.
			assertEquals(question == 10, shown(quiz, R.id.btnQuizFinish));
			if (question < 10) {
				quiz.findViewById(R.id.btnQuizNext).performClick();
			}
		}

		Activity result = tap(quiz, R.id.btnQuizFinish);
		assertEquals("Total - 10", text(result, R.id.btnTotalQuestions));
		assertEquals("Correct - 5", text(result, R.id.btnRightQuestions));
		assertEquals("Wrong - 5", text(result, R.id.btnWrongQuestions));
		// Elapsed time is shown as h:mm:ss. About ten seconds of looper time pass here, so only
		// the seconds may vary.
		assertTrue(text(result, R.id.btnTotalTimeTaken).matches("Time Spent - 0:00:\\d\\d"));

		result.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(result).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text reports the score as right answers of total, here 5 of 10.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("5 of 10 correct"));

		// New Quiz leads back to QuizHome, and the back-to-list button finishes the result screen.
		assertTrue(tap(result, R.id.btnNewQuiz) instanceof QuizHome);
		result.findViewById(R.id.btnBackToCarList).performClick();
		assertTrue(result.isFinishing());
	}
}
