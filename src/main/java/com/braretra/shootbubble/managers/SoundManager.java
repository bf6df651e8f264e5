/*
 * A singleton that loads the game's sound effects into one SoundPool and plays them on demand.
 * init must run before playSound, because it creates both the pool and the id array that the
 * integer constants index into. Playback follows the sound preference and the current music stream
 * volume.
 */
package com.braretra.shootbubble.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.braretra.shootbubble.Prefs;
import com.braretra.shootbubble.R;

public class SoundManager {
    
    public static final int APPLAUSE_SOUND = 0;
    private static final int LOSE_SOUND = 1;
    public static final int LAUNCH_SOUND = 2;
    public static final int DESTROY_SOUND = 3;
    public static final int REBOUND_SOUND = 4;
    public static final int STICK_SOUND = 5;
    public static final int HURRY_SOUND = 6;
    public static final int NEW_ROOT_SOUND = 7;
    public static final int GAME_OVER_SOUND = 8;
    public static final int SWAP_SOUND = 9;
    public static final int CLICK_SOUND = 10;

    private SoundPool soundPool;
    private int[] soundIds;
    private static SoundManager sharedInstance;

    public synchronized static SoundManager instance() {
        if (sharedInstance == null)
            sharedInstance = new SoundManager();
        return sharedInstance;
    }

    private SoundManager() {
    }

    public void init(final Context context) {
        // At most 4 sounds play at once on the music stream. Each constant is an index into
        // soundIds, so the array size of 11 must grow with any new constant.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new int[11];
        soundIds[APPLAUSE_SOUND] = soundPool.load(context, R.raw.applause, 1);
        soundIds[LOSE_SOUND] = soundPool.load(context, R.raw.lose, 1);
        soundIds[LAUNCH_SOUND] = soundPool.load(context, R.raw.launch, 1);
        soundIds[DESTROY_SOUND] = soundPool.load(context, R.raw.destroy_group, 1);
        soundIds[REBOUND_SOUND] = soundPool.load(context, R.raw.rebound, 1);
        soundIds[STICK_SOUND] = soundPool.load(context, R.raw.stick, 1);
        soundIds[HURRY_SOUND] = soundPool.load(context, R.raw.hurry, 1);
        soundIds[NEW_ROOT_SOUND] = soundPool.load(context, R.raw.newroot_solo, 1);
        soundIds[GAME_OVER_SOUND] = soundPool.load(context, R.raw.noh, 1);
        soundIds[SWAP_SOUND] = soundPool.load(context, R.raw.swap, 1);
        soundIds[CLICK_SOUND] = soundPool.load(context, R.raw.click, 1);
    }

    /**
     * Plays nothing when sounds are disabled. Both channels get the music stream's current volume
     * divided by its maximum, for example 6 of 15 gives 0.4. The sound plays once at priority 1
     * and normal rate. Any exception, such as a call before init or a type outside 0 to 10, is
     * swallowed and nothing plays.
     */
    public final void playSound(final Context context, final int type) {
        if (Prefs.isSoundsEnabled(context)) {
            try {
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float leftVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float rightVolume = leftVolume;
                soundPool.play(soundIds[type], leftVolume, rightVolume, 1, 0, 1f);
            } catch (final Exception e) {
            }
        }
    }
}
