/*
 * Collects the quiz settings and opens the quiz screen with them. The user picks a category and a
 * timer mode from two radio groups, and a question count from a seek bar that moves in steps of
 * ten. Proceed checks the count, reads the visible labels of the checked buttons and sends them
 * with the count as intent extras. It then closes this screen.
 */
package com.evrario.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuizHome extends Activity {
	
	Button proceedButton;
	ImageView btnBack;
	RadioGroup radioOptionsType;
	RadioGroup radioOptionsTimer;
	RadioButton radioOptionType1;
	RadioButton radioOptionType2;
	RadioButton radioOptionTimer;
	RadioButton radioOptionNoTimer;
	RadioButton selectedTypeRadio;
	RadioButton selectedTimerRadio;
	AlertDialogManager alert = new AlertDialogManager();
	SeekBar seekbar;
	TextView value;
	int seekbarvalueSelected=0;
	String typeSelected;
	String timerOption;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quizhome);
		
		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest ar = new AdRequest.Builder().build();
        av.loadAd(ar);
		
		// Initialization of radiogroup and radiobutton
		radioOptionsType = (RadioGroup) findViewById(R.id.radiotype);
		radioOptionType1 = (RadioButton) findViewById(R.id.radio1);
		radioOptionType2 = (RadioButton) findViewById(R.id.radio2);
		radioOptionsTimer = (RadioGroup) findViewById(R.id.radiotimer);
		radioOptionTimer = (RadioButton) findViewById(R.id.radio3);
		radioOptionNoTimer = (RadioButton) findViewById(R.id.radio4);
		// These labels are what get sent as the category and timer extras. After fromHtml removes
		// the tags, the quiz screen's checks for "general" and "Timer" match against this text.
		radioOptionType1.setText(Html
				.fromHtml("<font color='black'><b>General</b></font>"));
		radioOptionType2.setText(Html
				.fromHtml("<font color='black'><b>Inventions</b></font>"));

		radioOptionTimer.setText(Html
				.fromHtml("<font color='black'><b>Timer</b></font>"));
		radioOptionNoTimer
				.setText(Html
						.fromHtml("<font color='black'><b>No Timer</b></font>"));

		proceedButton = (Button) findViewById(R.id.btnQuizProceed);
		btnBack = (ImageView) findViewById(R.id.imgBack);
		

		value = (TextView) findViewById(R.id.txtQuizNumberSelected);
		seekbar = (SeekBar) findViewById(R.id.seek_bar);
		// Starts at 10 so the count shown and the count sent agree before the seek bar is moved.
		value.setText("Number Selected: "+10);
		seekbarvalueSelected=10;
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Each seek bar step is ten questions: progress 3 gives 30, and progress 0 gives
				// 0.
				value.setText("Number Selected: "+progress*10);
				seekbarvalueSelected=progress*10;
			}
					
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
						
			}
					
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
						
			}
		});
		
		
		proceedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A count below 10 can only come from progress 0 and is rejected with a dialog.
				if(seekbarvalueSelected<10)
				{
					alert.showAlertDialog(QuizHome.this, "Error",
							"Minimum Number of Questions Required is 10", false);
				}
				else
				{
					//Get the value of selected radio button
					int selectedId = radioOptionsType.getCheckedRadioButtonId();
					selectedTypeRadio = (RadioButton) findViewById(selectedId);

					typeSelected = selectedTypeRadio.getText().toString();

					int selectedId1 = radioOptionsTimer.getCheckedRadioButtonId();
					selectedTimerRadio = (RadioButton) findViewById(selectedId1);

					timerOption = selectedTimerRadio.getText().toString();

					//Intent
					Intent i = new Intent(QuizHome.this, QuizActionScientist.class);

					// sending data to next activity
					i.putExtra("quizType", typeSelected);
					i.putExtra("timerbased", timerOption);
					i.putExtra("noofQuestions", seekbarvalueSelected);
					startActivity(i);

					// Finishing removes this screen from the back stack, so leaving the quiz does
					// not return here.
					finish();
				}

			}
		});

		// back button
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this activity before finish is called.
		super.onBackPressed();
		finish();
	}

}
