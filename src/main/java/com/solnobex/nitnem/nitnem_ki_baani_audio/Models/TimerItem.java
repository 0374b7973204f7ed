package com.solnobex.nitnem.nitnem_ki_baani_audio.Models;

/**
 * One sleep timer choice: the text shown in the dialog and its duration in milliseconds (0 for no
 * timer).
 */
public class TimerItem {

    private String text;
    /**
     * Milliseconds, passed straight to Handler.postDelayed. An int caps this at about 24.8 days
     * (2,147,483,647 ms).
     */
    private int duration;

    public TimerItem(String text, int duration){
        this.text = text;
        this.duration = duration;
    }

    public String getText(){
        return text;
    }

    public int getDuration(){
        return duration;
    }
}
