/*
 * Builds the app's fixed catalogue of sound items once, when the class is first loaded, and
 * getSoundItems returns that same list. Each of the eight main items pairs a large drawable and a
 * small drawable with a raw audio resource and a title. Each main item is also given the bell and
 * shankh sounds as secondary sounds. Their position in the list is fixed by the order of the add
 * calls at the end of initSoundItems.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio.Databases;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Models.SoundItem;
import com.solnobex.nitnem.nitnem_ki_baani_audio.R;

import java.util.ArrayList;

public class SoundItemProvider {

    /**
     * The list is filled once by the static initializer and shared by every caller. Callers
     * receive the list itself, so any change one of them makes is seen by all.
     */
    private static ArrayList<SoundItem> soundItems = initSoundItems();


    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private SoundItemProvider()
    {

    }

    private static ArrayList<SoundItem> initSoundItems()
    {
        ArrayList<SoundItem> soundItems = new ArrayList<>();


        SoundItem anandSahib = new SoundItem(R.drawable.b, R.drawable.bsmall,R.raw.anandsahib, "Anand Sahib");
        // The first two entries use the same Anand Sahib audio but different images.
        SoundItem shownAnandSahib = new SoundItem(R.drawable.a, R.drawable.asmall,R.raw.anandsahib, "Anand Sahib");

        SoundItem jaapSahib = new SoundItem(R.drawable.b, R.drawable.bsmall,R.raw.jaapsahib, "Jaap Sahib");
        SoundItem kirtanSohila = new SoundItem(R.drawable.c, R.drawable.csmall,R.raw.kirtansohila, "Kirtan Sohila");
        SoundItem rehrasSahib = new SoundItem(R.drawable.d, R.drawable.dsmall,R.raw.rehrassahib, "Rehras Sahib");
        SoundItem sukhmaniSahib = new SoundItem(R.drawable.e, R.drawable.esmall,R.raw.sukhmanisahib, "Sukhmani Sahib");
        SoundItem bentiChaupai = new SoundItem(R.drawable.f, R.drawable.fsmall,R.raw.bentichaupai, "Benti Chaupai");
        SoundItem tavPrasad = new SoundItem(R.drawable.b, R.drawable.bsmall,R.raw.tavprasadsavaiye, "Tav Prasad Savaiye");

        ArrayList<SoundItem> secondarySounds = new ArrayList<>();

        // Secondary sounds use the three-argument constructor, which takes a single drawable, an
        // audio resource and a title.
        SoundItem birdSong = new SoundItem(R.drawable.btn_bird, R.raw.bell_sound, "Bell Sound");
        SoundItem waveSong = new SoundItem(R.drawable.btn_wave, R.raw.sankh_sound, "Shankh Sound");


        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        // A single list object is reused and is cleared and refilled before each
        // setSecondarySounds call. The second Anand Sahib entry gets the bell before the shankh,
        // and every other item gets the shankh first.
        anandSahib.setSecondarySounds(secondarySounds);
        secondarySounds.clear();
        secondarySounds.add(birdSong);
        secondarySounds.add(waveSong);
        shownAnandSahib.setSecondarySounds(secondarySounds);



        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        jaapSahib.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        kirtanSohila.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        rehrasSahib.setSecondarySounds(secondarySounds);


        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        sukhmaniSahib.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        bentiChaupai.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(waveSong);
        secondarySounds.add(birdSong);

        tavPrasad.setSecondarySounds(secondarySounds);



        // The order of these calls sets each item's index, so the first Anand Sahib is index 0,
        // the second is 1, and Tav Prasad is 7.
        soundItems.add(anandSahib);
        soundItems.add(shownAnandSahib);
        soundItems.add(jaapSahib);
        soundItems.add(kirtanSohila);
        soundItems.add(rehrasSahib);
        soundItems.add(sukhmaniSahib);
        soundItems.add(bentiChaupai);
        soundItems.add(tavPrasad);

        return soundItems;
    }

    public static ArrayList<SoundItem> getSoundItems()
    {
        return soundItems;
    }
}
