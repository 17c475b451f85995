package com.evrario.app;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database. It is made on first use from the SQL script in the assets, one statement a
 * line, and then opened read-only by each screen that needs it.
 */
public class KDBHelper {

	private static final String DB_NAME = "scientists.db";

	private static final String DB_SCRIPT = "scientists.sql";

	private final Context myContext;

	private SQLiteDatabase myDataBase;

	public KDBHelper(Context context) {
		this.myContext = context;
	}

	/**
	 * Makes the database from the script unless it exists already. A script that fails leaves no
	 * database behind.
	 */
	public void createDataBase() throws IOException {
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		SQLiteDatabase db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		boolean made = false;
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					myContext.getAssets().open(DB_SCRIPT), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0 && !line.startsWith("--")) {
					db.execSQL(line);
				}
			}
			reader.close();
			db.setTransactionSuccessful();
			made = true;
		} finally {
			db.endTransaction();
			db.close();
			if (!made) {
				myContext.deleteDatabase(DB_NAME);
			}
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
	}

	/** Each row of the query, its columns as strings. */
	private ArrayList<ArrayList<Object>> getRows(String sql, String... args) {
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		Cursor cursor = myDataBase.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			ArrayList<Object> row = new ArrayList<Object>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				row.add(cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/** Rows of [id, fact]. */
	public ArrayList<ArrayList<Object>> getAllFactsData() {
		return getRows("SELECT id, fact FROM facts ORDER BY id");
	}

	/** Rows of [id, name, invention] for one category key, such as "physics". */
	public ArrayList<ArrayList<Object>> getScientists(String category) {
		return getRows("SELECT id, name, invention FROM scientists WHERE category = ? ORDER BY name",
				category);
	}

	/** One scientist as [name, picture, invention, summary, period, invention picture]. */
	public ArrayList<Object> getDetail(int id) {
		return getRows("SELECT name, picture, invention, summary, period, inventionimage"
				+ " FROM scientists WHERE id = ?", String.valueOf(id)).get(0);
	}

	/** Rows of [id, name, description]. */
	public ArrayList<ArrayList<Object>> getAllPlants() {
		return getRows("SELECT id, name, description FROM plants ORDER BY name");
	}

	/** Rows of [id, name, description]. */
	public ArrayList<ArrayList<Object>> getAllAnimals() {
		return getRows("SELECT id, name, description FROM animals ORDER BY name");
	}

	/** Rows of [id, question, answer]. */
	public ArrayList<ArrayList<Object>> getAllQA() {
		return getRows("SELECT id, question, answer FROM qa ORDER BY id");
	}

	/** Rows of [id, term, meaning]. */
	public ArrayList<ArrayList<Object>> getAllGlossary() {
		return getRows("SELECT id, term, meaning FROM glossary ORDER BY term");
	}

	public List<QuizData> getAllQuizGeneral() {
		return getQuiz("general");
	}

	public List<QuizData> getAllQuizInventions() {
		return getQuiz("inventions");
	}

	private List<QuizData> getQuiz(String type) {
		List<QuizData> quiz = new ArrayList<QuizData>();
		for (ArrayList<Object> row : getRows("SELECT question, answer1, answer2, answer3, answer4,"
				+ " correctanswer FROM quiz WHERE type = ?", type)) {
			quiz.add(new QuizData((String) row.get(0), (String) row.get(1), (String) row.get(2),
					(String) row.get(3), (String) row.get(4), (String) row.get(5)));
		}
		return quiz;
	}
}
