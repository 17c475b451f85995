/*
 * Shows the app's home menu and sends each control to a list, quiz, about or share screen, with a
 * banner and an interstitial ad around it. onCreate loads both ads, sets up the rating prompt,
 * binds the views, then attaches one listener per control. Each content button uses the same gate:
 * if the shared interstitial has loaded, it is shown and the destination opens when the ad closes;
 * otherwise the destination opens at once. Back asks for confirmation before finishing.
 */
package com.evrario.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tjeannin.apprate.AppRate;

public class KScientistsCategory extends Activity {
	/**
	 * The first five category buttons and women open KScientistsList with a category key; scqa,
	 * scplant, scanimal, btnGlossary, btnFacts and btnQuiz open their own activities with no
	 * extra.
	 */
	Button btnGeneral,btnPhysics,btnChemistry,btnMaths,btnBiology,btnGlossary,btnQuiz,btnFacts,women,scqa,scplant,scanimal;
	/**
	 * Built in onCreate before the share listener is attached, so it is set by the time imgShare
	 * can be tapped.
	 */
	String marketLink;
	ImageView imgAbout,imgShare;
	
	/**
	 * One interstitial shared by every content button; it is loaded only here in onCreate, so all
	 * buttons compete for the same loaded ad.
	 */
	private InterstitialAd mInterstitial;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scientists_category);
		
		AdView av = (AdView)findViewById(R.id.adView);
		AdRequest ar = new AdRequest.Builder().build();
		av.loadAd(ar);
		
		mInterstitial = new InterstitialAd(KScientistsCategory.this);
		mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest2);
		
		// The rating prompt can appear from the fifteenth launch with no minimum number of days,
		// and is not shown once a crash has been recorded.
		new AppRate(this)
	    .setShowIfAppHasCrashed(false)
	    .setMinDaysUntilPrompt(0)
	    .setMinLaunchesUntilPrompt(15)
	    .init();
		
		btnGeneral=(Button)findViewById(R.id.gibutton);
		btnPhysics=(Button)findViewById(R.id.physicsbutton);
		btnChemistry=(Button)findViewById(R.id.chemistrybutton);
		btnMaths=(Button)findViewById(R.id.mathsbutton);
		btnBiology = (Button)findViewById(R.id.biologybutton);
		btnGlossary = (Button)findViewById(R.id.glossarybutton);
		btnQuiz = (Button)findViewById(R.id.quizbutton);
		btnFacts = (Button)findViewById(R.id.factsbutton);
		women= (Button)findViewById(R.id.women);
		scqa=(Button)findViewById(R.id.scqa);
		scplant=(Button)findViewById(R.id.scplant);
		scanimal=(Button)findViewById(R.id.scanimal);
		imgAbout=(ImageView)findViewById(R.id.imgAbout);
		imgShare=(ImageView)findViewById(R.id.imgShare);
		
	
	// Every content button below follows this pattern: show the ad if it is ready, or else
	// navigate directly. Then install an onAdClosed listener that repeats the same navigation.
	btnPhysics.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {	


	
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
// The key sent here must match the one in onAdClosed below, so both paths open the same list.
inten.putExtra("scientist_category", "physics");
startActivity(inten);

			}

			// setAdListener replaces whatever listener an earlier click installed, so closing the
			// ad opens the destination of the most recent click. For example, tapping Physics
			// while the ad is loaded shows it, and closing it opens KScientistsList with
			// scientist_category physics. If the ad was not loaded, the listener is still
			// installed, and the list has already opened directly.
			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
 inten.putExtra("scientist_category", "physics");
 startActivity(inten);
					
			    }
			});
	

		
	}
	});
	// Same gate as physics, with key chemistry on both paths.
	btnChemistry.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
			inten.putExtra("scientist_category", "chemistry");
			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
		 inten.putExtra("scientist_category", "chemistry");
		 startActivity(inten);
				
			    }
			});
			
			
			
			
			
			
	}
	});
	
	// Same gate, with key maths on both paths.
	btnMaths.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
			inten.putExtra("scientist_category", "maths");
			startActivity(inten);
			
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
				inten.putExtra("scientist_category", "maths");
				startActivity(inten);
					
			    }
			});
		
		
	}
	});
	
	// The general button's key is generalinventions, not general, on both paths.
	btnGeneral.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
			inten.putExtra("scientist_category", "generalinventions");
			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
				inten.putExtra("scientist_category", "generalinventions");
				startActivity(inten);
					
			    }
			});
		
			
			
			
	}
	});
	// Same gate, with key biology on both paths.
	btnBiology.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
			inten.putExtra("scientist_category", "biology");
			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
				inten.putExtra("scientist_category", "biology");
				startActivity(inten);
					
			    }
			});
	
			
			
			
			
	}
	});
	// Same gate, with key womenscientists on both paths.
	women.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
			inten.putExtra("scientist_category", "womenscientists");
			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,KScientistsList.class);
				inten.putExtra("scientist_category", "womenscientists");
				startActivity(inten);
					
			    }
			});
	
		
	}
	});
	
	// Plant, animal, Q&A, glossary, facts and quiz all use the same gate but start their own
	// activity without any extra.
	scplant.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,PlantsList.class);

			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,PlantsList.class);

				startActivity(inten);
					
			    }
			});
	
				
			
	}
	});
	
	scanimal.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,AnimalsList.class);

			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,AnimalsList.class);

				startActivity(inten);
					
			    }
			});
	}
	});
	
	
	scqa.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,QAList.class);

			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,QAList.class);

				startActivity(inten);
					
			    }
			});
	
			
			
	}
	});
	btnGlossary.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,GlossaryList.class);

			startActivity(inten);
			}
			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,GlossaryList.class);

				startActivity(inten);
					
			    }
			});
	
			
			
			
	}
	});
	
	btnFacts.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,FactsList.class);

			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,FactsList.class);

				startActivity(inten);
					
			    }
			});

	
	}
	});
	
	btnQuiz.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			if (mInterstitial.isLoaded()) {

			    mInterstitial.show();

			}else{

			
			Intent     inten =new Intent(KScientistsCategory.this,QuizHome.class);

			startActivity(inten);
			}

			mInterstitial.setAdListener(new AdListener() {
			    public void onAdClosed() {
			    	Intent     inten =new Intent(KScientistsCategory.this,QuizHome.class);

				startActivity(inten);
					
			    }
			});
	}
	});
	// About opens directly with no interstitial gate.
	imgAbout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
					
			Intent i =new Intent(KScientistsCategory.this,KAboutApp.class);
			startActivity(i);	
				
			
	}	
	});

	 // Built from the running package name, so the store link always points at the installed
	 // package.
	 marketLink = 
		        "https://play.google.com/store/apps/details?id=" + getPackageName(); 	
	  
	 // Sends a fixed line plus the store link as plain text; createChooser lets the user pick the
	 // app each time instead of a default.
	 imgShare.setOnClickListener(new View.OnClickListener() {
		 
		 
		@Override
		public void onClick(View view) {
			
			 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		        sharingIntent.setType("text/plain");
		        String shareBody = "Know a Scientist App on Google Play \n"+marketLink;
		        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Know a Scientist");
		        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		        startActivity(Intent.createChooser(sharingIntent, "Share via"));			
			
		}
	});
		
	}
	
	
	/**
	 * Overrides the default back handling so that leaving this screen needs confirmation; No
	 * passes a null listener, which only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
	    new AlertDialog.Builder(this)
	        .setIcon(R.drawable.success)
	        .setTitle("Closing Application")
	        .setMessage("Are you sure you want to close the application?")
	        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                //Stop the activity
	                finish();    
	            }

	        })
	        .setNegativeButton("No", null)
	        .show();
	}
	

}
