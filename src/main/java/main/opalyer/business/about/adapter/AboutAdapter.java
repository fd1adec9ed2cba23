/*
 * Fills a RecyclerView with a header row, one row per DAbout entry and a footer row, and uses each
 * row's layout resource id as its view type, inflating that same id. Middle rows show an entry's
 * icon and title, switch arrows, dividers and an update label on or off by fixed list index, and
 * report taps through AboutEvent with the entry's index in mList. The header shows the app's
 * version name read from the package manager. mList is read on every count and bind, so the
 * caller's list backs the rows directly.
 */
package main.opalyer.business.about.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.about.data.DAbout;

public class AboutAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. Its size decides where the footer sits.
     */
    private List<DAbout> mList;
    /**
     * May be null, in which case taps on rows do nothing.
     */
    private AboutEvent event;
    private Context mContext;

    public AboutAdapter(List<DAbout> mList, Context mContext,AboutEvent event) {
        this.mList = mList;
        this.mContext = mContext;
        this.event=event;
    }

    @Override
    public int getItemCount() {
        // header and footer around the list items
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries the count is 5: position 0 is the header, position 4 is the footer, and
        // positions 1 to 3 are common rows.
        if (position == 0) {
            return R.layout.about_item_head;
        } else if (position == (mList.size() + 1)) {
            return R.layout.about_item_footer;
        } else {
            return R.layout.about_item_common;
        }
    }

    /**
     * Returns this app's versionName. Any failure in the lookup is printed and yields "0" instead
     * of propagating.
     */
    public String getPackageVersion(){
        try {
            PackageManager pm=mContext.getPackageManager();
            PackageInfo packageInfo=pm.getPackageInfo(mContext.getPackageName(),0);
            return packageInfo.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }

        return "0";
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // FooterVH matches neither check and is left unbound.
        if (holder instanceof AboutVH) {
            ((AboutVH) holder).setData(position);
        }else if(holder instanceof HeadVH){
            ((HeadVH)holder).setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so inflating it directly gives the matching row layout.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if (viewType == R.layout.about_item_common) {
            return new AboutVH(view);
        }
        else if(viewType==R.layout.about_item_head){
            return new HeadVH(view);
        }
        else {
            // Any type other than the common and head layouts gets a footer holder.
            return new FooterVH(view);
        }
    }

    class AboutVH extends RecyclerView.ViewHolder {

        @BindView(R.id.about_item_common_icon)
        ImageView aboutItemCommonIcon;
        @BindView(R.id.about_item_common_line)
        View aboutItemCommonLine;
        @BindView(R.id.about_item_common_tv)
        TextView aboutItemCommonTv;
        @BindView(R.id.about_item_common_bottom)
        LinearLayout aboutItemCommonBottom;
        @BindView(R.id.about_item_common_update)
        TextView aboutItemCommonUpdate;
        @BindView(R.id.about_item_common_ll)
        LinearLayout aboutItemCommonLl;
        @BindView(R.id.about_item_common_bottom_line)
        View aboutItemCommonBottomLine;
        @BindView(R.id.about_item_common_arrow)
        ImageView aboutItemCommonArrow;

        public AboutVH(View view) {
            super(view);
            // Fills the annotated fields through the view binder. This has to happen before
            // setData runs.
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            DAbout data=null;
            // Adapter positions are one ahead of list indices because of the header. For example,
            // position 3 maps to mList index 2.
            final int pos=position-1;
            // The header and footer positions fall outside this range and leave the row untouched.
            if(pos>=0&&pos<mList.size()){
                 data = mList.get(pos);
                // For a null entry the row keeps whatever icon and title the recycled view last
                // showed, but the visibility rules below still apply.
                if (null != data) {
                    aboutItemCommonIcon.setImageResource(data.getImgId());
                    aboutItemCommonTv.setText(data.getTitle());
                }

                 // These defaults are reset on every bind because holders are recycled. Without
                 // the reset, a view reused from index 1 or 5 would keep its altered visibility.
                 aboutItemCommonArrow.setVisibility(View.VISIBLE);
                 aboutItemCommonLine.setVisibility(View.VISIBLE);
                 aboutItemCommonBottomLine.setVisibility(View.GONE);
                 aboutItemCommonBottom.setVisibility(View.GONE);
                 aboutItemCommonUpdate.setVisibility(View.GONE);

                // Index 1 shows the update label in place of the arrow. Its text follows
                // MyApplication.userData.isCanUpdate.
                if(pos==1) {

                         aboutItemCommonUpdate.setVisibility(View.VISIBLE);
                          aboutItemCommonArrow.setVisibility(View.GONE);

                          if(MyApplication.userData.isCanUpdate){

                              aboutItemCommonUpdate.setText(OrgUtils.getString(mContext,R.string.about_find_new_ver));
                          }else {
                              aboutItemCommonUpdate.setText(OrgUtils.getString(mContext,R.string.about_no_new_ver));
                          }

                }

                // Index 5 shows the bottom block and hides the top divider.
                if (pos == 5) {
                     aboutItemCommonBottom.setVisibility(View.VISIBLE);
                     aboutItemCommonLine.setVisibility(View.GONE);
                     aboutItemCommonBottomLine.setVisibility(View.GONE);
                 }
                // The arrow is hidden for every index from 7 upward.
                if (pos > 6) {
                     aboutItemCommonArrow.setVisibility(View.GONE);
                 }
                 // Index 11 is also above 6, so it has no arrow. It swaps the bottom block for the
                 // bottom divider.
                 if (pos == 11) {
                     aboutItemCommonBottom.setVisibility(View.GONE);
                     aboutItemCommonLine.setVisibility(View.GONE);
                     aboutItemCommonBottomLine.setVisibility(View.VISIBLE);
                 }

                 // A new listener is set on each bind and captures pos, so the callback gets the
                 // list index, not the adapter position.
                 aboutItemCommonLl.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if(null!=event){
                             event.aboutEvent(pos);
                                }
                         }
                 });
             }
        }

    }

    class HeadVH extends RecyclerView.ViewHolder{
        public TextView versionTv;
        public HeadVH(View itemView) {
            super(itemView);
            versionTv= (TextView) itemView.findViewById(R.id.about_item_head_tv);
        }

        public void setData(){
             // The version prefix comes from a string resource followed by the version name. If
             // the lookup failed, the name is "0".
             versionTv.setText(OrgUtils.getString(mContext,R.string.about_org_v)+getPackageVersion());
        }
    }

    class FooterVH extends RecyclerView.ViewHolder {

        /**
         * The footer only shows its layout and binds no data.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the mList index of the tapped row.
     */
    public interface AboutEvent{
         void aboutEvent(int position) ;
    }
}
