/*
 * Feeds a RecyclerView of search suggestions in one of two modes chosen by type: TYPE_HOT shows
 * only the hot words, while TYPE_HISTORY shows a history heading, the history words, a
 * clear-button row and then the hot words. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates and uses to pick SearchVH or ClearVH. onBindViewHolder maps each
 * position back to a list index. Taps on words and on the clear button go to the SearchEvent
 * callback, and setType switches modes and redraws the list.
 */
package main.opalyer.business.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;

public class SearchAdapter extends RecyclerView.Adapter {
    /**
     * Mode values compared against type; any value other than TYPE_HOT is handled as the history
     * layout.
     */
    public static final int TYPE_HOT = 0x01;
    public static final int TYPE_HISTORY = 0x02;
    private List<String> hotWord;
    private List<String> historyWord;
    private Context context;//上下文本身
    private int type;//1热门、2历史

    public SearchAdapter(Context context, List<String> hotWord, List<String> historyWord, SearchEvent event, int type) {
        this.hotWord = hotWord;
        this.historyWord = historyWord;
        this.context = context;
        this.event = event;
        this.type = type;
    }

    @Override
    public int getItemCount() {//有几条数据
        // In history mode the heading row and the clear row are added to both lists; e.g. 3
        // history and 4 hot words give 3 + 4 + 2 = 9 rows. Hot mode reads only hotWord, while
        // history mode needs both lists to be non-null.
        return type == TYPE_HOT ? hotWord.size() : historyWord.size() + hotWord.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {//返回对应标志的viewtype给onCreateViewHolder
        if (type == TYPE_HOT) {
            return R.layout.search_item;
        } else {
            // The clear row sits right after the last history word, at index historyWord.size() +
            // 1; with 3 history words that is position 4.
            if (position == historyWord.size() + 1) {
                return R.layout.search_item_clear;
            } else {
                return R.layout.search_item;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the clear row produces a ClearVH, so its button just forwards to doClear. The
        // listener is set again on each bind, replacing the earlier one.
        if (holder instanceof ClearVH) {//用作历史记录
            ((ClearVH) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.doClear();
                    }
                }
            });
        } else {
            SearchVH vh = (SearchVH) holder;
            if (type == TYPE_HISTORY) {
                // Position 0 is the heading row. Its listener is cleared so that a recycled word
                // row does not keep a stale search action.
                if (position == 0) {
                    vh.textView.setText(OrgUtils.getString(context, R.string.search_history));
                    vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font_light_9FA1A5));
                    vh.searchItemLl.setOnClickListener(null);
                } else if (position < historyWord.size() + 1) {
                    vh.textView.setText(historyWord.get(position - 1));
                    vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font));
                    vh.searchItemLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (event != null) {
                                event.doSearch(historyWord.get(position - 1));
                            }
                        }
                    });
                } else if (position > historyWord.size() + 1 && position < hotWord.size() + historyWord.size() + 2) {
                    final int pos = position - historyWord.size() - 2;//分割位置
                    // Hot entry 0 gets the light heading colour and no click action, as in hot
                    // mode, so only entries from index 1 trigger doSearch.
                    if (pos == 0) {
                        vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font_light_9FA1A5));
                        vh.searchItemLl.setOnClickListener(null);
                    } else {
                        vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font));
                        vh.searchItemLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (event != null) {
                                    event.doSearch(hotWord.get(pos));
                                }
                            }
                        });
                    }
                    vh.textView.setText(hotWord.get(pos));
                }
            } else {
                // In hot mode, positions map directly to hotWord indices with no extra rows.
                if (position >= 0 && position < hotWord.size()) {
                    if (position == 0) {
                        vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font_light_9FA1A5));
                        vh.searchItemLl.setOnClickListener(null);
                    } else {
                        vh.textView.setTextColor(OrgUtils.getColor(context, R.color.grey_font));
                        vh.searchItemLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (event != null) {
                                    event.doSearch(hotWord.get(position));
                                }
                            }
                        });
                    }
                    vh.textView.setText(hotWord.get(position));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it is inflated as-is; any id other
        // than search_item yields a ClearVH.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.search_item) {//热词
            return new SearchVH(view);
        } else {//历史记录清除
            return new ClearVH(view);
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView recompute counts, view types and bindings for
     * the new mode.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Holds the word label and its row container, which receives the click listener set in
     * onBindViewHolder.
     */
    class SearchVH extends RecyclerView.ViewHolder {
        public TextView textView;
        public LinearLayout searchItemLl;

        public SearchVH(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.search_item_tv);
            searchItemLl = (LinearLayout) view.findViewById(R.id.search_item_ll);
        }
    }

    class ClearVH extends RecyclerView.ViewHolder {
        public Button btn;

        public ClearVH(View view) {
            super(view);
            btn = (Button) view.findViewById(R.id.search_item_clear_btn);
        }
    }

    //点击事件回调
    private SearchEvent event;

    /**
     * The host implements this to receive a tapped word or the clear request. The event field may
     * be null, and every call site checks it first.
     */
    public interface SearchEvent {
        void doSearch(String word);

        void doClear();
    }

}
