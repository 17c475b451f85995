package com.evrario.app;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the screens that list rows of the database, loaded in the way of FactsList. Each row is
 * [id, title, text], and the screen's title is its label in the manifest.
 */
public abstract class DataList extends Activity {

	ArrayList<ArrayList<Object>> data;

	KDBHelper dbhelper;

	ListView listItems;

	ProgressBar prgLoading;

	ImageView btnBack;

	getDataTask dataTask;

	/** Reads this screen's rows. Runs on the background thread. */
	abstract ArrayList<ArrayList<Object>> getDataFromDatabase();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.data_list);

		((TextView) findViewById(R.id.txtTitleApp)).setText(getTitle());
		listItems = (ListView) findViewById(R.id.listRecipes);
		prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
		btnBack = (ImageView) findViewById(R.id.imgBack);

		dbhelper = new KDBHelper(this);

		try {
			dbhelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		dbhelper.openDataBase();
		dataTask = new getDataTask();
		dataTask.execute();

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A task that is still reading closes the database itself once it is cancelled.
		if (!dataTask.cancel(false)) {
			dbhelper.close();
		}
		finish();
	}

	class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.rowlist, null);
			}
			ArrayList<Object> row = data.get(position);
			((TextView) convertView.findViewById(R.id.txtName)).setText(row.get(1).toString());
			((TextView) convertView.findViewById(R.id.txtText)).setText(row.get(2).toString());
			return convertView;
		}
	}

	public class getDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			data = getDataFromDatabase();
			return null;
		}

		/** Runs instead of onPostExecute after back is pressed, so no list is set up. */
		@Override
		protected void onCancelled() {
			dbhelper.close();
		}

		protected void onPostExecute(Void result) {
			prgLoading.setVisibility(View.GONE);
			listItems.setVisibility(View.VISIBLE);
			listItems.setAdapter(new ListAdapter(DataList.this));
			dbhelper.close();
		}
	}
}
