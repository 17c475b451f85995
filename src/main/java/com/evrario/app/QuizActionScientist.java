/*
 * Runs a multiple-choice quiz screen. It opens the quiz database, loads the whole question list
 * for the chosen category, and shows one randomly drawn question at a time in a four-option radio
 * group. The Submit, Next and Finish buttons take each question through answer, feedback and
 * advance, sharing the current-question fields and the running counters mainQuizCount and
 * rightAnswer. In timer mode a 25-second countdown restarts for each question. When it runs out,
 * it shows the same advance buttons as an answered question. Finish works out the elapsed time and
 * passes the score, question total and time to the result screen, after an interstitial ad when
 * one has loaded.
 */
package com.evrario.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class QuizActionScientist extends Activity {
	
	String question;
	String answer1;
	String answer2;
	String answer3;
	String answer4;
	String correctAnswer;
	TextView txtQuestion;
	RadioGroup radioOptionsGroup;
	boolean questionAnswered=false;
	RadioButton radioOption1;
	RadioButton radioOption2;
	RadioButton radioOption3;
	RadioButton radioOption4;
	TextView txtQuizAnswerStatus;
	TextView txtQuizCount;
	Button btnQuizSubmit;
	Button btnQuizNext;
	Button btnQuizFinish;
	AlertDialogManager alert = new AlertDialogManager();
	RadioButton selectedRadio;
	ArrayList data;
	
	/**
	 * Index into data of the question on screen. It is drawn independently each time with nextInt,
	 * so the same question can come up more than once in a quiz.
	 */
	int randomgenerated=0;
	/**
	 * One-based number of the question on screen. Comparing it with totalQuizCount decides whether
	 * Next or Finish is offered after an answer or a timeout.
	 */
	int mainQuizCount = 1;
	/**
	 * Replaced in onCreate by the question count from the intent.
	 */
	int totalQuizCount =15;
	/**
	 * Incremented once per correct submission and sent to the result screen as the score.
	 */
	int rightAnswer =0;
	int wrongAnswer = 0;
	Random randomGenerator = new Random();
		
	QuizData qd = null;
	
	private CountDownTimer mCountDown;
	String quizType="";
	String timerbased="";
	
	KDBHelper dbhelper;
	
	Button btnCountDownTimer;
	String getQuizDataId;
	String getQuizId;
	
	//Specified the number of ques
	int noofQuestions=0;
	
	private InterstitialAd mInterstitial;
	
	/**
	 * Uptime in milliseconds, taken in onCreate. Finish subtracts it from the uptime at that
	 * moment, so the result covers the whole screen session, not single questions.
	 */
	private long startTime = 0;
	private long endTime = 0;
	private long timeSpent = 0;
	private String finalTimeSpent ="";
	String secStr="";
	String minStr="";
	String hourStr="";
	
	
	ImageView  quitbutton;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz);
		
		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest ar = new AdRequest.Builder().build();
        av.loadAd(ar);

        mInterstitial = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        
        
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitial.loadAd(adRequest);
        
        
		// Initialization of textview and others
		startTime=SystemClock.uptimeMillis();
		txtQuizCount = (TextView) findViewById(R.id.txtQuizCount);
		txtQuizAnswerStatus = (TextView) findViewById(R.id.txtQuizAnswerStatus);
		btnQuizSubmit = (Button) findViewById(R.id.btnQuizSubmit);
		btnQuizNext = (Button) findViewById(R.id.btnQuizNext);
		btnQuizFinish = (Button) findViewById(R.id.btnQuizFinish);
		quitbutton = (ImageView)findViewById(R.id.quitbutton);
		
		txtQuestion = (TextView) findViewById(R.id.txtQuestion);
		radioOptionsGroup = (RadioGroup) findViewById(R.id.radioQuestion);
		radioOption1 = (RadioButton) findViewById(R.id.radio1);
		radioOption2 = (RadioButton) findViewById(R.id.radio2);
		radioOption3 = (RadioButton) findViewById(R.id.radio3);
		radioOption4 = (RadioButton) findViewById(R.id.radio4);
		btnCountDownTimer = (Button) findViewById(R.id.btnQuizTimer);

	
		
		// Getting the extra value passed on the quiz home
		Intent ia = getIntent();

		quizType = ia.getStringExtra("quizType");
		timerbased = ia.getStringExtra("timerbased");
		noofQuestions = ia.getIntExtra("noofQuestions", 10);
		totalQuizCount=noofQuestions;
		

		// Creating an instance of KDBHelper class
		dbhelper = new KDBHelper(this);
		
		// The database has to be created before openDataBase runs. An IOException becomes an
		// Error, so the screen never continues without question data.
		try {
			dbhelper.createDataBase();
		} catch (IOException e) {

			throw new Error("Unable to create database");

		}
		try {

			dbhelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}

		// Any label other than "general", ignoring case and surrounding spaces, loads the
		// inventions list.
		if (quizType.trim().equalsIgnoreCase("general")) {
			data = (ArrayList) dbhelper.getAllQuizGeneral();

		} else {
			data = (ArrayList) dbhelper.getAllQuizInventions();
		}
			
		// nextInt(size) gives an index from 0 to size-1. With an empty list it throws
		// IllegalArgumentException.
		randomgenerated=randomGenerator.nextInt(data.size());	
		qd = (QuizData) data.get(randomgenerated);
		
		if (qd != null) {
			question = qd.getQuestion();
			answer1 = qd.getAnswer1();
			answer2 = qd.getAnswer2();
			answer3 = qd.getAnswer3();
			answer4 = qd.getAnswer4();
			correctAnswer = qd.getCorrectanswer();
		}
		
		// Renders as, for example, "Q:1 of 10".
		txtQuizCount.setText(Html.fromHtml("<font color='blue'>Q:</font><b>"
				+ mainQuizCount + "</b> of " + totalQuizCount));
		txtQuestion.setText(Html.fromHtml(
				"<font color='#2DC800'><b>" + question + "</b></font>"));
		radioOptionsGroup.clearCheck();
		radioOption1.setText(Html.fromHtml(
				"<font color='#DFE32D'><b>" + answer1 + "</b></font>"));
		radioOption2.setText(Html.fromHtml(
				"<font color='#DFE32D'><b>" + answer2 + "</b></font>"));
		radioOption3.setText(Html.fromHtml(
				"<font color='#DFE32D'><b>" + answer3 + "</b></font>"));
		radioOption4.setText(Html.fromHtml(
				"<font color='#DFE32D'><b>" + answer4 + "</b></font>"));

		// check whether its Timerbased or not,if yes invoke startTimer()
		if (timerbased.trim().equalsIgnoreCase("Timer")) {
			startTimer();
		}

		// Sets the starting buttons. While more questions remain, Submit is offered. When the
		// current number already equals the total, only Finish shows.
		if (mainQuizCount < totalQuizCount) {

			if (questionAnswered == true) {

				btnQuizSubmit.setVisibility(View.INVISIBLE);
				btnQuizNext.setVisibility(View.VISIBLE);
			} else {
				btnQuizSubmit.setVisibility(View.VISIBLE);
				btnQuizNext.setVisibility(View.INVISIBLE);
			}

			btnQuizFinish.setVisibility(View.INVISIBLE);
			
		} else if (mainQuizCount == totalQuizCount) {
			btnQuizSubmit.setVisibility(View.INVISIBLE);
			btnQuizNext.setVisibility(View.INVISIBLE);
			btnQuizFinish.setVisibility(View.VISIBLE);
			mCountDown.cancel();
			btnCountDownTimer.setText("");
		}

		
		//click listener for Submit button
		btnQuizSubmit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				int selectedId = radioOptionsGroup.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				if (selectedId < 1) {

					alert.showAlertDialog(QuizActionScientist.this, "Error",
							"Please select an answer", false);
				} else {
					selectedRadio = (RadioButton) findViewById(selectedId);

					String radioSelectedText = selectedRadio.getText()
							.toString();

					// fromHtml removed the tags from the option text. This therefore compares the
					// visible wording with correctAnswer, ignoring case.
					if (radioSelectedText.equalsIgnoreCase(correctAnswer)) {
						txtQuizAnswerStatus.setText(Html
								.fromHtml("<font color='green'>Right</font>"));
						rightAnswer++;
						btnQuizSubmit.setVisibility(View.INVISIBLE);

						// On the last question, Finish takes the place of Next.
						if (mainQuizCount == totalQuizCount) {
							btnQuizFinish.setVisibility(View.VISIBLE);
							btnQuizNext.setVisibility(View.INVISIBLE);

						} else {
							btnQuizNext.setVisibility(View.VISIBLE);
						}

					} else {
						txtQuizAnswerStatus.setText(Html
								.fromHtml("<font color='red'>Wrong Answer.</font>"));
						// set the vibration alert for 200ms
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						// Vibrates for 200 ms to mark a wrong answer.
						vibrator.vibrate(200);
						btnQuizSubmit.setVisibility(View.INVISIBLE);
						if (mainQuizCount == totalQuizCount) {
							btnQuizFinish.setVisibility(View.VISIBLE);
							btnQuizNext.setVisibility(View.INVISIBLE);

						} else {
							btnQuizNext.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		});

		// Next Button
		btnQuizNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				txtQuizCount.setText("");
				txtQuizAnswerStatus.setText("");
				
				// The count advances before the new question is drawn, so the header shows the new
				// number.
				mainQuizCount++;
				randomgenerated=randomGenerator.nextInt(data.size());
				qd = (QuizData) data.get(randomgenerated);
				
				if (qd != null) {
					question = qd.getQuestion();
					answer1 = qd.getAnswer1();
					answer2 = qd.getAnswer2();
					answer3 = qd.getAnswer3();
					answer4 = qd.getAnswer4();
					correctAnswer = qd.getCorrectanswer();
					
				}

				
				txtQuizCount.setText(Html.fromHtml("<font color='blue'>Q:</font><b>"
						+ mainQuizCount + "</b> of " + totalQuizCount));
				txtQuestion.setText(Html.fromHtml(
						"<font color='#2DC800'><b>" + question + "</b></font>"));
				radioOption1.setText(Html.fromHtml(
						"<font color='#DFE32D'><b>" + answer1 + "</b></font>"));
				radioOption2.setText(Html.fromHtml(
						"<font color='#DFE32D'><b>" + answer2 + "</b></font>"));
				radioOption3.setText(Html.fromHtml(
						"<font color='#DFE32D'><b>" + answer3 + "</b></font>"));
				radioOption4.setText(Html.fromHtml(
						"<font color='#DFE32D'><b>" + answer4 + "</b></font>"));
				
				// Clears both the checked and pressed states so the new question starts with no
				// option selected or highlighted.
				radioOption1.setChecked(false);
				radioOption2.setChecked(false);
				radioOption3.setChecked(false);
				radioOption4.setChecked(false);
				radioOptionsGroup.clearCheck();
				radioOption1.setPressed(false);
				radioOption2.setPressed(false);
				radioOption3.setPressed(false);
				radioOption4.setPressed(false);
				
				
				// Cancels the previous countdown before a new 25-second one starts, so only one
				// timer updates the button and the advance controls.
				if (timerbased.trim().equalsIgnoreCase("Timer")) {
					mCountDown.cancel();
					startTimer();
				}

				btnQuizSubmit.setVisibility(View.VISIBLE);
				btnQuizNext.setVisibility(View.INVISIBLE);
				
				
			}

		});

		// Finish Quiz button
		btnQuizFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Stops the countdown so it no longer updates this screen after it closes.
				if (timerbased.trim().equalsIgnoreCase("Timer")) {
					mCountDown.cancel();
				}

				// Here Calculate the Total time spent on Exercise
				endTime = SystemClock.uptimeMillis();

				// Elapsed time in milliseconds since onCreate.
				timeSpent = endTime - startTime;

				// Example: 3,725,000 ms gives 3725 s, so seconds 5 and minutes 62 % 60 = 2. Hours
				// is 1, so the text is "1:02:05".
				int seconds = (int) (timeSpent / 1000) % 60;
				int minutes = (int) ((timeSpent / (1000 * 60)) % 60);
				int hours = (int) ((timeSpent / (1000 * 60 * 60)) % 24);

				// Pads seconds and minutes to two digits. Hours stay unpadded.
				if (seconds < 10) {
					secStr = "0" + seconds;
				} else {
					secStr = "" + seconds;
				}

				if (minutes < 10) {
					minStr = "0" + minutes;
				} else {
					minStr = "" + minutes;
				}

				finalTimeSpent = hours + ":" + minStr + ":" + secStr;
				

				// When an interstitial has loaded, the result screen opens from the close callback
				// registered below. Otherwise it opens right away.
				if (mInterstitial.isLoaded()) {

    				mInterstitial.show();

    			} else {
    				
    				// Go to the Result page
    				
    				Intent i = new Intent(QuizActionScientist.this,QuizActionResult.class);
    				
    				
    				// send the quiz result(right/wrong) to the next activity
    				i.putExtra("totalright", rightAnswer);
    				i.putExtra("totalquestions", noofQuestions);
    				i.putExtra("finalTimeSpent", finalTimeSpent);
    				
    				startActivity(i);
    				
    				// Close the database before leaving the activity
    				dbhelper.close();
    				
    				finish();
    				
    			}
				
				// Registered on each Finish click. When the ad is dismissed, onAdClosed takes the
				// same direct path: send the result extras, close the database, finish.
				mInterstitial.setAdListener(new AdListener() {
					
    				public void onAdClosed() {
    					// Go to the Result page
    											
    					Intent i = new Intent(QuizActionScientist.this,QuizActionResult.class);
    									
    									
    					// send the Quiz Result to the next activity
    					i.putExtra("totalright", rightAnswer);
    					i.putExtra("totalquestions", noofQuestions);
    					i.putExtra("finalTimeSpent", finalTimeSpent);

    					startActivity(i);
    									
    					// Close the database before leaving the activity
    					dbhelper.close();
    									
    					finish();
    									
    				}
    			});

			}
			
		});
		
		quitbutton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	// Start the Timer function
	public void startTimer() {
		
		

		btnCountDownTimer.setVisibility(View.VISIBLE);
		
		// Runs 25,000 ms in ticks of about one second. Each tick shows the whole seconds left:
		// 24,300 ms shows "00:24" and 9,400 ms shows "00:9".
		mCountDown = new CountDownTimer(25000, 1000) {

			public void onTick(long millisUntilFinished) {
				btnCountDownTimer.setText(Html.fromHtml("<font color='white'><b>00:"
						+ millisUntilFinished / 1000 + "</b></font>"));
			}

			public void onFinish() {
				
				btnCountDownTimer.setText(Html
						.fromHtml("<font color='white'>Time up</font>"));
				
				// On expiry, no answer is scored. Submit is hidden, and Next is shown, or Finish
				// on the last question.
				if (mainQuizCount < totalQuizCount) {
					btnQuizSubmit.setVisibility(View.INVISIBLE);
					btnQuizNext.setVisibility(View.VISIBLE);
					btnQuizFinish.setVisibility(View.INVISIBLE);

				} else if (mainQuizCount == totalQuizCount) {
					btnQuizSubmit.setVisibility(View.INVISIBLE);
					btnQuizNext.setVisibility(View.INVISIBLE);
					btnQuizFinish.setVisibility(View.VISIBLE);
				}

			}
		}.start();

	}


	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity. The countdown is cancelled only in timer mode, because only
		// startTimer creates mCountDown.
		super.onBackPressed();
		if (timerbased.trim().equalsIgnoreCase("Timer")) {
			mCountDown.cancel();
		}
		dbhelper.close();
		finish();
	}

	/** Closes the database however the screen ends, such as when Android recreates it. */
	@Override
	protected void onDestroy() {
		dbhelper.close();
		super.onDestroy();
	}

}
