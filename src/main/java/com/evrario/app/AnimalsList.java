package com.evrario.app;

import java.util.ArrayList;

/**
 * Lists the animals from the database.
 */
public class AnimalsList extends DataList {

	@Override
	ArrayList<ArrayList<Object>> getDataFromDatabase() {
		return dbhelper.getAllAnimals();
	}
}
