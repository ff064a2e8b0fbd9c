package com.cyrizo.haditsarbain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrizo.slidingmenu.model.HadisModel;
import com.cyrizo.slidingmenu.model.QuizModel;
import com.cyrizo.slidingmenu.model.SelectHadis;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a prebuilt SQLite file shipped in assets and copies it into the app's database folder on
 * first use. onCreate and onUpgrade are empty because the schema comes from that file.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String Database_Name = "db_hadis.sqlite";
	private static final int Database_version = 2;
	private SQLiteDatabase sqliteDBInstance = null;
	private String LOG = "DB IOE";

	private Context mCtx = null;

	public DBHelper(Context context) {
		super(context, Database_Name, null, 1);
		mCtx = context;
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}

	/** Closes the handle that openDB opened as well as the helper's own. */
	@Override
	public synchronized void close() {
		if (sqliteDBInstance != null) {
			sqliteDBInstance.close();
			sqliteDBInstance = null;
		}
		super.close();
	}

	/**
	 * Call this before updateKhatam, which uses sqliteDBInstance and has no handle until now. The
	 * handle is opened once per helper.
	 */
	public void openDB() throws SQLException {

		try {
			createDataBase();
		} catch (IOException e1) {
			
			e1.printStackTrace();
		}

		String myPath = mCtx.getDatabasePath(Database_Name).getPath();
		try {
			if (sqliteDBInstance == null) {
				sqliteDBInstance = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
		
				
			}
		} catch (Exception e) {
			
			// If the read-write open throws, the database is opened read-only instead.
			sqliteDBInstance = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
			e.printStackTrace();
		}
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// This creates the databases folder and an empty file so FileOutputStream can write to
			// the path. Closing it first lets copyDataBase overwrite that file.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// A copy failure is thrown as an Error, so the IOException catch in openDB never
				// sees it.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * The file counts as present only if it opens read-write. Any SQLiteException is treated as no
	 * database.
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;
		try {
			String myPath = mCtx.getDatabasePath(Database_Name).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = mCtx.getAssets().open(Database_Name);
		// Path to the just created empty db
		String outFileName = mCtx.getDatabasePath(Database_Name).getPath();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		
	}

	
	public List<HadisModel> getFavList() {
	String selectQuery = "SELECT * FROM tb_list ";
	SQLiteDatabase db = this.getWritableDatabase();

	Cursor cursor = db.rawQuery(selectQuery, null);
	List<HadisModel> FavList = new ArrayList<HadisModel>();
	// looping through all rows and adding to list
	if (cursor.moveToFirst()) {
	  do {
	   HadisModel list = new HadisModel();
	   // Columns are read by position: 0 is id, 1 is name. This relies on tb_list's column order.
	   list.setId(cursor.getString(0));
	   list.setNama_hadi(cursor.getString(1));
	   FavList.add(list);
	  } while (cursor.moveToNext());
	 }
	 cursor.close();
	 return FavList;
	}
	
	// Select untuk list Khatam
	public List<HadisModel> getKhatamList() {
		// Yields one tb_list row per tb_hadis row with status 'true'. A hadith with several marked
		// rows appears more than once.
		String selectQuery = "SELECT a.* FROM tb_list a join tb_hadis b on a.id=id_hadis where b.status='true'";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		List<HadisModel> FavList = new ArrayList<HadisModel>();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
		  do {
		   HadisModel list = new HadisModel();
		   list.setId(cursor.getString(0));
		   list.setNama_hadi(cursor.getString(1));
		   FavList.add(list);
		  } while (cursor.moveToNext());
		 }
		 cursor.close();
		 return FavList;
		}
	
	// Select untuk hadis terpilih
	public List<SelectHadis> getSelectList(String id) {
		String selectQuery = "select * from tb_hadis where id_hadis=?";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
		List<SelectHadis> Favlist = new ArrayList<SelectHadis>();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
		  do {
			  SelectHadis list = new  SelectHadis();
		   // Columns 0 to 6 are read by position in tb_hadis column order. status is the seventh
		   // column.
		   list.setId(cursor.getString(0));
		   list.setArabic(cursor.getString(1));
		   list.setIndonesia(cursor.getString(2));
		   list.setEnglish(cursor.getString(3));
		   list.setSharh_indo(cursor.getString(4));
		   list.setSharh_eng(cursor.getString(5));
		   list.setStatus(cursor.getString(6));
		   Favlist.add(list);
		  } while (cursor.moveToNext());
		 }
		 cursor.close();
		 return Favlist;
		}
	
	  /**
	   * For example, ("status", "true", "3") sets status='true' on every row with id_hadis 3.
	   */
	  public void updateKhatam(String column, String data,String id) {
		    	 ContentValues args=new ContentValues();
		    	 args.put(column, data);
		        sqliteDBInstance.update("tb_hadis", args,"id_hadis=?" , new String[]{String.valueOf(id)});
		    }
	  
	  public List<QuizModel> getAllQuiz() {
		// Returns up to 10 rows in a new random order on each call, or fewer if the table is
		// smaller.
		String selectQuery = "SELECT * FROM tb_quiz ORDER BY RANDOM()LIMIT 10";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		List<QuizModel> Favlist = new ArrayList<QuizModel>();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
		  do {
			  QuizModel list = new  QuizModel();
		   list.setId(cursor.getString(0));
		   list.setSoal(cursor.getString(1));
		   list.setJawaban_a(cursor.getString(2));
		   list.setJawaban_b(cursor.getString(3));
		   list.setJawaban_c(cursor.getString(4));
		   list.setJawaban_d(cursor.getString(5));
		   list.setJawaban_benar(cursor.getInt(6));
		   Favlist.add(list);
		  } while (cursor.moveToNext());
		 }
		 cursor.close();
		 return Favlist;
		}
	  
}
