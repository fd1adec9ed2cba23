/*
 * Backs an ExpandableListView of album tag groups and keeps one highlighted selection as a parent
 * index plus a child index. Group and child row clicks write those two indexes, call
 * notifyDataSetChanged so every visible row repaints its colors, and then report the pair to an
 * OnChangeEvent listener. Group rows show each tag's name, and child rows show the tag names in
 * its second list. Because getChildrenCount reports zero, the list shows only group rows, and a
 * group click always reports child index 1.
 */
package main.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.homepager.first.album.data.DAlbumTags;

/*
  adapter 主要作用是
  显示ExpandableListView
 */

public class AlbumTagsAdapter extends BaseExpandableListAdapter
{
    private Context mContext;
    private OnChangeEvent changeEvent;//点击事件

    /**
     * Index into tagLists of the highlighted group; starts at 0, so the first group is highlighted
     * before any click.
     */
    private int parentSelectionPositon;//选择

    /**
     * Child index within the highlighted group; a group click sets it to 1.
     */
    private int childSelectionPositon;

    /**
     * Kept by reference; getGroupCount reads its size on each call.
     */
    private List<DAlbumTags.TagsBean> tagLists;//数据


    public AlbumTagsAdapter(Context context, List<DAlbumTags.TagsBean> list)
    {
        super();
        mContext = context;
        tagLists = list;
        parentSelectionPositon = 0;
        childSelectionPositon = 0;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, final int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView( final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        // A new holder is built on every call, but it is replaced by the tagged one when a
        // recycled view arrives, so only newly inflated views keep it.
        ChildVH childVH = new ChildVH();
        if ( convertView == null ){
            convertView = LayoutInflater.from( mContext ).inflate( R.layout.home_first_albnum_tag_children , null);
            childVH.tagName = ( TextView ) convertView.findViewById( R.id.a_tag );
            convertView.setTag( childVH );
        }else{
            childVH = ( ChildVH ) convertView.getTag();
        }
        // Reattached on every bind so the handler captures this row's current group and child
        // positions.
        childVH.tagName.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                parentSelectionPositon = groupPosition;
                childSelectionPositon = childPosition;
                // Repaints all rows before the callback runs, so the highlight moves even when no
                // listener is set.
                notifyDataSetChanged();
                if ( changeEvent != null ){
                    changeEvent.onChange( groupPosition,childPosition );
                }
            }
        } );
        int position = tagLists.get( groupPosition ).getSecond().size();
        if ( position >= 0 )
        {
            // A child is highlighted only when both indexes match: orange background with white
            // text, otherwise white background with dark grey text.
            if ( groupPosition == parentSelectionPositon && childSelectionPositon == childPosition) {
                childVH.tagName.setBackgroundColor( Color.rgb( 255, 172, 40 ) );
                childVH.tagName.setTextColor( Color.rgb( 255, 255, 255 )  );
            }else{
                childVH.tagName.setBackgroundColor( Color.rgb( 255, 255,255 ) );
                childVH.tagName.setTextColor( Color.rgb( 67, 67, 67)  );
            }
            // Reads the name from the group's second list at childPosition, so childPosition must
            // lie within that list.
            childVH.tagName.setText( tagLists.get( groupPosition ).getSecond().get( childPosition ).getTagName() );

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Zero for every group, so ExpandableListView requests no child views and groups have
        // nothing to expand.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return tagLists.get( groupPosition );
    }

    @Override
    public int getGroupCount()
    {
        return tagLists.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupVH viewHolder = new GroupVH();
        if ( convertView == null)
        {
            convertView = LayoutInflater.from( mContext ).inflate( R.layout.home_first_albnum_tag_parent , null);
            viewHolder.tagName = ( TextView ) convertView.findViewById( R.id.a_tag );
            viewHolder.sign = ( ImageView ) convertView.findViewById( R.id.tag_menu_sign );
            convertView.setTag( viewHolder );

        }else{
            viewHolder = ( GroupVH ) convertView.getTag();
        }
        viewHolder.tagName.setText( tagLists.get( groupPosition ).getTagName() );
        // Set on the whole row, so a tap anywhere on the group row reaches this handler.
        convertView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                // Logs a statistics event named after the group's tag name before the selection
                // changes.
                TCAgentData.onEvent(mContext, tagLists.get( groupPosition ).getTagName() );
                parentSelectionPositon = groupPosition;
                // Child index 1 is fixed here and also passed to onChange; tapping group 2 gives
                // onChange(2, 1) whatever child was chosen before.
                childSelectionPositon = 1;
                notifyDataSetChanged();
                if ( changeEvent != null ){
                    changeEvent.onChange( groupPosition,1 );
                }

            }
        } );
        // The selected group gets an orange background, white text and the alunm_down1 icon; every
        // other group gets white, dark grey text and alunm_up1, so recycled rows are always
        // repainted.
        if(groupPosition == parentSelectionPositon)
        {
            convertView.setBackgroundColor( Color.rgb( 255,172,40 ) );
            viewHolder.sign.setImageResource( R.mipmap.alunm_down1 );
            viewHolder.tagName.setTextColor( Color.rgb( 255, 255, 255 ));
        }else
        {
            convertView.setBackgroundColor( Color.rgb( 255,255,255 ));
            viewHolder.sign.setImageResource( R.mipmap.alunm_up1 );
            viewHolder.tagName.setTextColor( Color.rgb( 67, 67, 67 ));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are plain positions, so they shift whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }

    public void setOnChangeEvent( OnChangeEvent changeEvent )
    {
        this.changeEvent = changeEvent;
    }

    public interface OnChangeEvent {
         void onChange( int parent , int child );
    }
    //在外部调用时，据此就可以改变菜单的选择状态，从而达到点击菜单后的改变颜色效果
    public void setParentSelectionPositon(int position){
        parentSelectionPositon=position;
    }
    public int getParentSelectionPositon(){
        return parentSelectionPositon;
    }

    static class GroupVH
    {
        public TextView tagName;
        public ImageView sign;
    }
    static class ChildVH
    {
        public TextView tagName;

    }

}
