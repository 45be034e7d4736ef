package com.Printer.ImageAndColors;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The sounds of a game by name. A sound is a raw resource played with a SoundPool (stopped after
 * its length in ms), or, with resource -1, a plain beep of that length. A name ending in ',' serves
 * every name made of it and a number ("unite," plays "unite,3"), the number raising the pitch
 * (rate 1 + n/20, at most 2). The boolean of addSound is loud: full volume, else half. Unknown names
 * and sounds the device cannot play are silent.
 */
public class AllSounds {
    /**
     * soundId stays 0 until the first play loads the resource into the pool.
     */
    private static class Sound {
        int resId;
        int ms;
        float volume;
        int soundId;
    }

    private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    /**
     * The rate asked for by the play that started each load, used once the load completes.
     */
    private HashMap<Integer, Float> pendingRates = new HashMap<Integer, Float>();
    private SoundPool soundPool;
    private ToneGenerator toneGenerator;
    private Handler handler;

    public void addSound(String name, int rawResId, int ms, boolean loud) {
        Sound sound = new Sound();
        sound.resId = rawResId;
        sound.ms = ms;
        sound.volume = loud ? 1f : 0.5f;
        // Adding a name again replaces its sound.
        sounds.put(name, sound);
    }

    /**
     * Synchronized with the load listener, which takes the same lock around pendingRates.
     */
    public synchronized void play(Context context, String name) {
        try {
            Sound sound = sounds.get(name);
            float rate = 1;
            if (sound == null) {
                // Falls back to the prefix up to and including the last comma: "unite,3" finds
                // "unite," and plays at 1 + 3/20 = 1.15; 20 or more gives 2, and a suffix that is
                // not a number gives 1.
                int comma = name.lastIndexOf(',');
                if (comma == -1)
                    return;
                sound = sounds.get(name.substring(0, comma + 1));
                if (sound == null)
                    return;
                try {
                    rate = Math.min(2f, 1 + Integer.parseInt(name.substring(comma + 1)) / 20f);
                } catch (NumberFormatException e) {
                    rate = 1;
                }
            }
            if (sound.resId == -1)
                beep(sound);
            else
                playRaw(context, sound, rate);
        } catch (RuntimeException e) {
            // a device without sound stays silent
        }
    }

    private void beep(Sound sound) {
        if (toneGenerator == null)
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, (int) (sound.volume * 100));
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, sound.ms);
    }

    private void playRaw(Context context, final Sound sound, float rate) {
        if (soundPool == null) {
            // At most four sounds play at once.
            soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int soundId, int status) {
                    Float pending;
                    synchronized (AllSounds.this) {
                        // Only loads started by play have a pending rate; status 0 is a successful
                        // load.
                        pending = pendingRates.remove(soundId);
                    }
                    if (pending != null && status == 0)
                        for (Sound s : sounds.values())
                            if (s.soundId == soundId) {
                                start(s, pending);
                                break;
                            }
                }
            });
            handler = new Handler(Looper.getMainLooper());
        }
        // The first play only loads; the sound is heard when loading completes, at that play's
        // rate.
        if (sound.soundId == 0) {
            sound.soundId = soundPool.load(context, sound.resId, 1);
            pendingRates.put(sound.soundId, rate);
            return;
        }
        start(sound, rate);
    }

    private void start(Sound sound, float rate) {
        final int stream = soundPool.play(sound.soundId, sound.volume, sound.volume, 1, 0, rate);
        // Stream 0 means nothing played; otherwise the stream is stopped after ms.
        if (stream != 0)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPool.stop(stream);
                }
            }, sound.ms);
    }
}
