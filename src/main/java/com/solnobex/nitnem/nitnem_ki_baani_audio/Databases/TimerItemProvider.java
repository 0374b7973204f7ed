/*
 * Builds a fixed list of timer choices once, when the class is loaded, and getTimerItems returns
 * that same list. Each TimerItem pairs a label with a duration, and the order of the add calls
 * sets each choice's index.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio.Databases;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Models.TimerItem;

import java.util.ArrayList;

public class TimerItemProvider {

    private static ArrayList<TimerItem> timerItems = initItems();

    private static ArrayList<TimerItem> initItems(){
        ArrayList<TimerItem> timerItems = new ArrayList<>();

        // The no-timer choice has a duration of 0 and sits at index 0.
        TimerItem noTimer = new TimerItem("No timer",0);
        // Durations are in milliseconds: 1000*60*10 = 600,000 ms.
        TimerItem tenMinute = new TimerItem("10 minute", 1000*60*10);
        TimerItem min3 = new TimerItem("3 minutes", 1000*60*3);
        TimerItem min5 = new TimerItem("5 minutes", 1000*60*5);
        TimerItem min10 = new TimerItem("10 minutes", 1000*60*10);
        TimerItem min15 = new TimerItem("15 minutes", 1000*60*15);
        TimerItem min20 = new TimerItem("20 minutes", 1000*60*20);
        TimerItem min30 = new TimerItem("30 minutes", 1000*60*30);
        TimerItem min40 = new TimerItem("40 minutes", 1000*60*40);
        TimerItem hour1 = new TimerItem("1 hour", 1000*60*60);
        // Hours are written as minutes, so 8 hours is 1000*60*480 = 28,800,000 ms, which fits well
        // inside int range.
        TimerItem hour2 = new TimerItem("2 hours", 1000*60*120);
        TimerItem hour4 = new TimerItem("4 hours", 1000*60*240);
        TimerItem hour8 = new TimerItem("8 hours", 1000*60*480);

        timerItems.add(noTimer);
        // tenMinute is added at index 1, ahead of the 3-minute choice, and has the same duration
        // as min10, so two entries give 10 minutes.
        timerItems.add(tenMinute);
        timerItems.add(min3);
        timerItems.add(min5);
        timerItems.add(min10);
        timerItems.add(min15);
        timerItems.add(min20);
        timerItems.add(min30);
        timerItems.add(min40);
        timerItems.add(hour1);
        timerItems.add(hour2);
        timerItems.add(hour4);
        timerItems.add(hour8);


        return timerItems;
    }

    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private TimerItemProvider(){

    }

    public static ArrayList<TimerItem> getTimerItems(){
        return timerItems;
    }
}
