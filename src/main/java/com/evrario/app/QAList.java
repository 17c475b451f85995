package com.evrario.app;

import java.util.ArrayList;

/**
 * Lists the science questions and their answers from the database.
 */
public class QAList extends DataList {

	@Override
	ArrayList<ArrayList<Object>> getDataFromDatabase() {
		return dbhelper.getAllQA();
	}
}
