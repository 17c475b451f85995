/*
 * Shows one record's detail (name, preview image, invention, period and an HTML summary) for the
 * id passed in the starting intent, and lets the user enlarge or shrink those four text views.
 * onCreate opens the database and starts getDetailTask, which reads the row in the background into
 * the string fields; its onPostExecute fills the views through showDetail and then closes the
 * database. When the category is "General Inventions" and the row names an image, showDetail also
 * pops up that drawable through loadPhoto. Back press either cancels the read, leaving the close
 * to onCancelled, or closes the database itself.
 */
package com.evrario.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class KScientistDetail extends Activity {

	ScrollView sclDetail;

	TextView txtName, txtInvention, txtPeriod, txtSummary,
			txtDirections, txtServes, txtIngredients;

	String category;

	KDBHelper dbhelper;

	getDetailTask detailTask;

	/**
	 * Record id from the intent; 0 when the "id_for_detail" extra is absent.
	 */
	int id;

	String Name;

	String Preview;

	String Invention;

	String Period;

	String Summary;

	String Ingredients;

	String Directions;

	String Serves;

	ImageView imgPreviewDetail;

	ProgressBar prgLoading;

	ImageView btnBack;

	ArrayList<Object> data;

	ImageView aplus;

	ImageView aminus;

	/**
	 * Scratch value shared by the resize buttons, recomputed before each setTextSize, so no size
	 * carries over between views.
	 */
	float textSize = 0.0f;
	
	/**
	 * Pixel sizes from the layout, captured in onCreate; aminus never shrinks a view below its own
	 * value.
	 */
	float namesize = 0.0f;
	float inventionsize = 0.0f;
	float periodsize = 0.0f;
	float summarysize = 0.0f;
	
	String inventionimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scientist_detail);

		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest ar = new AdRequest.Builder().build();
		av.loadAd(ar);

		Intent i_get = getIntent();

		id = i_get.getIntExtra("id_for_detail", 0);

		// Must be present: showDetail calls trim on it, so a null category would throw.
		category = i_get.getStringExtra("category");

		dbhelper = new KDBHelper(this);

		txtName = (TextView) findViewById(R.id.txtRecipeName);
		txtInvention = (TextView) findViewById(R.id.txtPrepTime);
		txtPeriod = (TextView) findViewById(R.id.txtCookTime);
		txtSummary = (TextView) findViewById(R.id.txtSummary);

		imgPreviewDetail = (ImageView) findViewById(R.id.imgPreviewDetail);

		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);

		sclDetail = (ScrollView) findViewById(R.id.sclDetail);

		btnBack = (ImageView) findViewById(R.id.imgBack);

		aplus = (ImageView) findViewById(R.id.aplus);
		aminus = (ImageView) findViewById(R.id.aminus);
		// Initial text sizes, used as the lower limit when shrinking
		namesize = txtName.getTextSize();
		inventionsize = txtInvention.getTextSize();
		periodsize = txtPeriod.getTextSize();
		summarysize = txtSummary.getTextSize();
		try {

			dbhelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}

		detailTask = new getDetailTask();
		// The read starts only after openDataBase succeeded; an SQLException there is rethrown and
		// ends onCreate.
		detailTask.execute();

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
				

			}
		});

		aplus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only views holding non-blank text are resized. getTextSize returns pixels, so
				// setting with COMPLEX_UNIT_PX keeps the same unit and each tap adds exactly 1 px.
				if (txtName.getText().toString().trim().length() > 0) {
					// The cap is checked before adding, so a view at 49.5 px still grows to 50.5
					// px, and one at 50 px stays there.
					if (txtName.getTextSize() < 50f) {
						textSize = (txtName.getTextSize() + 1);
						txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}

				}
				if (txtInvention.getText().toString().trim().length() > 0) {
					if (txtInvention.getTextSize() < 50f) {
						textSize = (txtInvention.getTextSize() + 1);
						txtInvention.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}
				}

				if (txtPeriod.getText().toString().trim().length() > 0) {
					if (txtPeriod.getTextSize() < 50f) {
						textSize = (txtPeriod.getTextSize() + 1);
						txtPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}
				}
				if (txtSummary.getText().toString().trim().length() > 0) {
					if (txtSummary.getTextSize() < 50f) {
						textSize = (txtSummary.getTextSize() + 1);
						txtSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}
				}

			}
		});

		aminus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Each tap takes 1 px off while the size is above the baseline: a 42 px baseline
				// raised to 45 px returns to 42 px after three taps.
				if (txtName.getText().toString().trim().length() > 0) {
					
						if(txtName.getTextSize() > namesize)
						{
							textSize = (txtName.getTextSize() - 1);
							txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
						}
					
					
				}
				if (txtInvention.getText().toString().trim().length() > 0) {
					if(txtInvention.getTextSize() > inventionsize)
					{
						textSize = (txtInvention.getTextSize() - 1);
						txtInvention.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}
				}

				if (txtPeriod.getText().toString().trim().length() > 0) {
					if(txtPeriod.getTextSize() > periodsize)
					{
						textSize = (txtPeriod.getTextSize() - 1);
						txtPeriod.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}
					
				}
				if (txtSummary.getText().toString().trim().length() > 0) {
					if(txtSummary.getTextSize() > summarysize)
					{
						textSize = (txtSummary.getTextSize() - 1);
						txtSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
					}

				}
				

			}
		});
	}

	/**
	 * Runs on the background thread. Column order is 0 name, 1 preview drawable name, 2 Invention,
	 * 3 Summary, 4 Period and 5 invention image. Note that Summary comes before Period.
	 */
	public void getDetailFromDatabase() {

		// getDetail returns one row for id; the fields are written here on the background thread
		// and read in showDetail only after the task completes.
		ArrayList<Object> row = dbhelper.getDetail(id);

		Name = row.get(0).toString();
		Preview = row.get(1).toString();
		Invention = row.get(2).toString();
		Summary = row.get(3).toString();
		Period = row.get(4).toString();
		inventionimage = row.get(5).toString();
		

	}

	public void showDetail() {

		txtName.setText(Name);

		// getIdentifier looks up the drawable by the name stored in the row and returns 0 when no
		// drawable has that name.
		int imagePreview = getResources().getIdentifier(Preview, "drawable",
				getPackageName());
		imgPreviewDetail.setImageResource(imagePreview);

		txtInvention.setText("Invention : " + Invention);
		txtPeriod.setText("Period : " + Period);

		// The summary is stored as HTML and rendered with its markup.
		txtSummary.setText(Html.fromHtml(Summary));
		
		// The image popup needs all of: the category matching "General Inventions" ignoring case
		// and surrounding spaces, a non-null image name, a non-blank name, and a name other than
		// "noimage" in any case.
		if(category.trim().equalsIgnoreCase("General Inventions"))
		{
			if(inventionimage != null)
			{
				if(inventionimage.trim().length() > 0)
				{
					if(!inventionimage.trim().equalsIgnoreCase("noimage"))
					{
						loadPhoto(inventionimage);
					}
				}
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A task that is still reading closes the database itself once it is cancelled.
		if (!detailTask.cancel(false)) {
			dbhelper.close();
		}
		finish();
	}

	private void loadPhoto(String imageName) {

		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, since the dialog takes the view through setView.
		View layout = inflater.inflate(R.layout.imagepopuplout, null, false);
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);

		// Same name-to-drawable lookup as the preview, so the image must be shipped as a drawable
		// of that name.
		int imagePreview = getResources().getIdentifier(imageName, "drawable",getPackageName());
		image.setImageResource(imagePreview);

		imageDialog.setView(layout);
		imageDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int which) {
						dialog.dismiss();
					}
				});

		imageDialog.create();
		imageDialog.show();
	}

	public class getDetailTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			getDetailFromDatabase();
			return null;
		}

		/** Runs instead of onPostExecute after back is pressed, so no detail or popup shows. */
		@Override
		protected void onCancelled() {
			dbhelper.close();
		}

		protected void onPostExecute(Void result) {
			prgLoading.setVisibility(View.GONE);
			sclDetail.setVisibility(View.VISIBLE);
			// Fields are already filled, so the views are set first and the database is closed
			// after.
			showDetail();
			dbhelper.close();
		}
	}
}
