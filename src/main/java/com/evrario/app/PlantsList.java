package com.evrario.app;

import java.util.ArrayList;

/**
 * Lists the plants from the database.
 */
public class PlantsList extends DataList {

	@Override
	ArrayList<ArrayList<Object>> getDataFromDatabase() {
		return dbhelper.getAllPlants();
	}
}
