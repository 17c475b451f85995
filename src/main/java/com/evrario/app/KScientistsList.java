/*
 * Fills the DataList screen with the scientists of one category. The category key picks both the
 * screen title and the query, and a tapped row's id goes on to KScientistDetail.
 */
package com.evrario.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the scientists of the category named by the "scientist_category" extra. A tap opens
 * KScientistDetail with the scientist's id and the category's title.
 */
public class KScientistsList extends DataList {

	static final String[] CATEGORY_KEYS = { "physics", "chemistry", "maths", "biology",
			"generalinventions", "womenscientists" };

	static final String[] CATEGORY_TITLES = { "Physics", "Chemistry", "Maths", "Biology",
			"General Inventions", "Women Scientists" };

	String scientistCategory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		scientistCategory = getIntent().getStringExtra("scientist_category");
		// Keys and titles share positions, so "maths" at index 2 gives "Maths". A missing or
		// unknown extra makes indexOf return -1, and the array access then throws.
		setTitle(CATEGORY_TITLES[Arrays.asList(CATEGORY_KEYS).indexOf(scientistCategory)]);

		// The title and category must be set before super.onCreate, which copies getTitle() into
		// the header and starts the background task that reads scientistCategory.
		super.onCreate(savedInstanceState);

		listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Intent i = new Intent(KScientistsList.this, KScientistDetail.class);
				// Column 0 of each row is the id, which KDBHelper returns as a string, so it is
				// parsed back to an int.
				i.putExtra("id_for_detail", Integer.parseInt(data.get(position).get(0).toString()));
				i.putExtra("category", getTitle().toString());
				startActivity(i);
			}
		});
	}

	@Override
	ArrayList<ArrayList<Object>> getDataFromDatabase() {
		return dbhelper.getScientists(scientistCategory);
	}
}
