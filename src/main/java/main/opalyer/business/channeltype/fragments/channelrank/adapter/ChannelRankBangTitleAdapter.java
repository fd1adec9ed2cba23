/*
 * Renders the channel's ranking tags as tappable labels and tracks which one is selected. The
 * selection lives in the isSelect flag of the TagBean list passed in, which the adapter uses
 * directly. The constructor marks the first entry, and a tap clears every flag, marks the tapped
 * entry and rebinds all rows. After a tap the registered ChooseTitleEvent receives the position,
 * and then click analytics are sent. Unselected labels are shaded according to whether they sit in
 * the last row of a four-wide grid.
 */
package main.opalyer.business.channeltype.fragments.channelrank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.channeltype.data.TagBean;

public class ChannelRankBangTitleAdapter extends RecyclerView.Adapter{
    public Context mContext;
    public List<TagBean> titles;

    /**
     * The list is kept by reference, so marking entry 0 here changes the same TagBean the caller
     * holds; an empty list has nothing to mark.
     */
    public ChannelRankBangTitleAdapter(Context context , List<TagBean> titles) {
        mContext = context;
        this.titles = titles;
        if(titles.size() > 0) {
            titles.get(0).isSelect = true;
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every row comes from onCreateViewHolder as a TitleHolder, so the cast holds.
        TitleHolder titleHolder = (TitleHolder) viewHolder;
        titleHolder.setData(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rankbangtitle_item, viewGroup, false);
        return new TitleHolder(view);
    }


    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankbang_title_txt)
        TextView txtTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is replaced on every bind, so the captured position is the one this
         * row shows now.
         */
        public void setData(final int position) {

            if(titles == null) {
                return;
            }

            if (position < 0 || position >= titles.size()) {
                return;
            }

            txtTitle.setText(titles.get(position).title);

            if(titles.get(position).isSelect) {
                txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            }else{
                // Rows are four wide, matching the grid of up to four columns. The remainder gives
                // how many labels sit in the last row; those get a white background, while earlier
                // rows get the shaded drawable. With 10 titles the remainder is 2, so positions 8
                // and 9 are white and 0 to 7 are shaded. With 8 titles the remainder is 0, so the
                // last four, 4 to 7, are white.
                int lastItemCount = titles.size() % 4;
                if(lastItemCount == 0) {
                    if (position != titles.size() - 1 && position != titles.size() - 2 && position != titles.size() - 3 && position != titles.size() - 4) {
                        txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                    }else{
                        txtTitle.setBackgroundColor(OrgUtils.getColor(R.color.white));
                    }
                }else if(lastItemCount == 1) {
                    if(position == titles.size() - 1) {
                        txtTitle.setBackgroundColor(OrgUtils.getColor(R.color.white));
                    } else {
                        txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                    }
                }else if (lastItemCount == 2) {
                    if(position == titles.size() - 2 || position == titles.size() - 1) {
                        txtTitle.setBackgroundColor(OrgUtils.getColor(R.color.white));
                    }else {
                        txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                    }
                }else if(lastItemCount == 3) {
                    if(position == titles.size() - 3 || position == titles.size() - 2 || position == titles.size() - 1) {
                        txtTitle.setBackgroundColor(OrgUtils.getColor(R.color.white));
                    }else {
                        txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                    }
                } else {
                    txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                }
                txtTitle.setTextColor(OrgUtils.getColor(R.color.color_font_grey3_8C8C8C));
            }

            txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every flag first leaves exactly one tab selected;
                    // notifyDataSetChanged then redraws all rows so the old highlight disappears.
                    for(int i = 0; i < titles.size(); i++) {
                        titles.get(i).isSelect = false;
                    }

                    titles.get(position).isSelect = true;
                    notifyDataSetChanged();


                    // The listener is told after the flags change, so the highlight and the pager
                    // page switch on the same tap.
                    if(chooseTitleEvent != null) {
                        chooseTitleEvent.onChooseTitleEvent(position);
                    }
                    // Analytics run last and inside try, so a failure there only prints a stack
                    // trace and does not undo the selection or the page change.
                    try {
                        OrgSensors.appClick(mContext,String.valueOf(v.getId()),  v.getClass().getName(),
                                titles.get(position).title ,
                                OrgUtils.getString(R.string.firstpagetitle_rank), v.getClass().getName());
                        HashMap<String, String> preElementPropertier = OrgSensors.getPreMapPropertier();
                        preElementPropertier.put("$element_content", titles.get(position).title);
                        preElementPropertier.put("$element_position", String.valueOf(position));
                        preElementPropertier.put("profile_name", "\u9876\u90e8\u5bfc\u822a");
                        preElementPropertier.put("$title", "\u9891\u9053\u9875-\u6392\u884c");

                        OrgSensors.elementActiveClick(preElementPropertier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Stays null until setChooseTitleEvent is called; until then taps still move the highlight but
     * switch nothing else.
     */
    private ChooseTitleEvent chooseTitleEvent;

    public interface ChooseTitleEvent {
        void onChooseTitleEvent(int position);
    }

    public void setChooseTitleEvent(ChooseTitleEvent chooseTitleEvent) {
        this.chooseTitleEvent = chooseTitleEvent;
    }
}
