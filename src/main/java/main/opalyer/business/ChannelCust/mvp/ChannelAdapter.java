/*
 * Backs a two-section channel grid flattened into one adapter range: a header, the user's chosen
 * channels, a second header, then the remaining channels. Tapping a chosen channel moves it to the
 * front of the other list, and tapping an other channel appends it to the chosen list. Both moves
 * are limited to between one and nine chosen items, and a bitmap copy of the tapped cell slides
 * toward its new slot while notifyItemMoved reports the data change. A long-press or a slow drag
 * hands chosen items to the ItemTouchHelper, which reports reorders back through onItemMove. Both
 * lists belong to the caller and are changed in place, and a pending-move counter keeps deferred
 * adds counted against the limit.
 */
package main.opalyer.business.ChannelCust.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.ChannelCust.CustControl.OnDragVHListener;
import main.opalyer.business.ChannelCust.CustControl.OnItemMoveListener;
import main.opalyer.homepager.first.hall.data.CustomData;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * View types, also read by the activity's span lookup. With n chosen items, position 0 is
     * TYPE_MY_CHANNEL_HEADER, 1..n are TYPE_MY, n+1 is TYPE_OTHER_CHANNEL_HEADER and the rest are
     * TYPE_OTHER.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = TYPE_MY_CHANNEL_HEADER + 1;

    public static final int TYPE_OTHER_CHANNEL_HEADER = TYPE_MY + 1;
    public static final int TYPE_OTHER = TYPE_OTHER_CHANNEL_HEADER + 1;
    /**
     * Duration in milliseconds of the slide animation, and also the delay before a deferred add is
     * applied, so that data move lands as the animation ends.
     */
    private static final long ANIM_TIME = 360;
    /**
     * Minimum time in milliseconds between touch-down and a move event before the touch listener
     * starts a drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Rows before the first chosen item (its header); a chosen-list index plus this gives the
     * item's adapter position.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Rows before the first other item in addition to the chosen items (both headers), so other
     * index = position - n - 2.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    /**
     * Kept as the caller's list references, so every move here changes the lists the caller holds.
     */
    private List<CustomData> mMyChannelItems;
    private List<CustomData> mOtherChannelItems;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private OnMyChannelItemClickListener mChannelItemClickListener;

    /**
     * Chooses between moving items on tap (true) and reporting the tap to
     * mChannelItemClickListener (false).
     */
    private boolean isEditMode = true;
    /**
     * Time of the last touch-down on a chosen item, reset to 0 on up or cancel and compared
     * against SPACE_TIME on move.
     */
    private long startTime;

    private OnCallBackEvent callBackEvent;

    private Context mContext;

    public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<CustomData> myChannelItems, List<CustomData> otherChannelItems) {
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mItemTouchHelper = itemTouchHelper;
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
    }

    /**
     * Example with 3 chosen items: 0 is the header, 1–3 are TYPE_MY, 4 is the other header, and 5
     * onward are TYPE_OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == (mMyChannelItems.size() + 1)) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View headerView = mInflater.inflate(R.layout.custom_my_channel_header, parent, false);
                MyChannelHeaderViewHolder vh = new MyChannelHeaderViewHolder(headerView);
                // The close control in the first header is shown and routed to the callback's
                // finish; nothing happens if no callback has been set.
                vh.cancleImg.setVisibility(View.VISIBLE);
                vh.cancleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackEvent != null) {
                            callBackEvent.finish();
                        }
                    }
                });
                holder = vh;
                break;
            case TYPE_MY:
                View myView = mInflater.inflate(R.layout.custom_channel_sub_item, parent, false);
                final ChannelAdapter.MyViewHolder myViewHolder = new ChannelAdapter.MyViewHolder(myView);
                myViewHolder.rbLL.setOnClickListener(new View.OnClickListener() {  //删除
                    @Override
                    public void onClick(View v) {
                        // Read at click time because the holder's position changes as items move.
                        int position = myViewHolder.getAdapterPosition();
                        if (isEditMode) {
                            // At least one chosen channel must remain; with a single item only the
                            // message is shown.
                            if (!checkResult()) {
                                if (callBackEvent != null) {
                                    callBackEvent.showMsg(OrgUtils.getString(mContext, R.string.min_sub_1));
                                }
                                return;
                            }
                            RecyclerView recy = (RecyclerView) parent;
                            // Position n+2 is the first other item, where the removed item will be
                            // inserted, so its location is the animation target. If that row is
                            // not laid out, findViewByPosition gives null, indexOfChild yields -1,
                            // and the move happens without animation.
                            View otherHeadView = recy.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 2);
                            View view = recy.getLayoutManager().findViewByPosition(position);
                            int index = recy.indexOfChild(otherHeadView);
                            if (index >= 0) {
                                int endX = otherHeadView.getLeft();
                                int endY = otherHeadView.getTop();

                                GridLayoutManager gm = (GridLayoutManager) recy.getLayoutManager();
                                int spanCount = gm.getSpanCount();
                                // When the chosen section's last row holds one item, removing an
                                // item shortens the section by a row and everything below shifts
                                // up, so the target becomes the view at n+1 (the other header).
                                // Example: 4 items, 3 spans, (4-1) % 3 == 0.
                                if ((mMyChannelItems.size() - 1) % spanCount == 0) {
                                    View newView = recy.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 2 - 1);
                                    endX = newView.getLeft();
                                    endY = newView.getTop();
                                }

                                // The data move runs first; startAnimation then hides the real
                                // cell and slides a bitmap copy while the grid rearranges.
                                moveMyToOther(myViewHolder);
                                startAnimation(recy, view, endX, endY);
                            } else {
                                moveMyToOther(myViewHolder);
                            }


                        } else {
                            // Passes the index into the chosen list, one less than the adapter
                            // position because of the header.
                            mChannelItemClickListener.onItemClick(v, position - 1);
                        }
                    }
                });

                myViewHolder.rbLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!isEditMode) {
                            RecyclerView recy = (RecyclerView) parent;
                            recy.getChildAt(0);
                            recy.getLayoutManager().findViewByPosition(0);
                        }
                        // A long-press hands the holder to the ItemTouchHelper; the reorder then
                        // arrives through onItemMove.
                        mItemTouchHelper.startDrag(myViewHolder);
                        return true;
                    }
                });
                myViewHolder.rbLL.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // In edit mode a drag begins without waiting for a long-press: a move more
                        // than SPACE_TIME after touch-down starts it. Returning false leaves the
                        // event to the view, so clicks and long-presses still fire.
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myViewHolder);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                holder = myViewHolder;
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                View otherHeadView = mInflater.inflate(R.layout.custom_channel_header_other, parent, false);
                // The other-section header has no bound content, so an anonymous holder with no
                // fields is enough.
                holder = new RecyclerView.ViewHolder(otherHeadView) {
                };
                break;
            case TYPE_OTHER:
                View view = mInflater.inflate(R.layout.custom_channel_sub_item_other, parent, false);
                final ChannelAdapter.OtherViewHolder otherViewHolder = new ChannelAdapter.OtherViewHolder(view);
                otherViewHolder.rb.setOnClickListener(new View.OnClickListener() {//添加
                    @Override
                    public void onClick(View v) {
                        // Adds are capped at nine chosen items, counting adds still waiting in
                        // delayHandler.
                        if (!checkGetMoreResult()) {
                            if (callBackEvent != null) {
                                callBackEvent.showMsg(OrgUtils.getString(mContext, R.string.max_sub_9));
                            }
                            return;
                        }

                        RecyclerView recy = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recy.getLayoutManager();
                        int currentPosition = otherViewHolder.getAdapterPosition();
                        View currentView = layoutManager.findViewByPosition(currentPosition);
                        // Adapter position n is the last chosen item; the animation runs only when
                        // that view is currently a child of the RecyclerView.
                        View myLastView = layoutManager.findViewByPosition(mMyChannelItems.size() + COUNT_PRE_MY_HEADER - 1);
                        int myLastItemIndex = recy.indexOfChild(myLastView);
                        //my区域最后一项可见时才做动画
                        if (myLastItemIndex >= 0) {
                            int endX = myLastView.getLeft();
                            int endY = myLastView.getTop();
                            GridLayoutManager gm = (GridLayoutManager) layoutManager;
                            int spanCount = gm.getSpanCount();
                            // myLastPostion is n+1, the slot the added item occupies once it
                            // becomes chosen index n.
                            int myLastPostion = (mMyChannelItems.size() - 1) + COUNT_PRE_OTHER_HEADER;
                            // (n+1-1) % spanCount == 0 means the chosen rows are full, so the new
                            // item starts a row where the other header now sits; the header's
                            // left, and its top less 15dp, become the target. Example: 3 items, 3
                            // spans, 3 % 3 == 0.
                            if ((myLastPostion - 1) % spanCount == 0) {
                                View newView = layoutManager.findViewByPosition(myLastPostion);
                                endX = newView.getLeft();
                                endY = newView.getTop() - SizeUtils.dp2px(mContext, 15);
                            } else {
                                // Otherwise the new item lands just right of the current last
                                // chosen item.
                                endX = endX + myLastView.getWidth();
                                // This branch applies when the list shows its last item and the
                                // last other item is alone in its row, i.e. m - 1 is divisible by
                                // the span count for m other items. endY is then corrected by the
                                // first child's offset and top padding if the top row is partly
                                // hidden, or by one row height if the top is scrolled away.
                                // Example: m = 4, 3 spans, (4 - 1) % 3 == 0.
                                if (gm.findLastVisibleItemPosition() == getItemCount() - 1) {
                                    if ((getItemCount() - 1 - mMyChannelItems.size() - 2) % spanCount == 0) {
                                        if (gm.findFirstVisibleItemPosition() == 0) {
                                            if (gm.findFirstCompletelyVisibleItemPosition() != 0) {
                                                endY = endY - recy.getChildAt(0).getTop() - recy.getPaddingTop();
                                            }
                                        } else {
                                            endY = endY + myLastView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }

                            // When the tapped item is the last visible one and the new chosen item
                            // does not start a row, the data move is deferred by ANIM_TIME. In
                            // every other animated case it is applied at once.
                            if (currentPosition == gm.findLastVisibleItemPosition() && (myLastPostion - 1) % spanCount != 0) {
                                moveOtherToMyWithDelay(otherViewHolder);
                            } else {
                                moveOtherToMy(otherViewHolder);
                            }

                            startAnimation(recy, currentView, endX, endY);
                        } else {
                            moveOtherToMy(otherViewHolder);
                        }
                    }
                });
                holder = otherViewHolder;
                break;
        }
        return holder;
    }

    /**
     * Checks the holder now and counts the move in pendingMoves so checkGetMoreResult sees it.
     * After ANIM_TIME it removes the item from the other list, appends it to the chosen list and
     * notifies a move to the last chosen position.
     */
    private void moveOtherToMyWithDelay(final ChannelAdapter.OtherViewHolder otherViewHolder) {
        final int currentPosition = getOtherItemPosition(otherViewHolder);
        if (currentPosition == -1)
            return;
        pendingMoves++;
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decremented before any check, so the counter drops back even when the move is
                // abandoned.
                pendingMoves--;
                // Position read again because other moves may have shifted the holder during the
                // delay.
                final int currentPosition = otherViewHolder.getAdapterPosition();
                int pos = currentPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
                if (pos > mOtherChannelItems.size() - 1)
                    return;
                CustomData channel = mOtherChannelItems.get(pos);
                mOtherChannelItems.remove(pos);
                mMyChannelItems.add(channel);
                notifyItemMoved(currentPosition, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }

    /**
     * Created on the thread that builds the adapter, so delayed moves run on that thread's looper.
     */
    private Handler delayHandler = new Handler();

    // Deferred moves into "my" that have been accepted but not yet applied to the lists.
    private int pendingMoves;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder vh = (MyViewHolder) holder;
            // Chosen items start at position 1 and other items at n + 2. Example: with 3 chosen
            // items, position 5 binds other index 0.
            String text = mMyChannelItems.get(position - 1).tname;
            vh.textView.setText(text);
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder vh = (OtherViewHolder) holder;
            String text = mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).tname;
            vh.textView.setText(text);
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder vh = (MyChannelHeaderViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // Two headers plus both lists.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    /**
     * Receives adapter positions from the drag helper and assumes both are chosen positions
     * (1..n). The item is removed and reinserted one index lower than each position, keeping the
     * rest in order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // 数据交换
        CustomData myChannelItem = mMyChannelItems.get(fromPosition - 1);
        mMyChannelItems.remove(fromPosition - 1);
        mMyChannelItems.add(toPosition - 1, myChannelItem);
        notifyItemMoved(fromPosition, toPosition);
    }

    private boolean checkGetMoreResult() {
        // pendingMoves covers deferred adds not yet in the list: with 8 chosen items and one
        // pending, a further add is refused.
        return mMyChannelItems != null && mMyChannelItems.size() + pendingMoves < 9;

    }

    private boolean checkResult() {
        // True only with two or more chosen items, so a removal never empties the chosen list; a
        // null list refuses too.
        return mMyChannelItems != null && mMyChannelItems.size() > 1;
    }

    /**
     * Removes chosen index position-1, logs an analytics event, puts the item first in the other
     * list and moves it to n'+2, where n' is the new chosen count. Example: 3 chosen, tap position
     * 2, so n' = 2 and the target is 4, just after the other header now at 3. A position past the
     * list returns with no change.
     */
    private void moveMyToOther(ChannelAdapter.MyViewHolder mMyViewHolder) {
        int currentPosition = mMyViewHolder.getAdapterPosition();
        int pos = currentPosition - 1;
        if (pos > mMyChannelItems.size() - 1) {
            return;
        }
        CustomData channel = mMyChannelItems.get(pos);

        TCAgentData.onEvent(mContext, "我的频道-删除", channel.tname);

        mMyChannelItems.remove(pos);
        mOtherChannelItems.add(0, channel);
        notifyItemMoved(currentPosition, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);

    }

    private void cancelEditMode(RecyclerView recyclerView) {
    }

    private void startEditMode(RecyclerView recyclerView) {
    }

    /**
     * Moves the data through processItemRemoveAdd, then notifies a move to n', the new last chosen
     * slot. Example: 3 chosen, tap position 6 (other index 1), so after the add n' = 4 and 6 moves
     * to 4 with the header now at 5.
     */
    private void moveOtherToMy(ChannelAdapter.OtherViewHolder otherViewHolder) {
        int currentPosition = processItemRemoveAdd(otherViewHolder);
        if (currentPosition == -1)
            return;
        notifyItemMoved(currentPosition, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    /**
     * 移动
     *
     * @param otherViewHolder
     * @return
     */
    private int processItemRemoveAdd(ChannelAdapter.OtherViewHolder otherViewHolder) {
        int currentPosition = otherViewHolder.getAdapterPosition();
        // The index is taken while n is still the old count, before the chosen list grows below.
        // An index past the end of the other list returns -1 with no change.
        int pos = currentPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (pos > mOtherChannelItems.size() - 1)
            return -1;

        CustomData channel = mOtherChannelItems.get(pos);
        TCAgentData.onEvent(mContext, "其他频道-添加", channel.tname);
        mOtherChannelItems.remove(pos);
        mMyChannelItems.add(channel);

        return currentPosition;
    }

    /**
     * Same check as processItemRemoveAdd without touching any list; -1 means the holder no longer
     * maps to an other item.
     */
    private int getOtherItemPosition(ChannelAdapter.OtherViewHolder otherViewHolder) {
        int currentPosition = otherViewHolder.getAdapterPosition();
        int pos = currentPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (pos > mOtherChannelItems.size() - 1)
            return -1;
        return currentPosition;
    }

    /**
     * startAnimation
     *
     * @param recyclerView RecyclerView
     * @param currentView  currentView
     * @param endX         动画结束 坐标X
     * @param endY         动画结束 坐标Y
     */
    private void startAnimation(RecyclerView recyclerView, final View currentView, final float endX, final float endY) {
        // The copy is added to the RecyclerView's parent so it is drawn above the grid while the
        // real cell is hidden.
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, currentView);
        // Deltas are the target minus the cell's current left and top within the RecyclerView.
        final TranslateAnimation mAnimatorTranslate = getTranslateAnimator(endX - currentView.getLeft(), endY - currentView.getTop());

        // Hidden so only the moving copy is seen.
        currentView.setVisibility(View.INVISIBLE);

        mirrorView.startAnimation(mAnimatorTranslate);

        mAnimatorTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Removes the copy and shows the cell again if it is still hidden; setFillAfter
                // keeps the copy at its target until this point.
                viewGroup.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Offsets are absolute pixels starting from the view's own origin, over ANIM_TIME.
     */
    private TranslateAnimation getTranslateAnimator(float toX, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toY);
        translateAnimation.setDuration(ANIM_TIME);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // Drops any old cache so the snapshot reflects the cell's current content.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        // The bitmap is made before caching is turned off below.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        int[] parentLocation = new int[2];
        recyclerView.getLocationOnScreen(parentLocation);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        // The copy is placed by margins: left is the cell's screen X, and top is its screen Y
        // minus the RecyclerView's. The parent must accept FrameLayout.LayoutParams.
        lp.setMargins(startLocation[0], startLocation[1] - parentLocation[1],
                0, 0);
        parent.addView(mirrorView, lp);
        return mirrorView;
    }

    /**
     * Holder for chosen items; rbLL takes their clicks, long-presses and touches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private RelativeLayout rb;
        private RelativeLayout rbLL;

        public MyViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.item_text);
            rb = (RelativeLayout) v.findViewById(R.id.tag_b);
            rbLL = (RelativeLayout) v.findViewById(R.id.tag_b_rl);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }

    /**
     * Holder for other items; a tap on rb adds the item to the chosen list.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout rb;

        public OtherViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.item_text);
            rb = (RelativeLayout) v.findViewById(R.id.tag_b);
        }
    }

    /**
     * cancleImg is the close control wired in onCreateViewHolder.
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBtnEdit;
        private LinearLayout cancleImg;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
            cancleImg = (LinearLayout) itemView.findViewById(R.id.cancel);
        }
    }


    public void setCallBackEvent(OnCallBackEvent callBackEvent) {
        this.callBackEvent = callBackEvent;
    }

    public void setOnMyChannelItemClickListener(
            OnMyChannelItemClickListener listener) {
        mChannelItemClickListener = listener;
    }

    /**
     * position is an index into the chosen list, not an adapter position.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * finish is invoked by the header's close control, and showMsg by the minimum and maximum
     * checks.
     */
    public interface OnCallBackEvent {
        void finish();

        void showMsg(String msg);
    }

}
