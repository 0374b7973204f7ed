package com.solnobex.nitnem.nitnem_ki_baani_audio.Models;

import java.util.ArrayList;

/**
 * One recorded sound: its pictures, its raw audio resource and its title. A prayer also carries
 * the secondary sounds (bell, shankh) that go with it.
 */
public class SoundItem {

    private int bigBmpId;
    private int smallBmpId;
    private int soundId;
    private String title;
    /**
     * Starts empty, so a sound with no secondary sounds holds an empty list, never null.
     */
    private ArrayList<SoundItem> secondarySounds = new ArrayList<>();

    public SoundItem(int bigBmpId, int smallBmpId, int soundId, String title)
    {
        this.bigBmpId = bigBmpId;
        this.smallBmpId = smallBmpId;
        this.soundId = soundId;
        this.title = title;
    }

    /**
     * A secondary sound has a single picture, used at both sizes.
     */
    public SoundItem(int bmpId, int soundId, String title)
    {
        this(bmpId, bmpId, soundId, title);
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Also used as the notification's small icon in MusicService.
     */
    public int getSmallBmpId()
    {
        return smallBmpId;
    }

    /**
     * A raw resource id, handed to MediaPlayer.create.
     */
    public int getSoundId()
    {
        return soundId;
    }

    /**
     * Keeps a copy, since SoundItemProvider clears and refills the same list for the next item.
     */
    public void setSecondarySounds(ArrayList<SoundItem> secondarySounds)
    {
        this.secondarySounds = new ArrayList<>(secondarySounds);
    }
}
