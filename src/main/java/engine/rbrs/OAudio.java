/*
 * Plays game audio on four static MediaPlayer channels: sound effects, voice, and looping BGM and
 * BGS. Each clip is loaded either from a path made of XGameValue.GamePath, the clip name and
 * endIndex, or, when XGameValue.isNew is set, from a file descriptor supplied by XGameValue.stos.
 * Heard volume is the system percentage times the per-game percentage. BGM and BGS fades are
 * counted in frames, so Update has to run once per frame for a fade set by BgmFade or BgsFade to
 * progress. SaveMusic and ReadMusic copy the channel state to and from a DMusic for saving and
 * loading.
 */
package engine.rbrs;

import android.media.MediaPlayer;
import android.text.TextUtils;

import engine.game.Cloud.data.DMusic;

import meltera.rt.XVal;

import java.io.FileDescriptor;
import java.io.IOException;

public class OAudio {
    /**
     * The four players are created once when the class loads and reused; each play call resets a
     * player instead of creating a new one.
     */
    static MediaPlayer SE = new MediaPlayer();
    static MediaPlayer BGM = new MediaPlayer();
    static MediaPlayer BGS = new MediaPlayer();
    static MediaPlayer Voice = new MediaPlayer();//语音
    public static int tSeV = 100;
    public static int tBgmV = 100;//本地音量
    public static int tBgsV = 100;
    public static int tVoiceV = 100;// 当前语音
    /**
     * PlayBGM and PlayBGS hold the clip name last started on each looping channel, so StartBGM and
     * StartBGS can leave an unchanged track playing.
     */
    public static String PlayBGM = "";
    public static String PlayBGS = "";
    static boolean BGMFade, BGSFade;//是否需要淡出
    static int BGMFadeTime, BGMFadeTimeMax, BGSFadeTime, BGSFadeTimeMax;
    /**
     * These flags record whether SE and Voice were audible when AudioStop paused them, so
     * AudioStart resumes only those two; BGM and BGS are restarted unconditionally.
     */
    static boolean SEPaused, VoicePaused;//暂停时是否在播放

    /**
     * Suffix appended to every file name built from GamePath.
     */
    static String endIndex = "0";

    /**
     * 音乐出错抛出方法.
     */
    static MediaPlayer.OnErrorListener error = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Releases the player that reported the error; returning false makes MediaPlayer also
            // call its completion listener.
            mp.release();
            return false;
        }
    };

    /**
     * 音乐恢复播放
     */
    public static void AudioStart() {
        // Each channel sits in its own try block, so an IllegalStateException from one player,
        // such as start on an idle player, does not keep the others from resuming.
        try {
            if (SEPaused) {
                SEPaused = false;
                SE.start();
            }

        } catch (Exception e) {
        }
        try {
            BGM.start();

        } catch (Exception e) {
        }

        try {
            if (VoicePaused) {
                VoicePaused = false;
                Voice.start();
            }
        } catch (Exception e) {
        }
        try {
            BGS.start();

        } catch (Exception e) {
        }

    }

    /**
     * 音乐暂停播放
     */
    public static void AudioStop() {

        try {
            // The flag must be set before pause, because isPlaying turns false once the player is
            // paused.
            if (SE.isPlaying()) {
                SEPaused = true;
            }
            SE.pause();

        } catch (Exception e) {
        }
        try {
            BGM.pause();

        } catch (Exception e) {
        }
        try {
            if (Voice.isPlaying()) {
                VoicePaused = true;
            }
            Voice.pause();
        } catch (Exception e) {
        }
        try {
            BGS.pause();

        } catch (Exception e) {
        }
    }

    /**
     * 背景音乐淡出播放设置
     *
     * @param sec 秒
     */
    public static void BgmFade(int sec) {
        // Seconds become frames; at 30 FPS a 2-second fade sets both counters to 60, so 60 calls
        // to Update take the volume to zero.
        BGMFadeTime = BGMFadeTimeMax = sec * XVal.FPS;
        BGMFade = true;
    }

    /**
     * 背景声音淡出播放设置
     *
     * @param sec 秒
     */
    public static void BgsFade(int sec) {
        BGSFadeTime = BGSFadeTimeMax = sec * XVal.FPS;
        BGSFade = true;
    }

    /**
     * 音乐播放切换之类效果
     */
    private static void FadeBGM() {
        if (!BGMFade) {
            return;
        }
        BGMFadeTime--;
        // The volume falls linearly from the current combined level; with a maximum of 60, the
        // first tick plays at 59/60 of it. With sec 0 the counter drops to -1 and the stop branch
        // runs, so the float division by zero is never used.
        float V = (float) BGMFadeTime / BGMFadeTimeMax * GetBGMVolume();
        if (BGMFadeTime <= 0) {
            BGMFadeTime = 0;
            BGMFade = false;
            // The player is stopped but not reset, and PlayBGM keeps the name, so a later StartBGM
            // with the same name restarts because isPlaying is false.
            BGM.stop();
        } else {
            BGM.setVolume(V, V);
        }
    }

    /**
     * 音乐播放切换之类效果
     */
    private static void FadeBGS() {
        if (!BGSFade) {
            return;
        }
        BGSFadeTime--;
        float V = (float) BGSFadeTime / BGSFadeTimeMax * GetBGSVolume();
        if (BGSFadeTime <= 0) {
            BGSFadeTime = 0;
            BGSFade = false;
            BGS.stop();
        } else {
            BGS.setVolume(V, V);
        }
    }

    /**
     * 获取总线背景音乐音量
     *
     * @return
     */
    private static float GetBGMVolume() {
        // Both values are percentages, e.g. a system 80 and a game 50 give 0.8 × 0.5 = 0.4.
        return XGameValue.system.BgmV * 0.01f * ((float) tBgmV * 0.01f);
    }

    /**
     * 获取总线背景声音音量
     *
     * @return
     */
    private static float GetBGSVolume() {
        return XGameValue.system.BgsV * 0.01f * ((float) tBgsV * 0.01f);
    }

    /**
     * 获取当前的音量
     */
    public static int GetCurrentVoice(int V1, int V2) {
        // Combines two percentages into one, truncated to an int: V1 80 and V2 50 give 40.
        return (int) (1.0f * V1 / 100.f * V2 * 1.0f);
    }

    /**
     * 播放SE
     *
     * @param order abc---baby.mp3
     * @param volume 播放声音
     */
    public static void PalyerSE(String order, int volume) {

        try {

            String name = XGameValue.GamePath + order + endIndex;
            if (!XGameValue.isNew) {
                // MediaPlayer accepts a new data source only in the idle state, so reset must come
                // before setDataSource.
                SE.reset();
                SE.setDataSource(name);
                SE.prepare();
                SetSeVolumeGame(GetCurrentVoice(XGameValue.system.SeV, volume));
                SE.start();
                SE.setLooping(false);
            } else {
                FileDescriptor fd = XGameValue.stos.getfd(order);
                // When no descriptor is found, SE is not reset and keeps whatever clip it last
                // held.
                if (fd != null) {
                    SE.reset();
                    SE.setDataSource(fd);
                    SE.prepare();
                    SetSeVolumeGame(GetCurrentVoice(XGameValue.system.SeV, volume));
                    SE.start();
                    SE.setLooping(false);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * 播放语音
     *
     * @param order abc---baby.mp3
     */
    public static void PalyerVoice(String order, int volume) {

        // Only IOException is caught here, so runtime exceptions such as IllegalStateException
        // reach the caller, unlike in PalyerSE.
        try {
            String name = XGameValue.GamePath + order + endIndex;
            // The reset happens before the branch, so a previous voice line stops even when no
            // descriptor is found.
            Voice.reset();
            if (!XGameValue.isNew) {
                Voice.setDataSource(name);
                Voice.prepare();
                SetVoiceVolumeGame(GetCurrentVoice(XGameValue.system.VoiceV, volume));
                Voice.start();
                Voice.setLooping(false);
            } else {
                FileDescriptor fd = XGameValue.stos.getfd(order);
                if (fd != null) {
                    Voice.setDataSource(fd);
                    Voice.prepare();
                    SetVoiceVolumeGame(GetCurrentVoice(XGameValue.system.VoiceV, volume));
                    Voice.start();
                    Voice.setLooping(false);
                }

            }
        } catch (IOException e) {
        }

    }

    /**
     * 播放语音
     *
     * @param order abc---baby.mp3
     */
    public static void PalyerVoice(String order, int volume, String mod) {

        try {
            String name = XGameValue.GamePath + order + endIndex;
            Voice.reset();
            if (!XGameValue.isNew) {
                Voice.setDataSource(name);
                Voice.prepare();
                SetVoiceVolumeGame(GetCurrentVoice(XGameValue.system.VoiceV, volume));
                Voice.start();
                Voice.setLooping(false);
            } else {
                FileDescriptor fd;
                // TextUtils.isEmpty treats null like "", so a null mod takes the plain getfd
                // lookup.
                if (TextUtils.isEmpty(mod)) {
                    fd = XGameValue.stos.getfd(order);
                } else {
                    fd = XGameValue.stos.getfdWmod(order, mod);
                }

                if (fd != null) {
                    Voice.setDataSource(fd);
                    Voice.prepare();
                    SetVoiceVolumeGame(GetCurrentVoice(XGameValue.system.VoiceV, volume));
                    Voice.start();
                    Voice.setLooping(false);
                }

            }
        } catch (IOException e) {
        }

    }

    /**
     * 读取音乐
     */
    public static void ReadMusic(DMusic MUS) {
        XGameValue.system.BgmP = MUS.BGM;
        XGameValue.system.BgsP = MUS.BGS;
        tBgmV = MUS.BGMV;
        tBgsV = MUS.BGSV;
        // StartBGM and StartBGS clear their fade flags, so the saved fade state is restored after
        // them; a fade that was running when the game was saved then continues from its saved
        // counter.
        StartBGM(MUS.BGM, MUS.BGMV);
        StartBGS(MUS.BGS, MUS.BGSV);
        BGMFade = MUS.BGMFade;
        BGMFadeTime = MUS.BGMFadeTime;
        BGMFadeTimeMax = MUS.BGMFadeTimeMax;
        BGSFade = MUS.BGSFade;
        BGSFadeTime = MUS.BGSFadeTime;
        BGSFadeTimeMax = MUS.BGSFadeTimeMax;
        tSeV = MUS.SEV;
        tVoiceV = MUS.VoiceV;
    }

    /**
     * 储存音乐
     */
    public static void SaveMusic(DMusic MUS) {
        MUS.BGM = XGameValue.system.BgmP;
        // The system volumes are saved here, but ReadMusic does not restore them.
        MUS.SystemBGMV = XGameValue.system.BgmV;
        MUS.BGS = XGameValue.system.BgsP;
        MUS.SystemBGSV = XGameValue.system.BgsV;
        MUS.BGMV = tBgmV;
        MUS.BGSV = tBgsV;//游戏BGS音量
        MUS.BGMFade = BGMFade;
        MUS.BGMFadeTime = BGMFadeTime;
        MUS.BGMFadeTimeMax = BGMFadeTimeMax;
        MUS.BGSFade = BGSFade;
        MUS.BGSFadeTime = BGSFadeTime;
        MUS.BGSFadeTimeMax = BGSFadeTimeMax;
        MUS.SEV = tSeV;
        MUS.VoiceV = tVoiceV;
    }

    /**
     * 按百分比设置音量,最大为1
     */
    public static void SetBGSVolumeGame(int v) {
        float a = v * 1.0f / 100;
        if (BGS == null) {
            return;
        }
        // Values above 100 are clamped, e.g. v = 150 gives 1.0; nothing raises values below 0.
        if (a - 1.0f > 0) {
            a = 1.0f;
        }
        BGS.setVolume(a, a);
    }

    /**
     * 按百分比设置音量,最大为1
     */
    public static void SetBgmVolumeGame(int v) {
        float a = v * 1.0f / 100;
        if (BGM == null) {
            return;
        }
        if (a - 1.0f > 0) {
            a = 1.0f;
        }
        BGM.setVolume(a, a);
    }

    /**
     * 按百分比设置音量
     */
    public static void SetSeVolumeGame(int v) {
        float a = v * 1.0f / 100;
        if (SE == null) {
            return;
        }
        // Unlike BGM and BGS, no upper clamp is applied on this channel.
        SE.setVolume(a, a);
    }

    /**
     * 按百分比设置音量
     */
    public static void SetVoiceVolumeGame(int v) {
        float a = v * 1.0f / 100;
        if (Voice == null) {
            return;
        }
        Voice.setVolume(a, a);
    }

    /**
     * 播放背景音乐
     */
    public static void StartBGM(String order, int volume) {

        try {
            tBgmV = volume;
            // The same track that is still playing and not fading only has its volume adjusted. A
            // fading track falls through and restarts at full volume, which cancels the fade.
            if (PlayBGM.equals(order) && BGM.isPlaying() && !BGMFade) {
                SetBgmVolumeGame(GetCurrentVoice(XGameValue.system.BgmV, volume));
                return;
            }
            // StopBGM clears BgmP and PlayBGM, so both are set again on the next lines.
            StopBGM();
            XGameValue.system.BgmP = order;
            PlayBGM = order;

            String name = XGameValue.GamePath + order + endIndex;
            BGM.reset();
            if (!XGameValue.isNew) {
                BGM.setDataSource(name);
                BGM.prepare();
                SetBgmVolumeGame(GetCurrentVoice(XGameValue.system.BgmV, volume));
                BGM.start();
                // Looping is set on every start; setBGMCompleteListener can turn it off
                // afterwards.
                BGM.setLooping(true);
            } else {
                FileDescriptor fd = XGameValue.stos.getfd(order);
                if (fd != null) {
                    BGM.setDataSource(fd);
                    BGM.prepare();
                    SetBgmVolumeGame(GetCurrentVoice(XGameValue.system.BgmV, volume));
                    BGM.start();
                    BGM.setLooping(true);
                }

            }

        } catch (IOException e) {
        }
    }

    /**
     * @param order abc---baby.mp3
     * @param volume 播放声音
     */
    public static void StartBGS(String order, int volume) {
        try {

            tBgsV = volume;
            if (PlayBGS.equals(order) && BGS.isPlaying() && !BGSFade) {
                SetBGSVolumeGame(GetCurrentVoice(XGameValue.system.BgsV, volume));
                return;
            }

            // Unlike StartBGM, no StopBGS call is made and XGameValue.system.BgsP is left
            // unchanged; only the fade flag is cleared before the reset.
            BGSFade = false;
            PlayBGS = order;
            BGS.reset();
            String name = XGameValue.GamePath + order + endIndex;


            if (!XGameValue.isNew) {
                BGS.setDataSource(name);
                BGS.prepare();
                SetBGSVolumeGame(GetCurrentVoice(XGameValue.system.BgsV, volume));
                BGS.start();
                BGS.setLooping(true);
            } else {
                FileDescriptor fd = XGameValue.stos.getfd(order);
                if (fd != null) {
                    BGS.setDataSource(fd);
                    BGS.prepare();
                    SetBGSVolumeGame(GetCurrentVoice(XGameValue.system.BgsV, volume));
                    BGS.start();
                    BGS.setLooping(true);
                }

            }

        } catch (IOException e) {
        }
    }

    /**
     * 停止BGM播放
     */
    public static void StopBGM() {
        XGameValue.system.BgmP = "";
        PlayBGM = "";
        BGM.stop();
        BGM.reset();
        // Because StartBGM calls this method, a completion listener set before starting a new
        // track is dropped and has to be set again afterwards.
        BGM.setOnCompletionListener(null);
        BGMFade = false;

    }

    public static void StopBGS() {

        // PlayBGS keeps its name here; a later StartBGS with the same name still restarts, because
        // isPlaying is false.
        BGS.stop();
        BGS.reset();
        BGSFade = false;
    }

    public static void StopSE() {

        SE.stop();
        SE.reset();

    }

    public static void StopVoice() {

        Voice.stop();
        Voice.reset();

    }

    /**
     * 音乐播放切换之类效果处理
     */
    public static void Update() {
        // Must be called once per frame for BgmFade and BgsFade to take effect.
        FadeBGM();
        FadeBGS();
    }

    /**
     * 按块异或处理数据
     */
    public static byte[] XOR(byte[] data, byte[] out, byte[] key, int blockSize) {
        int index = 0;
        // E.g. length 10, block 4: end is 8, giving two whole blocks and a 2-byte tail keyed by
        // key[0] and key[1].
        int end = data.length - data.length % blockSize;
        while (true) {
            if (index < end) {
                int i = 0;
                while (true) {
                    if (i >= blockSize) {
                        break;
                    }
                    // Exceptions in the whole-block loop are swallowed one byte at a time, leaving
                    // that out byte unchanged; the tail loop below has no such guard.
                    try {
                        out[index + i] = (byte) (data[index + i] ^ key[i]);
                    } catch (Exception e) {
                    }
                    i++;

                }
                index += blockSize;
            } else {
                // Key bytes restart at index 0 for the tail, the same as for every block.
                for (int c = 1; c <= data.length - end; c++) {
                    out[(end + c) - 1] = (byte) (data[(end + c) - 1] ^ key[c - 1]);
                }
                // The out array passed in is the one returned, not a copy.
                return out;
            }
        }
    }

    public static boolean isVoicePlaying() {
        if (Voice != null) {
            return Voice.isPlaying();
        }
        return false;
    }

    public static void setBGMCompleteListener(MediaPlayer.OnCompletionListener listener) {
        //setLooping: 是否设置播放循环
        BGM.setLooping(listener == null);
        BGM.setOnCompletionListener(listener);
    }

}
