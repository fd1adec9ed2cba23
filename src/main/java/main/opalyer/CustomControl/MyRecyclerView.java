package main.opalyer.CustomControl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The slow-fling list of the search result page under the CustomControl name that layouts and
 * the fine-comment page use; all behaviour comes from
 * {@link main.opalyer.business.search.SearchResult.MyRecyclerView}.
 */
public class MyRecyclerView extends main.opalyer.business.search.SearchResult.MyRecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
