/*
 * Shows game badge tiles, each one third of the usable screen width. onCreateViewHolder inflates a
 * tile and the holder binds its views; onBindViewHolder fills name, image and status sign from
 * badgeLists and wires a click that passes the index to an optional BadgeCallBack and logs a click
 * event. The list and the callback are the only shared state.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class GameBadgeAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list reference and never modifies it; it must be non-null because
     * getItemCount reads its size.
     */
    private List<GameBadgeList> badgeLists;
    private BadgeCallBack badgeCallBack;


    public GameBadgeAdapter(List<GameBadgeList> badgeLists) {
        this.badgeLists = badgeLists;
    }

    @Override
    public int getItemCount() {
        return this.badgeLists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameDetailHolder) {
            GameDetailHolder gameDetailHolder = (GameDetailHolder) holder;
            // Subtracts three fab_margin plus one indicator_height from the screen width and
            // splits the rest in three; for example a 1080 px screen with 96 px of margins leaves
            // 984, giving 328 px per tile.
            float v = OrgUtils.getDimens(R.dimen.fab_margin) * 3 + OrgUtils.getDimens(R.dimen.indicator_height);
            int itemWidth = (ScreenUtils.getScreenWidth(gameDetailHolder.itemView.getContext()) - (int) v) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            gameDetailHolder.itemView.setLayoutParams(layoutParams);
            // Only the last tile gets a 16 dp right margin; the params object is already set on
            // the view, so changing its margins here still applies. Other tiles get fresh params
            // each bind, so a recycled former last tile loses the margin.
            if (position == badgeLists.size() - 1) {
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(gameDetailHolder.itemView.getContext(), 16), 0);
            }
            int realCount = badgeLists == null ? 0 : badgeLists.size();
            // Since the item count equals the list size, position is always below realCount and
            // tempPosition equals position; for example position 4 of 5 stays 4.
            final int tempPosition = position % realCount;
            if ((tempPosition >= 0) && (tempPosition < realCount)) {
                // Names longer than eight characters keep their first seven plus "...": a
                // ten-character name shows seven characters then the dots, while an
                // eight-character name shows in full.
                if (badgeLists.get(tempPosition).bName.length() > 8) {
                    gameDetailHolder.txtBadgeGame.setText(badgeLists.get(tempPosition).bName.substring(0, 7) + "...");
                } else {
                    gameDetailHolder.txtBadgeGame.setText(badgeLists.get(tempPosition).bName);
                }

                ImageLoad.getInstance().loadImage(gameDetailHolder.itemView.getContext(), 2, badgeLists.get(tempPosition).bigPic, gameDetailHolder.imgBack, true);
                // Status 1, -1 and -4 each pick a different sign icon; any other value hides the
                // sign, which also removes the icon a recycled holder showed for an earlier badge.
                if (badgeLists.get(tempPosition).receiveStatus == 1) {
                    gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_can);
                    gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                } else if (badgeLists.get(tempPosition).receiveStatus == -1) {
                    gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                    gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_have);
                } else if (badgeLists.get(tempPosition).receiveStatus == -4) {
                    gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                    gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_over);
                } else {
                    gameDetailHolder.imgSign.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on each bind and captures this row's
                // tempPosition, so a click reports the current index.
                gameDetailHolder.imgBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (badgeCallBack != null) {
                            badgeCallBack.showBagedDialog(tempPosition);
                        }
                        // The tracking map gets the badge name, its index and a fixed profile name
                        // before elementActiveClick reports it with the clicked view.
                        HashMap<String, String> stringStringHashMap = OrgSensors.getPreMapPropertier();
                        stringStringHashMap.put("$element_content", badgeLists.get(tempPosition).bName);
                        stringStringHashMap.put("$element_position", String.valueOf(tempPosition));
                        stringStringHashMap.put("profile_name", "作品徽章");
                        OrgSensors.elementActiveClick(view, stringStringHashMap);
                    }
                });
            }
        }
    }

    /**
     * viewType is ignored: every row uses the same badge item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_badge_item, parent, false);
        return new GameDetailHolder(view);
    }

    public void setBadgeCallBack(BadgeCallBack badgeCallBack) {
        this.badgeCallBack = badgeCallBack;
    }


    public interface BadgeCallBack {
        void showBagedDialog(int pisition);
    }

    static class GameDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_details_item_badge_item_txt_badgename)
        TextView txtBadgeGame;
        @BindView(R.id.fragment_details_item_badge_item_img_back)
        ImageView imgBack;
        @BindView(R.id.fragment_details_item_badge_item_img_sign)
        ImageView imgSign;

        public GameDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
