/*
 * Shows the outcome of a finished quiz: total, correct and wrong answers plus time spent, read
 * from the launching intent. It offers a new quiz, sharing the score, or going back. onCreate
 * stores the extras in fields that share() reads later, so the shared text matches the screen.
 */
package com.evrario.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class QuizActionResult extends Activity {
	Button btnTotalQuestions,btnRightQuestions,btnWrongQuestions,btnTotalTimeTaken,btnNewQuiz,btnBack;
	int wrongCount,correctCount,totalquestions;
	String finalTimeSpent;
	TextView txtQuizCountResult;
	
	
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       	setContentView(R.layout.quizactionresult);
       	
       	btnNewQuiz = (Button)findViewById(R.id.btnNewQuiz);
		btnBack = (Button)findViewById(R.id.btnBackToCarList);
		btnTotalQuestions= (Button)findViewById(R.id.btnTotalQuestions);	
		btnRightQuestions=(Button)findViewById(R.id.btnRightQuestions);
		btnWrongQuestions=(Button)findViewById(R.id.btnWrongQuestions);
		btnTotalTimeTaken=(Button)findViewById(R.id.btnTotalTimeTaken);
		txtQuizCountResult=(TextView)findViewById(R.id.txtQuizCountResult);
		Intent i_get = getIntent();
		
		// Missing extras default to 0, so a launch without them shows Total 0, Correct 0 and Wrong
		// 0. A missing finalTimeSpent is null and prints as the text null in the button and in the
		// shared text.
		correctCount=i_get.getIntExtra("totalright", 0);
		totalquestions=i_get.getIntExtra("totalquestions",0);
		finalTimeSpent = i_get.getStringExtra("finalTimeSpent");
        final BitmapFactory.Options options = new BitmapFactory.Options();  
        options.inSampleSize = 8;  
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;          
        
        // Wrong is derived rather than passed: for example, totalquestions 10 and totalright 7
        // give 3.
        wrongCount=totalquestions-correctCount;        
        
        btnTotalQuestions.setText(Html.fromHtml("<font color='white'><b>Total - " + totalquestions + "</b></font>"));
        btnRightQuestions.setText(Html.fromHtml("<font color='white'><b>Correct - "+correctCount+"</b></font>"));
        btnWrongQuestions.setText(Html.fromHtml("<font color='white'><b>Wrong - "+wrongCount+"</b></font>"));
        btnTotalTimeTaken.setText(Html.fromHtml("<font color='white'><b>Time Spent - "+finalTimeSpent+"</b></font>"));
        

    	btnNewQuiz.setOnClickListener(new View.OnClickListener()
    	{

			@Override
			public void onClick(View arg0) {
				
			Intent i =new Intent(QuizActionResult.this,QuizHome.class);
			startActivity(i);	
			// Finishing after starting QuizHome drops this result screen from the back stack, so
			// back from the new quiz does not return here.
			QuizActionResult.this.finish();

			}
    	});
    	
    	
    	
    	
    	Button btnShare = (Button)findViewById(R.id.btnShare);
    	btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				share();
			}
		});

    	btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Routes through onBackPressed so the on-screen back button and the device back
				// key end the same way.
				QuizActionResult.this.onBackPressed();
				
			}
		});
    	
    	
			
    	} 

    	/**
    	 * Sends the score on the screen as plain text through the chooser, as the home screen's
    	 * share control does.
    	 */
    	public void share(){
    		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    		sharingIntent.setType("text/plain");
    		String shareBody = "My Know a Scientist quiz score: " + correctCount + " of " + totalquestions
    				+ " correct, time spent " + finalTimeSpent;
    		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Know a Scientist");
    		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    		startActivity(Intent.createChooser(sharingIntent, "Share via"));
    	}

    	
    	
        @Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}

        @Override
        public void onBackPressed() {
          super.onBackPressed();
          // Runs after the default back handling, which leaves this screen.
          finish();
        }
}
