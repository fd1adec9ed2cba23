/*
 * Shows suggestion strings in a RecyclerView, one search_item row each, and passes the tapped
 * string to a SearchThinkEvent. The list is held by reference from the constructor, so the item
 * count and each tap read its current contents.
 */
package main.opalyer.business.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

public class SearchThinkAdapter extends RecyclerView.Adapter<SearchThinkAdapter.SearchThinkVH> {
    private List<String>thinkList;
    private Context context;
    private SearchThinkEvent event;
    public SearchThinkAdapter(List<String>thinkList,Context context,SearchThinkEvent event){
        this.thinkList = thinkList;
        this.context = context;
        this.event = event;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which therefore must not be null.
        return thinkList.size();
    }



    @Override
    public void onBindViewHolder(SearchThinkVH holder, final int position) {
        // Out-of-range positions leave the row untouched.
        if(position >= 0 && position < thinkList.size()){
            holder.textView.setText(thinkList.get(position));
            holder.searchItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event != null){
                        // The string is read from the list at click time using the position
                        // captured at bind time.
                        event.onThinkItemClick(thinkList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public SearchThinkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.search_item,parent,false);
        return new SearchThinkVH(v);

    }

    class SearchThinkVH extends RecyclerView.ViewHolder{
        public TextView textView;
        public LinearLayout searchItemLl;
        public SearchThinkVH(View itemView) {
            super(itemView);
            // The row views are looked up directly with findViewById, without a binder class.
            textView = (TextView) itemView.findViewById(R.id.search_item_tv);
            searchItemLl = (LinearLayout) itemView.findViewById(R.id.search_item_ll);
        }
    }

    public interface SearchThinkEvent{
        void onThinkItemClick(String name);
    }
}
