package main.opalyer.business.malevote;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip at a time from a URL. playUrl prepares the clip in the background and it
 * starts as soon as it is ready, unless setStop(true) came first. Subclasses override the
 * completion and error callbacks to reset their play buttons; a clip that can't be opened is
 * reported through CatchEvent on the main thread.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private CatchEvent catchEvent;
    private boolean isStop = false;
    private boolean isPrepared = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    public MusicPlayer(CatchEvent catchEvent) {
        this.catchEvent = catchEvent;
    }

    private void createPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
    }

    /**
     * Drops the current clip and prepares url.
     */
    public synchronized void playUrl(String url) {
        try {
            createPlayer();
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            isPrepared = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (catchEvent != null) {
                        catchEvent.catchException();
                    }
                }
            });
        }
    }

    /**
     * Starts (or resumes) the clip; one still preparing starts when ready.
     */
    public synchronized void play() {
        isStop = false;
        try {
            if (mediaPlayer != null && isPrepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void pause() {
        try {
            if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the clip and keeps the player for the next one.
     */
    public synchronized void stopNotRelease() {
        isStop = true;
        if (mediaPlayer != null) {
            try {
                if (isPrepared) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPrepared = false;
        }
    }

    /**
     * Stops the clip and frees the player; a later playUrl makes a new one.
     */
    public synchronized void stop() {
        stopNotRelease();
        ondestroy();
    }

    public synchronized void ondestroy() {
        isStop = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
            isPrepared = false;
        }
    }

    /**
     * true keeps a clip that is still preparing from starting.
     */
    public void setStop(boolean stop) {
        isStop = stop;
    }

    public synchronized boolean isPlaying() {
        try {
            return mediaPlayer != null && isPrepared && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            isPrepared = true;
            if (!isStop && mp == mediaPlayer) {
                mp.start();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        return false;
    }

    /**
     * Told when a clip can't be opened.
     */
    public interface CatchEvent {
        void catchException();
    }
}
