package com.jalritra.dailyworkoutplan.Parcebles;

/**
 * One reminder, as stored in the Reminder table. isRepeat, swOnOff and t1 to t7 (Sunday to
 * Saturday) are 0 or 1.
 */
public class AlarmItem {
    public int id;
    public int hours;
    public int minute;
    public String title;
    public int isRepeat;
    public int swOnOff;
    public int t1;
    public int t2;
    public int t3;
    public int t4;
    public int t5;
    public int t6;
    public int t7;
}
