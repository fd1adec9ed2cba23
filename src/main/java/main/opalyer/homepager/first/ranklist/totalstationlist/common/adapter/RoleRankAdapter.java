/*
 * Feeds a RecyclerView with a role ranking: one row per RoleData, plus a footer that shows a
 * spinner or a no-more-data text depending on isBottoom. Each row shows a medal or rank number,
 * the role image, the vote count, the nickname, the game title and an optional author quote, and
 * taps on these open role, game or user pages. Tapping a row's voice icon plays a random clip of
 * that role through one shared MusicPlayer on a single background thread, while the icon runs a
 * frame animation posted to the main thread. onDestroy releases the player, the pending posts and
 * the executor.
 */
package main.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.malevote.MusicPlayer;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RoleData;

public class RoleRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MusicPlayer.CatchEvent {
    /**
     * This main-thread handler only starts the play animation after a short delay. onDestroy
     * clears its queue so that a pending start does not run after teardown.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There is one worker thread, so voice requests run one at a time in the order they were
     * tapped, and one request's pause, load and play cannot interleave with the next.
     */
    private final ExecutorService voiceExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds the adapter position whose clip was last started; -1 matches no row. Tapping the same
     * position while a clip plays stops it instead of restarting it.
     */
    private int lastPlay = -1;
    private List<RoleData> list = new ArrayList<>();
    /**
     * Both the end-of-playback and the error callbacks reset imageViewP, which is the last
     * non-null icon passed to startMovie, rather than a specific row.
     */
    private MusicPlayer musicPlayer = new MusicPlayer(this) {
        @Override
        public void onCompletion(MediaPlayer mp) {
            stopMovie(imageViewP);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            stopMovie(imageViewP);
            return false;
        }
    };
    /**
     * When true, the footer shows the no-more-data text instead of the spinner. The flag is read
     * only at bind time, so the footer has to be rebound to show a change.
     */
    private boolean isBottoom;
    /**
     * The icon that is animating or was last animated. startMovie resets it before switching to a
     * new icon.
     */
    private ImageView imageViewP;
    /**
     * The animation taken from the last icon started. stopMovie does nothing while this is null,
     * that is, before the first play.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Filter label sent as click_value in the role image click report; setCondition replaces it.
     */
    private String condition = "本周";

    /**
     * Appends to the current rows and ignores a null argument. It does not notify the
     * RecyclerView, so the caller has to refresh it afterwards.
     */
    public void addData(List<RoleData> list) {
        if (list == null) {
            return;
        }

        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        this.list.addAll(list);
    }

    /**
     * MusicPlayer reports a caught exception here. The animating icon is reset so that it does not
     * keep running with no sound.
     */
    @Override
    public void catchException() {
        stopMovie(imageViewP);
    }

    @Override
    public int getItemCount() {
        // Example: 10 rows give 11 items, the last being the footer. An empty list gives 1 item,
        // the footer alone.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is at list.size(), for example position 10 when there are 10 rows; every
        // other position is a role row. onCreateViewHolder picks the layout by these ordinals.
        return position == list.size() ? CommonGamesAdapter.GAME_ITEM_TYPE.PROGRESS_TYPE.ordinal() : CommonGamesAdapter.GAME_ITEM_TYPE
                .NORMAL_TYPE
                .ordinal();
    }

    public boolean isBottoom() {
        return isBottoom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoleViewHolder) {

            // Checks the index before list.get, so a position outside the rows binds nothing.
            if (!(position >= 0 && position < list.size())) {
                return;
            }

            final RoleData data = list.get(position);

            // A null entry returns before any view is touched.
            if (data == null) {
                return;
            }
            final Context context = holder.itemView.getContext();
            // The first three positions get a 20x23 dp medal centred in its parent and hide the
            // number. The medal follows the position, not rankOrder.
            if (position >= 0 && position < 3) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(OrgUtils.dpToPx(20, context), OrgUtils.dpToPx
                        (23, context));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RoleViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                ((RoleViewHolder) holder).rankTv.setVisibility(View.GONE);
            }
            if (position == 0) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);
            } else if (position == 1) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);
            } else if (position == 2) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);
            } else {
                // Other positions restore the 20x20 dp badge and make the number visible again.
                // This is needed because a recycled holder may come from a top-three row that hid
                // the number.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(OrgUtils.dpToPx(20, context), OrgUtils.dpToPx
                        (20, context));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RoleViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                ((RoleViewHolder) holder).rankTv.setVisibility(View.VISIBLE);
                ((RoleViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);

                // A rankOrder of 100 or more uses 8sp text instead of 12sp, so 120 is drawn
                // smaller than 99.
                if (data.rankOrder >= 100) {
                    ((RoleViewHolder) holder).rankTv.setTextSize(8);
                } else {
                    ((RoleViewHolder) holder).rankTv.setTextSize(12);
                }

                ((RoleViewHolder) holder).rankTv.setText(String.valueOf(data.rankOrder));
            }

            ImageLoad.getInstance().loadImage(context, 4, data.roleImgUrl, ((RoleViewHolder) holder).rankCommomIv, false);
            ((RoleViewHolder) holder).rankCommomIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the role page, then reports the click with the game index, the bound
                    // position and the current condition. An exception from either step is only
                    // logged, and if opening the page fails, no report is sent.
                    try {
                        ActivityControl.openRoleInfo(context, data.gindex, String.valueOf(data.roleId));
                        HashMap<String, String> map = OrgSensors.getPreMapPropertier();
                        map.put("$element_content", data.gindex);
                        map.put("$element_position", String.valueOf(position));
                        map.put("click_key", "condition");
                        map.put("click_value", condition);
                        OrgSensors.elementActiveClick(v, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The vote-count heart icon. setCompoundDrawables uses bounds that are already set, so
            // they are set first: 0 to 16 dp wide and 1.5 to 17.5 dp tall, which is a 16 dp square
            // shifted down by 1.5 dp.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.game_confession_xin_red);

            drawable.setBounds(OrgUtils.dpToPx(0, context), OrgUtils.dpToPx(1.5f, context),
                    OrgUtils.dpToPx(16, context), OrgUtils.dpToPx(17.5f, context));

            ((RoleViewHolder) holder).rankCommomTagTv.setCompoundDrawables(drawable, null, null, null);

            ((RoleViewHolder) holder).rankCommomTagTv.setText(String.valueOf(data.voteTotal));

            ((RoleViewHolder) holder).rankRoleNickNameTv.setText(data.roleNick);
            ((RoleViewHolder) holder).rankRoleNickNameTv.setOnClickListener(new View.OnClickListener() {
                // A nickname tap opens the same role page as the image but sends no click report.
                @Override
                public void onClick(View v) {
                    try {
                        ActivityControl.openRoleInfo(context, data.gindex, String.valueOf(data.roleId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((RoleViewHolder) holder).rankRoleGamenameTv.setText("《" + data.gname + "》");
            ((RoleViewHolder) holder).rankRoleGamenameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityControl.openGame(context, data.gname, data.gindex, "排行榜");
                }
            });

            // word may be null. Both branches set the author image, name, quote and listeners, so
            // a recycled holder does not keep the previous row's author.
            final RoleData.WordData wordData = data.word;

            if (wordData != null) {

                ImageLoad.getInstance().loadImage(context, 3, wordData.avatar, ((RoleViewHolder) holder).rankAuthorHeadIv, false);

                // The null name is replaced in the data object itself, so later binds and the
                // profile-opening taps get "" instead of null.
                if (wordData.uname == null) {
                    wordData.uname = "";
                }

                ((RoleViewHolder) holder).rankAuthorNameTv.setText(wordData.uname);

                ((RoleViewHolder) holder).rankAuthorNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityControl.openFriendly(context, wordData.uid, wordData.uname);
                    }
                });
                ((RoleViewHolder) holder).rankWordProTv.setText(wordData.words);

                ((RoleViewHolder) holder).rankAuthorHeadIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityControl.openFriendly(context, wordData.uid, wordData.uname);
                    }
                });
            } else {
                ((RoleViewHolder) holder).rankAuthorHeadIv.setImageDrawable(null);
                ((RoleViewHolder) holder).rankAuthorHeadIv.setOnClickListener(null);
                ((RoleViewHolder) holder).rankAuthorNameTv.setText("");
                ((RoleViewHolder) holder).rankAuthorNameTv.setOnClickListener(null);
                ((RoleViewHolder) holder).rankWordProTv.setText("");
            }

            final ImageView roleVoicePlayIv = ((RoleViewHolder) holder).roleVoicePlayIv;

            // Rows without clips hide the voice icon. Rows with clips show it and reset it to the
            // still first frame, because the holder may have been animating for another row.
            if (data.roleMusic == null || data.roleMusic.size() == 0) {
                roleVoicePlayIv.setVisibility(View.GONE);
            } else {

                roleVoicePlayIv.setVisibility(View.VISIBLE);
                roleVoicePlayIv.setImageResource(R.mipmap.role_voice_play0);

                roleVoicePlayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If a clip is playing and was started from this same position, the tap
                        // stops it. Otherwise, including a tap on another row while a clip plays,
                        // a new random clip is chosen, lastPlay moves here and playback is queued;
                        // startMovie itself resets the previous icon.
                        if (musicPlayer != null) {
                            if (musicPlayer.isPlaying()) {
                                if (lastPlay == position) {
                                    stopVoice();
                                    stopMovie(roleVoicePlayIv);
                                    return;
                                }
                            }

                            List<RoleData.RoleMusicData> roleMusic = data.roleMusic;
                            if (roleMusic != null && roleMusic.size() > 0) {
                                int size = roleMusic.size();
                                // nextInt(size) picks an index from 0 to size-1, so 3 clips give
                                // 0, 1 or 2, and repeated taps may replay the same clip.
                                String micUrl = roleMusic.get(new Random().nextInt(size)).micUrl;
                                lastPlay = position;
                                // The animation starts before the clip is queued, so the icon
                                // reacts at once while loading happens on the worker thread.
                                startMovie(roleVoicePlayIv);
                                playVoice(micUrl);
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            // The footer's text and spinner follow isBottoom as it was when the footer was bound.
            if (isBottoom) {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.no_more_load);
            } else {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.loading_text);

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the normal one, that is, the footer, gets the loading layout.
        if (viewType == CommonGamesAdapter.GAME_ITEM_TYPE.NORMAL_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_totalstation_role_item, parent, false);

            return new RoleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadMoreViewHolder(view);
        }
    }

    /**
     * Releases the player, drops the animation reference, removes any pending delayed animation
     * start and stops the worker. A playVoice call after this is rejected by the executor, and the
     * rejection is only logged.
     */
    public void onDestroy() {
        if (musicPlayer != null) {
            musicPlayer.ondestroy();
        }
        if (animationDrawable != null) {
            animationDrawable = null;
        }

        handler.removeCallbacksAndMessages(null);
        voiceExecutor.shutdown();
    }

    /**
     * Each call queues a task on one background thread that pauses the current clip, then loads
     * and plays url away from the UI thread. Errors from queuing the task are only logged.
     */
    public void playVoice(final String url) {
        // The try also catches a rejected execute, such as one made after onDestroy has shut the
        // executor down.
        try {
            voiceExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (musicPlayer != null) {
                        musicPlayer.pause();
                        musicPlayer.playUrl(url);
                        musicPlayer.play();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all rows with the new list, or empties them when the list is null. Like addData, it
     * leaves notifying the RecyclerView to the caller.
     */
    public void reAddData(List<RoleData> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }

        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setBottoom(boolean bottoom) {
        isBottoom = bottoom;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Makes imageView the single animating icon. The previous icon is reset first; then, after 10
     * ms on the main thread, this view gets the play animation, whose drawable replaces
     * animationDrawable. A null imageView leaves imageViewP unchanged.
     */
    public void startMovie(final ImageView imageView) {

        if (imageView != null) {
            if (imageViewP != null) {
                stopMovie(imageViewP);
            }
            imageViewP = imageView;
        }

        // Also puts the new view on the still icon before the delayed start, using the old
        // animationDrawable.
        stopMovie(imageView);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageResource(R.drawable.rank_card_voice_play);
                // The cast holds only while rank_card_voice_play is a frame-animation drawable;
                // any other drawable type would throw here.
                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
            }
        }, 10);
    }

    /**
     * Stops the shared player without releasing it, so later taps can reuse it. The caller resets
     * the icon separately.
     */
    public void stopVoice() {
        if (musicPlayer != null) {
            musicPlayer.stopNotRelease();
        }
    }

    /**
     * Returns the current animation to frame 0, stops it and shows the still icon on imageView. It
     * does nothing before any animation has started or when the view is null, and errors are only
     * logged.
     */
    private void stopMovie(ImageView imageView) {
        try {
            if (animationDrawable != null) {

                if (imageView == null) {
                    return;
                }

                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                imageView.setImageResource(R.mipmap.role_voice_play0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one ranked role row's views. The constructor binds the annotated fields through
     * ButterKnife, which fills each one by its id.
     */
    static class RoleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_iv)
        ImageView rankIv;
        @BindView(R.id.rank_commom_iv)
        ImageView rankCommomIv;
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.rank_commom_tag_tv)
        TextView rankCommomTagTv;
        @BindView(R.id.rank_role_nickname_tv)
        TextView rankRoleNickNameTv;
        @BindView(R.id.rank_role_gamename_tv)
        TextView rankRoleGamenameTv;
        @BindView(R.id.rank_word_pro_tv)
        TextView rankWordProTv;
        @BindView(R.id.rank_author_head_iv)
        ImageView rankAuthorHeadIv;
        @BindView(R.id.rank_author_name_tv)
        TextView rankAuthorNameTv;
        @BindView(R.id.role_voice_play_iv)
        ImageView roleVoicePlayIv;
        @BindView(R.id.rank_commom_tag_ll)
        LinearLayout rankCommomTagLl;

        public RoleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The footer row: the loading text, its container and the progress bar that isBottoom shows or
     * hides.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_text)
        TextView loadingText;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;
        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
