/*
 * Feeds a RecyclerView with one row per album entry plus one trailing footer row. The view type is
 * the layout resource itself: getItemViewType picks the layout, onCreateViewHolder inflates it and
 * chooses the holder class, and onBindViewHolder branches on that class. Album rows show a cover,
 * a name and a description, except that a competition entry at index 0 shows a single banner image
 * instead. Row taps and footer binds both go out through the one OnItemClickListener set by
 * setOnItemClickListener.
 */
package main.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.rbrs.utils.SizeUtils;

public class AlbumInfoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list show up after a notify call; the
     * footer is always counted after its last element.
     */
    private List<DAlbumInfo.AlbumsBean> albumsInfoList;
    private OnItemClickListener listener;

    public AlbumInfoAdapter(Context context, List<DAlbumInfo.AlbumsBean> list) {
        this.mContext = context;
        this.albumsInfoList = list;
    }

    @Override
    public int getItemViewType( int position )
    {
       // Only the index one past the last album maps to the footer layout; with 3 albums,
       // positions 0 to 2 get album rows and position 3 gets the footer.
       return position == albumsInfoList.size() ? R.layout.recycler_bottom : R.layout.home_first_ablnum_items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        // i is the layout id returned by getItemViewType, so it is inflated directly; any id other
        // than the album layout gets a footer holder.
        View itemView = LayoutInflater.from( mContext ).inflate( i , viewGroup , false );
        if ( i == R.layout.home_first_ablnum_items )
        {
            return new AlbumInfoVH( itemView );
        }
        return new LoadMoreVH( itemView );
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the footer, so an empty list still shows the footer at position 0.
        return albumsInfoList.size()+1;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder , final int position )
    {
        if ( viewHolder instanceof AlbumInfoVH )
        {
            AlbumInfoVH viewHolders = ( AlbumInfoVH ) viewHolder;
            if ( position >= 0 && position < albumsInfoList.size() )
            {
                //判断第一个 是不是赛事和征稿 判断位置 是否是 0 而且 信息是 赛事和征稿
                if ( position == 0 && albumsInfoList.get( 0 ).getTagName().equals( OrgUtils.getString(mContext ,R.string.competition)) ){
                    viewHolders.albumItemSaishiIv.setVisibility( View.VISIBLE );
                    viewHolders.albumItemLv.setVisibility( View.GONE );
                }else{
                    DAlbumInfo.AlbumsBean albumsBean = albumsInfoList.get( position );
                    // Visibility is set both ways in each branch because a recycled holder may
                    // come from the banner row.
                    viewHolders.albumItemSaishiIv.setVisibility( View.GONE );
                    viewHolders.albumItemLv.setVisibility( View.VISIBLE );
                    if ( albumsBean.getBoxImage() != null )
                    {
                        // The 2dp value is converted to pixels for the current screen density
                        // before it is handed to the loader.
                        ImageLoad.getInstance().loadImage(mContext,1,albumsBean.getBoxImage(),viewHolders.albumItemCoverIv, SizeUtils.dp2px(mContext ,2.0F),false);
                    }
                    viewHolders.albumItemNameTv.setText( albumsBean.getTagName() );
                    viewHolders.albumItemDesTv.setText( albumsBean.getDescrible() );
                }
                // Attached for banner and normal rows alike and reports the adapter position; it
                // calls the listener directly, so setOnItemClickListener has to be called before
                // rows can be tapped.
                viewHolders.albumItemLl.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v )
                    {
                       listener.onItemClick( position );
                    }
                } );
            }
        }else{
            LoadMoreVH loadMoreVH = ( LoadMoreVH ) viewHolder;
          loadMoreVH.setData();
        }


    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.listener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick( int position );
        /**
         * loadMore receives the footer's own widgets, leaving all footer display to the caller.
         */
        void loadMore( ProgressBar bar , TextView textView);
    }

    static class AlbumInfoVH extends RecyclerView.ViewHolder {
        public LinearLayout albumItemLl;
        public ImageView albumItemCoverIv;
        public TextView albumItemNameTv;
        public TextView albumItemDesTv;
        public LinearLayout albumItemLv;
        public ImageView albumItemSaishiIv;

        public AlbumInfoVH( View itemView )
        {
            super( itemView );
            albumItemLl = ( LinearLayout ) itemView.findViewById( R.id.album_item_ll );
            albumItemCoverIv = ( ImageView ) itemView.findViewById( R.id.album_item_cover_iv );
            albumItemNameTv = ( TextView ) itemView.findViewById( R.id.album_item_name_tv );
            albumItemDesTv = ( TextView ) itemView.findViewById( R.id.album_item_des_tv );
            albumItemLv = ( LinearLayout ) itemView.findViewById( R.id.album_item_lv );
            albumItemSaishiIv = ( ImageView ) itemView.findViewById( R.id.album_item_saishi_iv );
        }


    }
   /**
    * Not static, so it can read the adapter's listener field.
    */
   class LoadMoreVH extends RecyclerView.ViewHolder{
        private ProgressBar footerProgressBar;
        private TextView footerTv;
        public LoadMoreVH( View view ) {
            super( view );
            footerProgressBar = ( ProgressBar ) view.findViewById( R.id.rv_bottom_pro );
            footerTv = ( TextView ) view.findViewById( R.id.rv_bottom_tv );
        }

        /**
         * Runs each time the footer is bound, that is whenever it comes into view, handing its
         * progress bar and text to loadMore so the listener can update them; nothing happens when
         * no listener is set.
         */
        public void setData(){
            if (  listener != null )
            {
                listener.loadMore( footerProgressBar,footerTv );
            }
        }
    }
}
