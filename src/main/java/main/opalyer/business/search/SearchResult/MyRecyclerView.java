/*
 * A RecyclerView whose flings are scaled down to a thousandth of the requested speed; the
 * constructors only forward to the base class.
 */
package main.opalyer.business.search.SearchResult;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Integer division shrinks any fling sharply, e.g. 8000 becomes 8, and anything under 1000
        // becomes 0.
        return super.fling(velocityX / 1000, velocityY / 1000);
    }
}
