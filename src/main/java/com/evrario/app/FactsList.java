/*
 * Shows a scrolling list of fact texts read from the bundled database and, once they have loaded,
 * a popup with one fact picked at random from a built-in list. onCreate creates and opens the
 * database through KDBHelper and fills that built-in list, then starts getDataTask. Its background
 * step fills the static id and factTexts arrays, and its onPostExecute attaches the static
 * ListAdapter, closes the database and shows the popup. Because the adapter reads factTexts
 * directly, it is set on the list only after that fill. Back press and task cancellation between
 * them close the database whether or not the read has finished.
 */
package com.evrario.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class FactsList extends Activity {

	/**
	 * Rows returned by getAllFactsData; each row is a list whose element 0 is the numeric id and
	 * element 1 the fact text.
	 */
	ArrayList<ArrayList<Object>> data;

	/**
	 * Static so the static ListAdapter can read id and factTexts; both arrays are filled by
	 * getDataFromDatabase before the adapter is attached.
	 */
	static KDBHelper dbhelper;

	/**
	 * Ids parsed from column 0, kept parallel to factTexts by index; the adapter reads only
	 * factTexts.
	 */
	static int[] id;

	static String[] factTexts;

	ListView listItems;

	ListAdapter la;

	getDataTask dataTask;

	ProgressBar prgLoading;

	String RecipeNameKeyword = "";

	ImageView btnBack;

	TextView txtTitleApp;

	String category = "";
	/**
	 * Facts for the popup, filled in onCreate before the task starts, so onPostExecute always has
	 * entries to pick from.
	 */
	ArrayList als = new ArrayList();
	Random rand = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facts_list);

		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest ar = new AdRequest.Builder().build();
		av.loadAd(ar);

		// Assigned to the static field, so each new FactsList replaces the helper that the adapter
		// and task reach.
		dbhelper = new KDBHelper(this);

		// Built now but set on the ListView only in onPostExecute, after factTexts exists.
		la = new ListAdapter(this);

		listItems = (ListView) findViewById(R.id.listRecipes);

		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		btnBack = (ImageView) findViewById(R.id.imgBack);

		als.add("Sun is 333000 times as larger than earth");
		als.add("Sun is 333000 times as larger than earth");
		als.add("Oceans occupy nearly 71 percent of the surface of the earth");
		als.add("10 percent of all human beings ever born are alive at this very moment");
		
		als.add("female black widow spiders eat their males after mating");
		als.add("An electric eel can produce a shock of upto 650 volts");
		als.add("Without its lining of mucus, your stomach would digest itself");
		als.add("more germs are transferred shaking hands than kissing");
		als.add("The Alaskan Malamute can withstand temperatures as low as 70 degrees below zero.");
		als.add("The elephant is the only animal with 4 knees");
		als.add("When cats are happy, they squeeze their eyes shut");
		als.add("No two zebras have stripes that are exactly alike");
		als.add("A rat can last langer without water than a camel can");
		als.add("Tongue of a chameleon is twice the length of its body");
		als.add("Fishes cannot live in the Dead sea because the water has too much salt in it");
		als.add("The slowest fish is the Sea Horse");
		als.add("The smallest bird in the world is the Hummingbird");
		als.add("Penguins are attracted to the smell of rotting eggs");
		als.add("Houseflies taste with their feet");
		als.add("Sea stars do not have eyes");
		als.add("Cats sleep an average of fifteen hours a day");
		als.add("There are about 20000 species of butterflies world wide");
		als.add("The largest eggs in the world are laid by a shark");
		als.add("Tongue of a Crocodile is attached to the roof of its mouth");
		als.add("A starfish can turn its stomach inside out");
		als.add("Tigers have striped skin, not just striped fur");
		als.add("The common goldfish is the only animal that can see both infra-red and ultra-violet light");
		als.add("A mosquito has 47 teeth");
		als.add("Lobsters have blue blood");
		als.add("Greyhounds can run as fast as 45 mph");
		als.add("A typical dog has the same brain aptitude level as a toddler");
		als.add("Infants generally require about 16 hours of sleep per day");
		als.add("The earth is not actually round in shape");
		als.add("Newborn mice that have not yet grown fur are called pinkies");
		als.add("A rat kangaroo and a kangaroo rat are two different animals");
		als.add("A breed of dog called tosa is banned in many countries");
		als.add("Boomerangs were invented by Australian Aboriginals");
		als.add("The Australian pelican has the worlds longest bill");
		als.add("Among land creatures, ostriches have the largest eyes");
		als.add("Some kangaroos can jump 8 metres in a single leap");
		als.add("One ostrich egg is about as big as 24 chicken eggs");
		als.add("In many european countries, eggs are used to tell fortunes");
		als.add("Crocodiles cannot chew");
		als.add("The microbes in your body outnumber your own cells by ten to one");
		als.add("Your ears produce sounds of their own that are normally inaudible to the brain");
		als.add("A spacesuit weighs approximately 127 kg");
		als.add("The location of the South Pole moves about 10 metres every year");
		als.add("Apples are scientifically categorized in the same family as roses");
		als.add("Both black and white rhinoceroses are actually grey");
		als.add("The lips of a hippopotamus are about 2 feet wide");
		als.add("The bumblebee bat weighs less than a penny");
		als.add("382 kg of rocks were brought back from moon during the Apollo missions");
		als.add("A sloth can take two weeks to digest its food");
		als.add("Skunks can accurately spray the fluid as far as ten feet");
		als.add("On a average, gorillas sleep as much as fourteen hours per day");
		als.add("Dalmatian puppies are born without spots on their fur");
		als.add("Prairie dogs are not dogs.They are Squirrels");
		als.add("Dogs have more muscles in their ears than humans do in theirs");
		als.add("Vanilla is a flavoring derived from a type of orchids");
		als.add("It takes 10 pounds of milk to make 1 pound of cheese");
		als.add("Humans have the longest childhood of all primates");
		als.add("The smallest bone in the human body is shorter than a grain of rice");
		als.add("A person is born with about two to four million sweat glands");
		als.add("Cats were seen as deities in ancient Egypt");
		als.add("The tiger is the largest member of the Cat family");
		
		try {
			// createDataBase must succeed before openDataBase; an IOException becomes an Error, so
			// onCreate ends there.
			dbhelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {

			dbhelper.openDataBase();

		}catch(SQLException sqle){

			throw sqle;

		}
		// Reads the facts from the database
		dataTask = new getDataTask();
		// doInBackground runs off the main thread, and onPostExecute or onCancelled later runs
		// back on the main thread.
		dataTask.execute();

		listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	public void getDataFromDatabase(){
		data = dbhelper.getAllFactsData();

		// Both arrays are sized to the row count; an empty result gives zero-length arrays, so the
		// list shows no rows but the popup still appears.
		id = new int[data.size()];
		factTexts = new String[data.size()];

		for (int i = 0; i < data.size(); i++) {
			ArrayList<Object> row = data.get(i);
			// parseInt throws NumberFormatException when column 0 is not an integer string, which
			// would fail the background task.
			id[i] = Integer.parseInt(row.get(0).toString());
			factTexts[i] = row.get(1).toString();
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
		if (!dataTask.cancel(false)) {
			dbhelper.close();
		}
		// finish is called after super.onBackPressed and after the database has been handed off
		// for closing.
		finish();
	}

	/**
	 * getCount reads the static factTexts directly. The adapter must not be set on a ListView
	 * before factTexts is assigned, or factTexts.length throws NullPointerException.
	 */
	static class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context ctx;

		public ListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.ctx = context;
		}

		public int getCount() {
			// Row count equals the number of facts read; getItem and getItemId just return the
			// position.
			return factTexts.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.rowfacts, null);
				holder = new ViewHolder();
				holder.txtFact = (TextView) convertView.findViewById(R.id.txtReadyIn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows alternate colour by position: 0 is green, 1 red, 2 green again. The fact text
			// is put inside HTML, so any markup in it is interpreted by Html.fromHtml.
			if(position%2 == 0)
				holder.txtFact.setText(Html.fromHtml("<font color='#156F30'>"+factTexts[position]+"</font>"));
			else
				holder.txtFact.setText(Html.fromHtml("<font color='red'>"+factTexts[position]+"</font>"));
			return convertView;

		}

		static class ViewHolder {
			TextView txtFact;
		}
	}

	public class getDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			getDataFromDatabase();
			return null;
		}

		/** Runs instead of onPostExecute after back is pressed, so no dialog shows. */
		@Override
		protected void onCancelled() {
			dbhelper.close();
		}

		protected void onPostExecute(Void result) {
			// The progress bar is swapped for the list only now, when factTexts is ready.
			prgLoading.setVisibility(View.GONE);
			listItems.setVisibility(View.VISIBLE);
			listItems.setAdapter(la);

			// Closing here is possible because every row has already been copied into id and
			// factTexts.
			dbhelper.close();
			
			// Pick a random fact index between min and max.
	        int min = 1;
	        // With the 65 entries added in onCreate, max is 64, so nextInt(64) gives 0 to 63 and
	        // adding min gives 1 to 64; index 0 is never picked. With fewer than two entries the
	        // bound would be 0 or less and nextInt would throw IllegalArgumentException.
	        int max = als.size() - 1;
	        
	        int randomNum = rand.nextInt((max - min) + 1) + min;
	        
			// The dialog is tied to the activity through FactsList.this and is drawn untitled on a
			// transparent background, so only the dialog layout shows.
			final Dialog dialog = new Dialog(FactsList.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setCancelable(true);

			dialog.setContentView(R.layout.dialog);
			TextView additionalinfo = (TextView) dialog.findViewById(R.id.additionalinfo);
			// The chosen fact goes into the dialog layout's additionalinfo view.
			additionalinfo.setText(als.get(randomNum).toString());
			
			ImageView close = (ImageView) dialog.findViewById(R.id.close);

			dialog.show();

			// The close image dismisses the dialog; because it is cancelable, the back key also
			// dismisses it.
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}
}
