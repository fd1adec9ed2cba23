/*
 * Builds one RecyclerView row per tag category and keeps the working choices in two public arrays
 * that the panel reads on save. selectsIn[row][option] flags each option, and quarterIn flags
 * which of four quarter options may appear. Rows whose first option key is works_pub_time or
 * works_pub_quarter are drawn as single-choice radio groups; all other rows are multi-choice check
 * boxes whose first option excludes the rest. Every tap updates the arrays first and then
 * refreshes the affected row, which rebuilds its buttons from the arrays. Choosing a year in the
 * time row decides which quarters the quarter row offers, and that row collapses when none are
 * offered.
 */
package main.opalyer.business.channeltype.fragments.channelall207.ScreenTag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.channeltype.fragments.channelall207.data.ComTagData;
import main.opalyer.rbrs.utils.TimeUtils;

/**
 * 筛选条件列表, 每个分类一行
 */

public class ChannelScreenAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<List<ComTagData>> list;
    /**
     * Row labels indexed by row; there must be at least as many entries as rows.
     */
    private String[] conditions;
    /**
     * One flag per option for each row, sized from the tag lists and rebuilt by reset.
     */
    public boolean[][] selectsIn;
    /**
     * Four flags saying which quarter options may be shown. All are false at start and after
     * reset, which collapses the quarter row.
     */
    public boolean[] quarterIn;
    private String TAG = "ChannelScreenAdapter";

    /**
     * By default the first option of each row is selected, except in a row starting with
     * works_pub_quarter, which starts with nothing chosen. An empty row gets a zero-length array
     * and no default.
     */
    public ChannelScreenAdapter(Context context, List<List<ComTagData>> comTagDataLists) {
        this.context = context;
        this.list = comTagDataLists;
        conditions = context.getResources().getStringArray(R.array.screen_con_text);
        list = comTagDataLists;

        selectsIn = new boolean[comTagDataLists.size()][];
        int len = selectsIn.length;
        for (int i = 0; i < len; i++) {
            int len2 = comTagDataLists.get(i).size();
            selectsIn[i] = new boolean[len2];
            if (selectsIn[i].length >= 1) {
                if (!comTagDataLists.get(i).get(0).key.equals("works_pub_quarter")) {
                    selectsIn[i][0] = true;
                }
            }
        }
        quarterIn = new boolean[4];
        isX_0 = true;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.channel_all_head_new_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        ((Holder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * When true, binding scrolls each row back to its left edge. Every tap listener sets it false
     * so the refresh that follows keeps the user's scroll position. The panel sets it true on open
     * and on reset.
     */
    private boolean isX_0;

    public boolean isX_0() {
        return isX_0;
    }

    public void setX_0(boolean x_0) {
        isX_0 = x_0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView screenTv;
        private HorizontalScrollView horizontalScrollView;
        private LinearLayout seceltScreenLl;
        private LinearLayout chanelAllHeadSortLv;

        public Holder(View itemView) {
            super(itemView);
            screenTv = itemView.findViewById(R.id.screen_tv);
            horizontalScrollView = itemView.findViewById(R.id.scroll_view);
            seceltScreenLl = itemView.findViewById(R.id.secelt_screen_ll);
            chanelAllHeadSortLv = itemView.findViewById(R.id.chanel_all_head_sort_lv);
        }

        /**
         * True when at least one quarter is available.
         */
        private boolean getQuarterShow() {
            if (quarterIn.length >= 1) {
                for (int i = 0; i < quarterIn.length; i++) {
                    if (quarterIn[i]) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Collapses a container by giving it zero height instead of hiding it; shown means wrap
         * content in both directions.
         */
        private void showView(LinearLayout ll, boolean isShow) {
            if (isShow) {
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            }
        }

        /**
         * Rebuilds the whole row from the arrays on each bind, because holders are recycled;
         * removeAllViews drops the buttons from the previous binding. The first option's key picks
         * the widget type, so every row must hold at least one option.
         */
        public void setData(int selects) {
            if (selects < 0) {
                return;
            }
            if (selects >= list.size()) {
                return;
            }
            // Strips every '|' from the label.
            screenTv.setText(conditions[selects].replaceAll("\\|", ""));
            List<ComTagData> comTagDataList = list.get(selects);
            seceltScreenLl.removeAllViews();
            if (isX_0) {
                horizontalScrollView.scrollTo(0, 0);
            }

            if (selects < 0) {
                return;
            }
            if (selects >= list.size()) {
                return;
            }

            boolean moth = comTagDataList.get(0).key.equals("works_pub_time");
            moth = moth ? moth : comTagDataList.get(0).key.equals("works_pub_quarter");
            if (!moth) {
                showView(chanelAllHeadSortLv, true);
                for (int i = 0; i < comTagDataList.size(); i++) {
                    CheckBox cb = (CheckBox) LayoutInflater.from(context).inflate(R.layout.screen_cb, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, OrgUtils.dpToPx(10, context), 0);
                    cb.setLayoutParams(layoutParams);
                    // Ids encode row and option; for example, row 2, option 3 gives 203.
                    cb.setId(selects * 100 + i);
                    cb.setText(comTagDataList.get(i).name);
                    // The checked state is set before the listener is attached, so restoring it is
                    // not treated as a tap.
                    cb.setChecked(selectsIn[selects][i]);
                    cb.setOnCheckedChangeListener(new CheckEvent(selects,i));
                    seceltScreenLl.addView(cb);
                }
            } else {
                // The quarter row stays collapsed at zero height while no quarter is available.
                if (TextUtils.equals(comTagDataList.get(0).key, "works_pub_quarter")) {
                    if (getQuarterShow()) {
                        showView(chanelAllHeadSortLv, true);
                    } else {
                        showView(chanelAllHeadSortLv, false);
                    }
                } else {
                    showView(chanelAllHeadSortLv, true);
                }


                RadioGroup rg = new RadioGroup(context);
                rg.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < comTagDataList.size(); i++) {
                    RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.screen_rb, null);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, OrgUtils.dpToPx(10, context), 0);
                    rb.setLayoutParams(layoutParams);
                    rb.setId(selects * 100 + i);
                    rb.setText(comTagDataList.get(i).name);
                    rb.setChecked(selectsIn[selects][i]);
                    // A quarter option is added only when its index is below four and quarterIn
                    // marks it available. An option that is already selected also gets ClickEvent,
                    // so tapping it again clears the row.
                    if (TextUtils.equals(comTagDataList.get(i).key, "works_pub_quarter")) {
                        if (i >= 0) {
                            if (i < quarterIn.length) {
                                if (quarterIn[i]) {
                                    if(selectsIn[selects][i]){
                                        OLog.d(TAG,"selects:"+selects+"__pos:"+i);
                                        rb.setOnClickListener(new ClickEvent(selects,i));
                                    }
                                    rb.setOnCheckedChangeListener(new ClickRadioButton(selects,i));
                                    rg.addView(rb);
                                }
                            }
                        }
                    } else {
                        rb.setOnCheckedChangeListener(new ClickRadioButton(selects,i));


                        rg.addView(rb);


                    }

                }
                // Checking one button in a RadioGroup unchecks the previous one, which clears that
                // button's flag through ClickRadioButton, so each radio row holds at most one true
                // flag.
                seceltScreenLl.addView(rg);
            }
        }

        /**
         * True when any option in row selects is set.
         */
        public boolean getIsSelect(int selects,int pos) {
            boolean getIsSelect = false;
            for (int i = 0; i < selectsIn[selects].length; i++) {
                if (selectsIn[selects][i]) {
                    getIsSelect=true;
                    break;
                }
            }
            return getIsSelect;
        }

        /**
         * Check-box rule: the first option excludes the rest. For example, row [true,false,false]:
         * checking option 2 gives [false,false,true]; unchecking it leaves nothing set, so option
         * 0 is set again, giving [true,false,false].
         */
        public class CheckEvent implements CompoundButton.OnCheckedChangeListener {

            int pos;


             int selects;
            public CheckEvent(int selects,int pos) {
                this.pos = pos;
                this.selects = selects;

            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isX_0 = false;
                if (isChecked) {
                    if(pos==0){
                        for (int i = 0; i < selectsIn[selects].length; i++) {
                            if(i==0){

                                selectsIn[selects][i] = true;
                            }else{
                                selectsIn[selects][i] = false;
                            }
                        }
                    }else {
                        if (selects >= 0) {
                            if (selects < selectsIn.length) {
                                if (pos >= 0 && pos < selectsIn[selects].length) {
                                    selectsIn[selects][pos] = true;
                                }
                            }
                        }

                        selectsIn[selects][0] = false;
                    }
                } else {
                    if (selects >= 0) {
                        if (selects < selectsIn.length) {
                            if (pos >= 0 && pos < selectsIn[selects].length) {
                                selectsIn[selects][pos] = false;
                            }
                        }
                    }
                    if(!getIsSelect(selects,pos)){

                        selectsIn[selects][0] = true;
                    }
                }

                // The refresh makes the boxes match the array after the exclusive rule changed
                // other flags. Any exception from it is printed, not thrown.
                try {
                    notifyItemChanged(selects);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        /**
         * Mirrors a radio button's checked state into selectsIn; only a newly checked button runs
         * changeQuarter.
         */
        public class ClickRadioButton implements CompoundButton.OnCheckedChangeListener{

            int pos;

            int selects;
            public ClickRadioButton(int selects,int pos) {
                this.pos = pos;
                this.selects=selects;
            }
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OLog.d(TAG,"onCheckedChanged:"+selects+"__pos:"+pos);
                isX_0 = false;
                if (isChecked) {
                    if (selects >= 0) {
                        if (selects < selectsIn.length) {
                            if (pos >= 0 && pos < selectsIn[selects].length) {
                                selectsIn[selects][pos] = true;
                            }
                        }
                    }
                    changeQuarter(selects, pos);
                } else {
                    if (selects >= 0) {
                        if (selects < selectsIn.length) {
                            if (pos >= 0 && pos < selectsIn[selects].length) {
                                selectsIn[selects][pos] = false;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Attached only to a quarter option that was already selected at bind time. A tap finds
         * the row still set, clears every flag in it and rebinds the quarter row so no button
         * shows checked. A second tap on a checked radio therefore deselects it.
         */
        public class ClickEvent implements View.OnClickListener{

            int pos;

            int selects;

            public ClickEvent(int selects,int pos) {
                this.pos = pos;
                this.selects=selects;
            }

            @Override
            public void onClick(View v) {
                OLog.d(TAG,"ClickEvent:"+selects+"__pos:"+pos);
                if(v instanceof CompoundButton){
                    isX_0 = false;

                    if(getIsSelect(selects,pos)){
                        for (int i = 0; i < selectsIn[selects].length; i++) {
                            selectsIn[selects][i] = false;
                        }

                        int quarterPos = getKeyPos("works_pub_quarter");
                        notifyItemChanged(quarterPos);
                    }
                }
            }
        }
    }

    /**
     * Only a choice in the works_pub_time row changes quarters. It clears the quarter row, reads
     * the chosen option's id as a year and sets quarterIn. If the year equals TimeUtils.getYear,
     * quarters up to TimeUtils.getQuarter are shown; for example, 1 gives [true,true,false,false].
     * Year 1 shows none, so the quarter row collapses, and any other year shows all four. Other
     * rows just refresh themselves. A quarter row must exist, and the id must be numeric.
     */
    private void changeQuarter(int selects, int pos) {
        if (selects >= 0) {
            if (selects < list.size()) {
                if (list.get(selects).size() >= 1) {
                    String key = list.get(selects).get(0).key;
                    if (TextUtils.equals(key, "works_pub_time")) {
                        int p = getKeyPos("works_pub_quarter");
                        for (int i = 0; i < selectsIn[p].length; i++) {
                            selectsIn[p][i] = false;
                        }
                        int year = Integer.valueOf(list.get(selects).get(pos).id);
                        if (TimeUtils.getYear() == year) {
                            int quarter = TimeUtils.getQuarter();

                            for (int i = 0; i < quarterIn.length; i++) {
                                quarterIn[i] = i <= quarter;
                            }
                        } else if (year == 1) {

                            for (int i = 0; i < quarterIn.length; i++) {
                                quarterIn[i] = false;
                            }

                        } else {
                            for (int i = 0; i < quarterIn.length; i++) {
                                quarterIn[i] = true;
                            }
                        }
                        notifyItemChanged(p);
                    } else {
                        notifyItemChanged(selects);
                    }
                }
            }
        }
    }

    /**
     * Index of the first row whose first option has this key, or -1 when there is no such row or
     * no list.
     */
    public int getKeyPos(String key) {
        if (list == null) {
            return -1;
        }
        int temp = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).size() >= 1) {
                if (list.get(i).get(0).key.equals(key)) {
                    temp = i;
                    break;
                }
            }
        }

        return temp;
    }

    /**
     * Copies saved flags value by value into the adapter's own arrays, leaving the array objects
     * the panel reads in place. Any null argument or array makes it do nothing. A differing row
     * count or quarter length skips that part of the copy. Each row copies as many values as the
     * adapter's row holds.
     */
    public void setSelect(boolean[][] sleect,boolean[]quarter) {
        if(sleect==null){
            return;
        }

        if(quarter==null){
            return;
        }
        if(selectsIn==null){
            return;
        }
        if(quarterIn==null){
            return;
        }
        if (sleect.length==selectsIn.length) {
            int len1 = sleect.length;
            for (int i = 0; i < len1; i++) {
                int len2 =selectsIn[i].length;
                if(len2==selectsIn[i].length){
                    for (int j = 0; j < len2; j++) {
                        selectsIn[i][j] = sleect[i][j];
                    }
                }
            }
        }
        if(quarter.length==quarterIn.length){
            for (int i = 0; i < quarter.length; i++) {
                quarterIn[i]=quarter[i];
            }
        }
    }

    /**
     * Restores the constructor defaults, sizing each row from the current list. It also clears
     * quarterIn, so the quarter row collapses; the caller must refresh the list afterwards.
     */
    public void reset() {
        int len = selectsIn.length;
        for (int i = 0; i < len; i++) {
            selectsIn[i] = new boolean[list.get(i).size()];

            if (selectsIn[i].length >= 1) {
                if (!list.get(i).get(0).key.equals("works_pub_quarter")) {
                    selectsIn[i][0] = true;
                }
            }
        }
        quarterIn = new boolean[4];
    }
}
