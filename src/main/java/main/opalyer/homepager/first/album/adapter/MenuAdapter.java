/*
 * Lists the second-level tags of one album group in a ListView and highlights at most one row. A
 * row turns orange only when its position equals rightMenuid and leftid, parentId and aloneId all
 * hold the same value, so the highlight shows only while the adapter is set to the group the
 * choice was made in. A row click stores its position and the current parentId, redraws, and
 * reports both to an OnMenuChangeEvent listener.
 */
package main.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.album.data.DAlbumTags;

/*
  显示菜单的adapter
 */

public class MenuAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Position of the selected row; public and starts at 0.
     */
    public int rightMenuid;  //判断是不是处于点击状态
    /**
     * Group id the current selection belongs to; overwritten with parentId on each click.
     */
    private int leftid;  //判断是不是处于点击状态
    private int aloneId;
    private List<DAlbumTags.TagsBean.SecondBean> menuList;
    private int parentId = 1;

    private OnMenuChangeEvent onMenuChangeEvent;
    public MenuAdapter( Context context , List<DAlbumTags.TagsBean.SecondBean> list , int leftid , int aloneid)
    {
        this.mContext = context;
        this.menuList = list;
        this.leftid = leftid;
        this.aloneId = aloneid;
    }

    public void clearAll(){
        // Empties the same list object passed to the constructor, or creates an empty one if none
        // was given; it does not notify, so the view changes only after notifyDataSetChanged.
        if ( menuList == null )
        {
            menuList = new ArrayList<>(  );
        }else{
            menuList.clear();
        }
    }
    @Override
    public int getCount()
    {
        return menuList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return menuList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( final int position , View convertView , ViewGroup parent )
    {
        MenuVH viewHolder ;
        if ( convertView == null )
        {
            viewHolder = new MenuVH();
            LayoutInflater inflater = LayoutInflater.from( mContext );
            convertView = inflater.inflate( R.layout.home_first_albnum_tag_children , null );
            viewHolder.mMenu = ( TextView ) convertView.findViewById( R.id.a_tag );
            convertView.setTag( viewHolder );
        }else{
            viewHolder = ( MenuVH ) convertView.getTag();
        }
        viewHolder.mMenu.setText( menuList.get( position ).getTagName() );
        // With parentId 2 and aloneId 2, clicking row 3 sets rightMenuid to 3 and leftid to 2, so
        // row 3 turns orange_1; after setparentId(2, 5), aloneId 5 no longer matches leftid 2 and
        // no row is highlighted.
        if (  position == rightMenuid&&leftid==parentId&&leftid==aloneId)
        {
            viewHolder.mMenu.setTextColor( OrgUtils.getColor( mContext,R.color.orange_1 ) );
        }else{
            viewHolder.mMenu.setTextColor( Color.rgb( 67, 67, 67 )  );
        }
        viewHolder.mMenu.setOnClickListener( new changeEnent(position,leftid) );
        return convertView;
    }


    public class changeEnent implements View.OnClickListener{
        private int menuId;
        private int pId;
        public changeEnent( int menuId ) {
            this.menuId = menuId;
        }
        public changeEnent( int menuId ,int pId ) {
            this.menuId = menuId;
            this.pId = pId;
        }


        @Override
        public void onClick( View v )
        {
            if (!(menuId==rightMenuid&&parentId==leftid))
            {
                // Records the clicked row and the adapter's current parentId as the selection.
                rightMenuid = menuId;
                leftid = parentId;
            }
            notifyDataSetChanged();

            if ( onMenuChangeEvent != null )
            {
                // Reports parentId, the adapter's current group at click time, together with the
                // clicked row.
                onMenuChangeEvent.onMenuChange( menuId,parentId );
            }
        }
    }


    public int getparentId(){
        return parentId;
    }


    static class MenuVH
    {
        public TextView mMenu;
    }
    public void setOnMenuChangeEvent( OnMenuChangeEvent onMenuChangeEvent )
    {
        this.onMenuChangeEvent = onMenuChangeEvent;
    }

    /**
     * Sets both ids without notifying; a highlight shows only when the new aloneId equals the
     * group stored at the last click.
     */
    public void setparentId(int parentId,int aloneId) {
        this.aloneId = aloneId;
        this.parentId = parentId;
    }

    public interface OnMenuChangeEvent {
        void onMenuChange( int menuId , int iparentId );
    }
}
