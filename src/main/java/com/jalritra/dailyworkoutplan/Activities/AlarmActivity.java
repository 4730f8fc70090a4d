/*
 * Lists saved alarms and lets the user add or delete them. The floating button opens a time
 * picker, and the chosen time goes to addAlarm. addAlarm shows a dialog whose checkboxes report to
 * onCheckedChanged, which fills the repeat flags this class keeps as fields; the dialog's Ok
 * handler turns those flags, the title and the time into an AlarmItem for AlarmController.
 * Deletion goes through the confirmation in onAlarmChanged, and the controller reports the current
 * list back through onAlarmsChanged, which refreshes the adapter. A counter in SharedPreferences
 * supplies each new alarm's id.
 */
package com.jalritra.dailyworkoutplan.Activities;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AlarmAdapter;
import app.alarm.AlarmListener;
import controller.AlarmController;
import com.jalritra.dailyworkoutplan.Parcebles.AlarmItem;
import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.Receiver.AlarmManagerBroadcastReceiver;
import com.jalritra.dailyworkoutplan.untils.ReminderDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class AlarmActivity extends AppCompatActivity implements AlarmListener, CompoundButton.OnCheckedChangeListener {
    AlarmAdapter adapter;
    AlarmController alarmController;
    AlarmManagerBroadcastReceiver alarmReceiver;
    CheckBox dayCheckBox1;
    CheckBox dayCheckBox2;
    CheckBox dayCheckBox3;
    CheckBox dayCheckBox4;
    CheckBox dayCheckBox5;
    CheckBox dayCheckBox6;
    CheckBox dayCheckBox7;
    ReminderDatabase database;
    FloatingActionButton floatingActionButton;
    RecyclerView recyclerView;
    CheckBox repeatCheckBox;
    /**
     * Set by onCheckedChanged. addAlarm clears them each time it inflates fresh checkboxes, so a
     * new dialog starts with no repeat and no day, as its boxes do.
     */
    boolean repeat;
    boolean repeatDay1;
    boolean repeatDay2;
    boolean repeatDay3;
    boolean repeatDay4;
    boolean repeatDay5;
    boolean repeatDay6;
    boolean repeatDay7;
    /**
     * Reassigned each time addAlarm inflates a dialog, so onCheckedChanged always shows or hides
     * the layout of the most recently opened dialog.
     */
    LinearLayout selectDayLayout;
    EditText titleEdit;

    /**
     * hour and minute come from the time picker and are captured by the Ok handler; nothing is
     * stored and the id counter is untouched unless that handler runs.
     */
    public void addAlarm(final int hour, final int minute) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_day_of_week, null);
        this.selectDayLayout = dialogView.findViewById(R.id.layout_dialog_select_day);
        // The day choices start hidden; checking the repeat box makes them visible through
        // onCheckedChanged.
        this.selectDayLayout.setVisibility(View.GONE);
        this.repeat = this.repeatDay1 = this.repeatDay2 = this.repeatDay3 = this.repeatDay4 = false;
        this.repeatDay5 = this.repeatDay6 = this.repeatDay7 = false;
        this.titleEdit = dialogView.findViewById(R.id.editText_title_workout);
        this.repeatCheckBox = dialogView.findViewById(R.id.checkBox_repeat);
        this.dayCheckBox1 = dialogView.findViewById(R.id.ck_t1);
        this.dayCheckBox2 = dialogView.findViewById(R.id.ck_t2);
        this.dayCheckBox3 = dialogView.findViewById(R.id.ck_t3);
        this.dayCheckBox4 = dialogView.findViewById(R.id.ck_t4);
        this.dayCheckBox5 = dialogView.findViewById(R.id.ck_t5);
        this.dayCheckBox6 = dialogView.findViewById(R.id.ck_t6);
        this.dayCheckBox7 = dialogView.findViewById(R.id.ck_t7);
        // All eight boxes share this activity as their listener, so onCheckedChanged tells them
        // apart by view id.
        this.repeatCheckBox.setOnCheckedChangeListener(this);
        this.dayCheckBox1.setOnCheckedChangeListener(this);
        this.dayCheckBox2.setOnCheckedChangeListener(this);
        this.dayCheckBox3.setOnCheckedChangeListener(this);
        this.dayCheckBox4.setOnCheckedChangeListener(this);
        this.dayCheckBox5.setOnCheckedChangeListener(this);
        this.dayCheckBox6.setOnCheckedChangeListener(this);
        this.dayCheckBox7.setOnCheckedChangeListener(this);
        builder.setTitle("Select day repeat");
        builder.setView(dialogView);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.t1 = AlarmActivity.this.repeatDay1 ? 1 : 0;
                alarmItem.t2 = AlarmActivity.this.repeatDay2 ? 1 : 0;
                alarmItem.t3 = AlarmActivity.this.repeatDay3 ? 1 : 0;
                alarmItem.t4 = AlarmActivity.this.repeatDay4 ? 1 : 0;
                alarmItem.t5 = AlarmActivity.this.repeatDay5 ? 1 : 0;
                alarmItem.t6 = AlarmActivity.this.repeatDay6 ? 1 : 0;
                alarmItem.t7 = AlarmActivity.this.repeatDay7 ? 1 : 0;
                alarmItem.isRepeat = AlarmActivity.this.repeat ? 1 : 0;
                alarmItem.title = AlarmActivity.this.titleEdit.getText().toString();
                alarmItem.swOnOff = 1;
                alarmItem.hours = hour;
                alarmItem.minute = minute;
                // The id is read and the counter advanced before insertAlarm, so the next alarm
                // gets a new number even if this insert throws. With nothing saved yet, the first
                // alarm gets 1 and the counter becomes 2.
                alarmItem.id = AlarmActivity.this.loadCurrentId();
                AlarmActivity.this.saveCurrentId(alarmItem.id + 1);
                AlarmActivity.this.alarmController.insertAlarm(alarmItem);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Despite its name, this asks for confirmation and deletes the given item only if the Ok
     * handler runs.
     */
    @Override
    public void onAlarmChanged(final AlarmItem alarmItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to delete this alarm?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AlarmActivity.this.alarmController.deleteAlarm(alarmItem);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void onAlarmsChanged(List<AlarmItem> list) {
        // Replaces the adapter's data with the list the controller reports; no copy is made here.
        this.adapter.setAlarms(list);
    }

    void saveCurrentId(int id) {
        // commit writes synchronously, so loadCurrentId sees the new value at once; its boolean
        // result is ignored.
        SharedPreferences.Editor editor = this.getSharedPreferences("Alarm", MODE_PRIVATE).edit();
        editor.putInt("Current_id", id);
        editor.commit();
    }

    int loadCurrentId() {
        // Falls back to 1 when nothing has been saved, so ids start at 1.
        return this.getSharedPreferences("Alarm", MODE_PRIVATE).getInt("Current_id", 1);
    }

    public void showTimePicker() {
        // The callback hands the chosen time to addAlarm; the final false argument selects 12-hour
        // display.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                AlarmActivity.this.addAlarm(hourOfDay, minute);
            }
        }, 12, 60, false).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.checkBox_repeat: {
                this.repeat = isChecked;
                // The day list shows only while repeat is checked.
                this.selectDayLayout.setVisibility(this.repeat ? View.VISIBLE : View.GONE);
                return;
            }
            // Each day box writes only its own flag, with ck_t1 to ck_t7 mapping to repeatDay1 to
            // repeatDay7; an id not listed here is ignored.
            case R.id.ck_t7: {
                this.repeatDay7 = isChecked;
                return;
            }
            case R.id.ck_t6: {
                this.repeatDay6 = isChecked;
                return;
            }
            case R.id.ck_t5: {
                this.repeatDay5 = isChecked;
                return;
            }
            case R.id.ck_t4: {
                this.repeatDay4 = isChecked;
                return;
            }
            case R.id.ck_t3: {
                this.repeatDay3 = isChecked;
                return;
            }
            case R.id.ck_t2: {
                this.repeatDay2 = isChecked;
                return;
            }
            case R.id.ck_t1: {
                this.repeatDay1 = isChecked;
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.fragment_alarm);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The database and receiver are made first because the controller's constructor takes
        // them, along with this activity in two positions.
        this.database = ReminderDatabase.getInstance(this, "workout.db");
        this.alarmReceiver = new AlarmManagerBroadcastReceiver();
        this.alarmController = new AlarmController(this, this, this.database, this.alarmReceiver);
        // The adapter exists before loadAlarms runs, so if the controller answers through
        // onAlarmsChanged, the list already has a target.
        this.adapter = new AlarmAdapter(this, this.alarmController);
        if (this.alarmController != null) {
            this.alarmController.loadAlarms();
        }
        this.recyclerView = this.findViewById(R.id.list_grid_view);
        // A grid with a span count of 1 lays the items out as a single column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.setAdapter(this.adapter);
        this.floatingActionButton = this.findViewById(R.id.floatingActionButtonAdd);
        this.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmActivity.this.showTimePicker();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action bar's home item is handled here, and it closes the screen; every other
        // item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.finish();
        return true;
    }

}
