package de.brilevel.uwandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This helper ships a prebuilt SQLite file. Instead of running DDL, it copies the asset named
 * DB_NAME over the database file.
 */
public class UwDatabase extends SQLiteOpenHelper {

    /** LogCat-Tag **/
    private static final String TAG = "codivo";
    private static String DB_DIR = "/data/data/android.example/databases/";
    private static String DB_NAME = "data.sqlite"; // Database name
    private static String DB_PATH = DB_DIR + DB_NAME; // Path to the database
    private static String OLD_DB_PATH = DB_DIR+"old_"+DB_NAME; // Path to the OLD database
    private static final int DB_VERSION = 1; //  database version
    private final Context myContext;
    private boolean createDatabase = false;
    private boolean upgradeDatabase = false;

    /**
     * Constructor
     */
    public UwDatabase(Context context) {
        // Raising DB_VERSION makes onUpgrade fire, and the asset copy then replaces the stored
        // file.
        super(context, DB_NAME, null, DB_VERSION);
        Log.v(TAG, "UwDatabase");
        this.myContext = context;
        // DB_PATH and OLD_DB_PATH are static, so each new instance overwrites them with the paths
        // of its own context.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
        OLD_DB_PATH = myContext.getDatabasePath("old_" + DB_NAME).getAbsolutePath();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void initializeDataBase() {
        Log.v(TAG, "UwDatabase::initializeDataBase()");
        // Opening the database runs onCreate or onUpgrade. Those only set flags, so the copy below
        // happens after the helper has created the file.
        this.getWritableDatabase();
        if(createDatabase){
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is turned into an Error, which ends the app instead of leaving an
                // empty database.
                throw new Error("Error copying database");
            }
        }else{
            if(upgradeDatabase){
                try {
                    // keep a copy of the old database, then replace it
                    DatabaseManager.copyFile(DB_PATH, OLD_DB_PATH);
                    this.copyDataBase();

                    SQLiteDatabase.openDatabase(OLD_DB_PATH, null, SQLiteDatabase.OPEN_READWRITE).close();
                    SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE).close();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder,
     * from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * @throws IOException
     * */
    private void copyDataBase() throws IOException {

        Log.v(TAG, "UwDatabase::copyDataBase()");

        // The helper's handle is closed before the file under it is overwritten.
        this.close();

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(DB_PATH);

        // Transfer bytes from the inputfile to the outputfile
        DatabaseManager.copyFile(myInput, myOutput);

        // Reopen and close the copied database
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v(TAG, "UwDatabase::onCreate");
        // Only a flag is set here. The copy must wait until this open has finished.
        createDatabase = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "UwDatabase::onUpgrade");
        // This runs when the stored version is lower than DB_VERSION.
        upgradeDatabase = true;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
