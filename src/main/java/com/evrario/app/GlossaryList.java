package com.evrario.app;

import java.util.ArrayList;

/**
 * Lists the science terms and their meanings from the database.
 */
public class GlossaryList extends DataList {

	@Override
	ArrayList<ArrayList<Object>> getDataFromDatabase() {
		return dbhelper.getAllGlossary();
	}
}
