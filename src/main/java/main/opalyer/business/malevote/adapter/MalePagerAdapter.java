/*
 * Pages a list of BastManInfo entries in a ViewPager. Each page shows a name, image, an optional
 * voice button and one of three badge states. Voice state lives in playingPos and playingImg,
 * shared across pages, and in each entry's isPlaying flag, while the MaleVotePagerEvent listener
 * does the actual playing and stopping. A voice tap either stops the playing page or moves
 * playback to the tapped page with a randomly chosen clip. reSetPlayingImg and setPlayingPos let
 * the host clear or set that state from outside.
 */
package main.opalyer.business.malevote.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.Random;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import main.opalyer.rbrs.utils.NetworkUtils;

public class MalePagerAdapter  extends PagerAdapter {
    /**
     * Index into manList of the page marked playing, or -1 for none; used to clear the old entry's
     * flag when another page starts.
     */
    private int playingPos;
    /**
     * Voice icon of the playing page, kept so a later tap or reset can return it to the idle icon.
     */
    private ImageView playingImg;

    public interface MaleVotePagerEvent {
        /**
         * 播放语音
         *
         * @param position 当前播放位置
         * @param player   播放按钮图标
         * @param cvName   当前人物的cv
         */
        void playMusic(String musicUrl, int position, ImageView player, String cvName);

        /**
         * 停止语音
         */
        void stopMusic();


        /**
         * 点击去bestman页面
         */
        void toBestRank(String url);

    }

    /**
     * May be null; playback, stop and badge clicks each check it first.
     */
    private MaleVotePagerEvent event;
    private ArrayList<BastManInfo> manList;
    private Context context;

    public MalePagerAdapter(Context context, ArrayList<BastManInfo> manList, MaleVotePagerEvent event) {
        this.context = context;
        this.manList = manList;
        this.event = event;
        playingPos = -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed when the pager releases them; views are not reused, so instantiateItem
        // inflates a fresh one each time.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return manList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int p) {
        final int position = p;
        // Inflated with no parent and attached to the container just before returning.
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_vp_item, null);
        ((TextView) view.findViewById(R.id.male_vote_vp_item_name)).setText(manList.get(position).roleNick);

        final LinearLayout voiceLayout = (LinearLayout) view.findViewById(R.id.male_vote_vp_item_voice_ll);
        final ImageView voice = (ImageView) view.findViewById(R.id.male_vote_vp_item_voice);


        ImageView img = (ImageView) view.findViewById(R.id.male_vote_vp_item_img);
        ImageView top = (ImageView) view.findViewById(R.id.male_vote_vp_item_top);
        ImageView playing = (ImageView) view.findViewById(R.id.game_detail_male_vote_item_playing_iv);
        ImageView celebrity = (ImageView) view.findViewById(R.id.game_detail_male_vote_item_celebrity_iv);
        ImageView backgroundimg = (ImageView) view.findViewById(R.id.img_malevoteback);

        ImageLoad.getInstance().loadImage(context, 4, manList.get(position).roleImgUrl, img, false);

        // The voice button is shown only when the entry has at least one clip; a null or empty
        // list hides it.
        if (manList.get(position).roleMusicList == null) {
            voiceLayout.setVisibility(View.GONE);
        } else if (manList.get(position).roleMusicList.size() == 0) {
            voiceLayout.setVisibility(View.GONE);
        } else {
            voiceLayout.setVisibility(View.VISIBLE);
        }

        // A page rebuilt while its entry is flagged playing, such as after scrolling away and
        // back, restarts the animation and repoints playingImg at the new view.
        if (manList.get(position).isPlaying) {
            voice.setImageResource(R.drawable.lovewall_voice_play);
            playingImg = voice;
            startVoice(voice);
        } else {
            voice.setImageResource(R.mipmap.ic_lovewall_play_normol);
        }

        // Badges follow a priority: a celebrity entry with getIsPrevious() == 1 shows only the
        // celebrity badge and background; otherwise a monthBestman of 1 or a non-empty match URL
        // shows exactly one of playing or top; otherwise all four stay hidden.
        if (manList.get(position).celebrityInfo != null && manList.get(position).celebrityInfo.getIsPrevious() == 1) {
            top.setVisibility(View.GONE);
            playing.setVisibility(View.GONE);
            celebrity.setVisibility(View.VISIBLE);
            backgroundimg.setVisibility(View.VISIBLE);
            celebrity.setImageResource(R.mipmap.ic_celebrity_info);
        } else if (manList.get(position).monthBestman == 1 || !TextUtils.isEmpty(manList.get(position).matchInfo.getUrl())) {

            celebrity.setVisibility(View.GONE);
            backgroundimg.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
            playing.setVisibility(View.GONE);

            // When a match URL exists, the playing badge wins even if monthBestman is also 1.
            if (!TextUtils.isEmpty(manList.get(position).matchInfo.getUrl()))
                playing.setVisibility(View.VISIBLE);
            else
                top.setVisibility(View.VISIBLE);
        } else {
            celebrity.setVisibility(View.GONE);
            backgroundimg.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
            playing.setVisibility(View.GONE);
        }

        // The playing badge opens the match URL and the celebrity badge opens the celebrity match
        // issue; each does nothing with no listener or an empty target.
        playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null && !TextUtils.isEmpty(manList.get(position).matchInfo.getUrl())) {
                    event.toBestRank(manList.get(position).matchInfo.getUrl());
                }
            }
        });

        celebrity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null && manList.get(position).celebrityInfo != null && !TextUtils.isEmpty(manList.get(position).celebrityInfo.getMatchIssue())) {
                    event.toBestRank(manList.get(position).celebrityInfo.getMatchIssue());
                }
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the page already playing stops it; the idle icon and stopMusic both
                // happen only when a listener exists, but the state is cleared either way.
                if (position == playingPos) {
                    playingPos = -1;
                    manList.get(position).isPlaying = false;
                    if (event != null) {
                        voice.setImageResource(R.mipmap.ic_lovewall_play_normol);
                        event.stopMusic();
                    }
                } else {
                    // Otherwise the previous entry's flag and icon are cleared first, so the old
                    // page is not left marked as playing.
                    if (playingPos != -1) {
                        manList.get(playingPos).isPlaying = false;
                    }
                    if (playingImg != null) {
                        playingImg.setImageResource(R.mipmap.ic_lovewall_play_normol);
                    }

                    playingPos = position;
                    playingImg = voice;
                    // The state moves to this page even when offline or without a listener; in
                    // that case the icon stays idle and nothing plays.
                    manList.get(position).isPlaying = true;

                    if (event != null && NetworkUtils.isConnected(MyApplication.AppContext)) {
                        voice.setImageResource(R.drawable.lovewall_voice_play);
                        playingImg = voice;
                        startVoice(voice);
                        if (manList.get(position).roleMusicList != null) {
                            int size = manList.get(position).roleMusicList.size();
                            if (size > 0) {
                                // Picks a random clip: with 3 clips nextInt(3) yields 0, 1 or 2,
                                // which is stored in indexCv before the listener receives that
                                // clip's URL and cv name.
                                Random random = new Random();
                                int indexOfDialogue = random.nextInt(size);
                                if (indexOfDialogue < size) {
                                    manList.get(position).indexCv = indexOfDialogue;
                                    event.playMusic(manList.get(position).roleMusicList.get(indexOfDialogue).getRoleMusic(), position, voice, manList.get(position).roleMusicList.get(indexOfDialogue).getCvName());
                                }
                            }
                        }
                    }
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Clears the playing index, the entry's flag and the icon, then notifies the pager that the
     * data changed.
     */
    public void reSetPlayingImg() {
        if (playingImg != null) {
            playingImg.setImageResource(R.mipmap.ic_lovewall_play_normol);
        }
        if (playingPos != -1) {
            manList.get(playingPos).isPlaying = false;
        }
        playingPos = -1;
        notifyDataSetChanged();

    }

    /**
     * Sets only the index; no entry's isPlaying flag or playingImg is touched.
     */
    public void setPlayingPos(int pos) {
        playingPos = pos;
        notifyDataSetChanged();
    }

    /**
     * The cast requires the view's current drawable to be an AnimationDrawable; both callers set
     * R.drawable.lovewall_voice_play just before calling.
     */
    public void startVoice(ImageView view) {
        AnimationDrawable animationDrawable;
        animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.start();
    }
}
