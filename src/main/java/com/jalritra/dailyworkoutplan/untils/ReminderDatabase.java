/*
 * Gives access to a prebuilt SQLite file of reminders that ships in the app's assets. The first
 * getInstance call copies the asset into the database directory when no copy exists, or when the
 * stored db_version differs from version. It then opens the file through an SQLiteOpenHelper whose
 * create and upgrade hooks do nothing, since the schema comes from the file. getAllAlarms,
 * insertAlarm and deleteAlarm work on the Reminder table. Whether an alarm is on comes from the
 * "Alarm" preferences that AlarmManagerBroadcastReceiver writes.
 */
package com.jalritra.dailyworkoutplan.untils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ReminderDatabase {
    private String packageName = "";
    private Context context;
    private SQLiteDatabase database;
    private String databasePath;
    private String databaseDir;
    String databaseName;
    public int version;
    private SQLiteOpenHelper dbHelper;
    /**
     * Once set, later getInstance calls return this object and ignore the context and name they
     * pass.
     */
    private static ReminderDatabase instance;


    private ReminderDatabase(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
        this.packageName = this.context.getPackageName();
        this.databaseDir = context.getDatabasePath(databaseName).getParent();
        this.databasePath = context.getDatabasePath(databaseName).getPath();
        this.version = 1;
        // This must run before the helper opens the database, because opening creates an empty
        // file at the path, and the copy step would then see a database and skip.
        prepareDatabase(this.context, this.databaseName);
        dbHelper = new SQLiteOpenHelper(this.context, databaseName, null, version) {

            @Override
            public void onCreate(SQLiteDatabase db) {

            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        openDatabase();
    }

    // simple put sharedpref to check if need load new database
    private void prepareDatabase(Context context, String databaseName) {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (databaseExists(databaseName)) {
            // The default is 1, the same as version, so a database already present with no stored
            // version is kept.
            int dbVersion = defaultPreferences.getInt("db_version", 1);
            if (dbVersion != version) {
                // delete the old database so that the new one can be copied
                File existingDb = new File(databasePath);
                if (!existingDb.delete()) {
                    System.out.println("can not delete");
                }
            }
        }
        // Checked again because the branch above may have just deleted the file.
        if (!databaseExists(databaseName)) {
            copyFromAssets();
            SharedPreferences.Editor editor = defaultPreferences.edit();
            editor.putInt("db_version", version);
            editor.commit();
        }
    }

    private boolean databaseExists(String databaseName) {
        File file = context.getDatabasePath(databaseName);
        return file.exists();
    }

    public static ReminderDatabase getInstance(Context context, String databaseName) {
        if (instance == null)
            instance = new ReminderDatabase(context, databaseName);
        return instance;
    }

    /**
     * Streams the asset that has the database's name in 1024-byte chunks. Any exception is printed
     * and swallowed, so the caller cannot tell whether the file was written.
     */
    private void copyFromAssets() {

        try {
            InputStream inputStream = context.getAssets().open(this.databaseName);

            File f = new File(databaseDir);

            if (!f.exists()) {
                // mkdir creates only the last directory level, so the parent of databaseDir must
                // already exist.
                f.mkdir();
            }

            OutputStream outputStream = new FileOutputStream(databasePath);

            // Transfer bytes from inputFile to outputFile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            // Close the streams
            outputStream.close();
            inputStream.close();

            Toast.makeText(context, "Copy complete", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openDatabase() {
        this.database = dbHelper.getWritableDatabase();
    }

    public List<AlarmItem> getAllAlarms() {
        List<AlarmItem> alarms = new ArrayList<>();

        // Builds one AlarmItem per row. An empty table gives an empty list, and the cursor is
        // closed before returning.
        Cursor cursor = database.rawQuery("select * from Reminder", null);
        if (cursor.moveToFirst()) {
            do {
                AlarmItem alarm = new AlarmItem();

                alarm.id = cursor.getInt(cursor.getColumnIndex("rmId"));
                alarm.hours = cursor.getInt(cursor.getColumnIndex("hours"));
                alarm.minute = cursor.getInt(cursor.getColumnIndex("minute"));
                alarm.title = cursor.getString(cursor.getColumnIndex("title"));
                // The on/off state comes from preferences by id rather than from the table's
                // swOnOff column, so a one-time alarm that has fired shows as off.
                alarm.swOnOff = isAlarmOn(context, alarm.id) ? 1 : 0;
                alarm.isRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));

                alarm.t1 = cursor.getInt(cursor.getColumnIndex("t1"));
                alarm.t2 = cursor.getInt(cursor.getColumnIndex("t2"));
                alarm.t3 = cursor.getInt(cursor.getColumnIndex("t3"));
                alarm.t4 = cursor.getInt(cursor.getColumnIndex("t4"));
                alarm.t5 = cursor.getInt(cursor.getColumnIndex("t5"));
                alarm.t6 = cursor.getInt(cursor.getColumnIndex("t6"));
                alarm.t7 = cursor.getInt(cursor.getColumnIndex("t7"));

                alarms.add(alarm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return alarms;
    }

    public void deleteAlarm(int id) {
        // The id is concatenated into the where clause. Deleting a missing id changes nothing.
        database.delete("Reminder", "rmId = " + id, null);
    }

    /**
     * Inserts one row with the columns getAllAlarms reads plus swOnOff, which getAllAlarms does
     * not read back.
     */
    public void insertAlarm(AlarmItem reminder) {
        ContentValues values = new ContentValues();
        values.put("rmId", reminder.id);
        values.put("hours", reminder.hours);
        values.put("minute", reminder.minute);
        values.put("title", reminder.title);
        values.put("isRepeat", reminder.isRepeat);
        values.put("swOnOff", reminder.swOnOff);

        values.put("t1", reminder.t1);
        values.put("t2", reminder.t2);
        values.put("t3", reminder.t3);
        values.put("t4", reminder.t4);
        values.put("t5", reminder.t5);
        values.put("t6", reminder.t6);
        values.put("t7", reminder.t7);
        database.insert("Reminder", null, values);
    }


    /**
     * Reads STATUS_<id> from the private "Alarm" file. A reminder with no stored status counts as
     * on.
     */
    public boolean isAlarmOn(Context context, int id) {

        SharedPreferences settings;

        boolean status;

        settings = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        status = settings.getBoolean("STATUS_" + id, true);


        return status;
    }
}
