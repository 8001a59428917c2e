package de.brilevel.uwandroid;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper that copies a prebuilt database from raw resources into the app's database directory on
 * first run, then reads from that copy.
 */
public class DatabaseManager extends SQLiteOpenHelper {
	private SQLiteDatabase db;

	private DatabaseManager dbManager;
	private final Context context;

	private static final String TAG = "codivo";

	/**
	 * This name is also the copy target. Changing it makes checkDataBase miss the existing copy,
	 * so the file is copied again.
	 */
	private static final String DB_NAME = "data_v17.sqlite";
	private final String DB_PATH;

	private static final Integer DB_VERSION = 1;

	// constructor
	public DatabaseManager(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Log.v(TAG, "DatabaseManager");
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Left empty because the schema comes with the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v(TAG, "DatabaseManager::onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
			Log.v(TAG, "DatabaseManager::createDataBase() - do nothing - database already exist");
		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.

			Log.v(TAG, "DatabaseManager::createDataBase() - not there, prepare copy");

			// Opening and closing through the helper creates the databases directory and a file
			// there, so the FileOutputStream below has somewhere to write.
			this.getReadableDatabase().close();

			try {
				Log.v(TAG, "DatabaseManager::createDataBase() - call 2 copyDataBase()");
				copyDataBase();
			} catch (IOException e) {
				Log.v(TAG, "DatabaseManager::createDataBase() - call 2 copyDataBase() failed with " + e.toString());
				// The IOException becomes an Error, so callers catching IOException will not see
				// it.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		Log.v(TAG, "DatabaseManager::checkDataBase()");
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			Log.v(TAG, "DatabaseManager::checkDataBase() - try to open " + myPath);
			// A missing or unreadable file throws SQLiteException, which counts as "does not
			// exist".
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database does't exist yet.
			Log.v(TAG, "DatabaseManager::checkDataBase() - database does't exist yet.");
		}

		if (checkDB != null) {
			Log.v(TAG, "DatabaseManager::checkDataBase() - close() ");
			checkDB.close();
		}

		return checkDB != null;
	}

	/**
	 * Copies the database from the raw resources to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open the empty db as the output stream
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		InputStream myInput;
		byte[] buffer = new byte[1024];
		int length;

		// Open the bundled db as the input stream
		myInput = context.getResources().openRawResource(R.raw.data_v3);

		// read returns -1 at end of stream; the loop also stops on a 0-byte read.
		do {
			length = myInput.read(buffer);
			if (length > 0) {
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}
		} while (length > 0);

		// Close the streams
		myInput.close();
		myOutput.flush();
		myOutput.close();

		getWritableDatabase().close();
	}

	// START: helper
	@Override
	public synchronized void close() {
		if (db != null) {
			db.close();
		}
		super.close();
	}

	public void createDataBaseOld() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.

			this.getReadableDatabase().close();

			try {
				copyDataBase();

			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	public void createNewDatabase() {

		// debug
		Log.v(TAG, "DatabaseManager::createNewDatabase");

		// source
		String from = "/assets/" + "data_v2.sqlite" + DB_NAME;

		// Target
		String to = "/data/data/de.brilevel.uwandroid/databases/" + DB_NAME;

		try {
			copyFile(from, to);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void copyFile(String from, String to) throws IOException {
		copyFile(new FileInputStream(from), new FileOutputStream(to));
	}

	/**
	 * Both streams are closed even when copying throws. The output is flushed before it is closed,
	 * and the input is closed even if closing the output fails.
	 */
	public static void copyFile(InputStream from, OutputStream to)
			throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = from.read(buffer)) > 0) {
				to.write(buffer, 0, length);
			}
		} finally {
			try {
				if (to != null) {
					try {
						to.flush();
					} finally {
						to.close();
					}
				}
			} finally {
				if (from != null) {
					from.close();
				}
			}
		}
	}

	// END: helper

	// open database in reading/writing mode
	public DatabaseManager open() {
		Log.v(TAG, "DatabaseManager open()");

		// Opens writable through a second helper instance kept in dbManager, not through this one.
		dbManager = new DatabaseManager(context);
		db = dbManager.getWritableDatabase();
		return this;
	}

	/**
	 * Opens the copied file read-only into db and returns this same object.
	 */
	public DatabaseManager openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);
		return this;
	}
}
