/*
 * Shows a list of purchase amounts as selectable rows and reports the chosen amount and its index
 * through a CountEvent callback. Each item's type decides its row: type 1 gets a fixed-amount row
 * (Holder1), and any other type gets a custom-amount row (Holder3) that opens an InputDialog for a
 * typed quantity. One shared select index drives which row is highlighted. Click handlers update
 * select and item counts in the shared list, then call notifyDataSetChanged so every row redraws.
 * The owner reads the current amount back with getGoodCount, or resets it with reSetCount.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.CountData;

public class CountAdapter extends RecyclerView.Adapter{
    /**
     * Receives each amount change; it may be null, in which case clicks still move the selection.
     */
    CountEvent coutEvent;
    List<CountData> list;
    /**
     * Index of the highlighted row, shared by all holders. It can be out of range (for example -1
     * passed to the constructor), and then no row shows as checked.
     */
    private int select;
    private Context context;

    /**
     * The list is held by reference, so count changes made here are seen by the caller's list, and
     * changes there are seen here.
     */
    public CountAdapter(Context context, List<CountData> list, int index) {
        this.select = index;
        this.context = context;
        this.list = list;
    }

    public void setCoutEvent(CountEvent coutEvent) {
        this.coutEvent = coutEvent;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field; onCreateViewHolder treats 1 specially and
        // everything else alike.
        return list.get(position).type;
    }

    /**
     * Only swaps the reference; the caller must trigger a refresh for the rows to change.
     */
    public void setData(List<CountData> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches to the holder's setData with the adapter position, which the holder uses to
        // index into list and to compare against select.
        if (holder instanceof Holder1) {
            ((Holder1) holder).setData(position);
        } else if (holder instanceof Holder3) {
            ((Holder3) holder).setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates the fixed-amount layout; any other value, such as 2, falls through to
        // the custom-amount layout and Holder3.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_count_item, parent, false);
            holder = new Holder1(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_other_desk_count_item_ll, parent, false);
            holder = new Holder3(view);
        }
        return holder;
    }

    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.cash_desk_ll)
        LinearLayout cashDeskLl;
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws the row as checked or unchecked, then installs a click handler bound to this
         * position.
         */
        public void setData(final int position) {
            if (position < 0 || position >= getItemCount()) return;
            if (select == position) {
                cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                count5TextView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                mIsCheck.setVisibility(View.VISIBLE);
            } else {
                cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                count5TextView.setTextColor(OrgUtils.getColor(R.color.color_333333));
                mIsCheck.setVisibility(View.GONE);
            }
            count5TextView.setText(  list.get(position).content);
            cashDeskLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select is updated before the callback, so the reported choose index is the
                    // tapped row.
                    select = position;
                    if (coutEvent != null) {
                        try {
                            int count = list.get(position).count;
                            // With more than six items, tapping a fixed amount zeroes the last
                            // item's count. For example, with 7 items, tapping index 2 sets item
                            // 6's count to 0 and reports item 2's count with choose = 2.
                            if (list.size() > 6) {
                                list.get(list.size() - 1).count = 0;
                            }
                            coutEvent.onCountEvent(count, select);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs even when no listener is set, so the highlight always moves to the
                    // tapped row.
                    notifyDataSetChanged();
                }
            });
        }

    }


    public class Holder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.cash_desk_ll)
        LinearLayout cashDeskLl;
        @BindView(R.id.nick_name_et)
        EditText nickNameEt;

        public Holder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            if (position < 0 || position >= getItemCount()) return;
            if (select == position) {
                cashDeskLl.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                nickNameEt.setHint(  list.get(position).content);
            } else {
                cashDeskLl.setBackgroundResource(R.drawable.pay_count_bg_normal);
                nickNameEt.setHint(  list.get(position).content);
        }
            nickNameEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nickNameEt.setFocusableInTouchMode(true);
                    select = position;
                    notifyDataSetChanged();
                }
            });
            nickNameEt.clearFocus();
            nickNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (coutEvent != null) {
                        String str = s.toString();
                        if (TextUtils.isEmpty(str)) return;
                        if (TextUtils.isDigitsOnly(str)) {
                            int count5 = Integer.valueOf(str);
                            list.get(position).count = count5;
                            coutEvent.onCountEvent(count5, select);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            cashDeskLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nickNameEt.setFocusableInTouchMode(true);
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class Holder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout cashDeskChargeTypeLl;

        public Holder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * When selected, the row shows the stored custom count followed by the R.string.rainbow
         * text, for example count 30 gives "30 " plus that text. A count of 0 shows the item's
         * content text instead, as unselected rows always do.
         */
        public void setData(final int position) {
            if (position < 0 || position >= getItemCount()) return;
            if (select == position) {
                cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                if (!(list.get(position).count == 0)) {
                    String s = String.valueOf(list.get(position).count) + " " + OrgUtils.getString(R.string.rainbow);
                    count5TextView.setText(s);
                }else{
                    count5TextView.setText(list.get(position).content);
                }
                count5TextView.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
                mIsCheck.setVisibility(View.VISIBLE);

            } else {
                cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                count5TextView.setText(list.get(position).content);
                count5TextView.setTextColor(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
                mIsCheck.setVisibility(View.GONE);

            }
            cashDeskChargeTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The redraw is requested before the dialog opens, so the row shows as checked
                    // behind the dialog.
                    select = position;
                    notifyDataSetChanged();
                    //选择自定义数量，弹窗dialog
                    if (select >= 0 && select < getItemCount()) {
                        // Reports the row's current stored count at once, before the user enters
                        // anything, so the owner already sees this row as chosen.
                        int count = list.get(select).count;
                        if (coutEvent != null) {
                            coutEvent.onCountEvent(count, select);
                        }
                        // The dialog starts prefilled with the row's current count as a string.
                        InputDialog dialog = new InputDialog(context, 1, "请输入购买数量", String.valueOf(list.get(position).count));
                        dialog.show();
                        dialog.setCallBackEvent(new InputDialog.CallBackEvent() {
                            @Override
                            public void onCallBack(String str) {
                                try {
                                    if (TextUtils.isEmpty(str))
                                        return; //输入为空的，就采用最后一个值
                                    if (TextUtils.isDigitsOnly(str)) {  //判断是不是数字
                                        // select is set again because another row may have been
                                        // tapped while the dialog was open.
                                        select = position;
                                        // A digit string too long for an int makes Integer.valueOf
                                        // throw; that is caught below and the input is ignored.
                                        int count = Integer.valueOf(str);

                                        // Entering 0 keeps the previous stored count, but the
                                        // listener is still told 0.
                                        if (count != 0)
                                            list.get(position).count = count;
                                        notifyDataSetChanged();
                                        if (coutEvent != null)
                                            coutEvent.onCountEvent(count, select);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            });
        }

    }

    private void showKeyboard(final EditText et) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }

        }, 998);
    }

    /**
     * Returns 1 when select is outside the list, for example -1 or after the list shrank.
     * Otherwise it returns the selected item's count, which may be 0 after the last-item reset in
     * Holder1.
     */
    public int getGoodCount() {    //当前选中数量
        int count = 1;
        try {
            if (select >= 0 && select < list.size())
                count = list.get(select).count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * -1 means no choice was passed, so the constructor's index is kept; no refresh is requested
     * here.
     */
    public void setChooseFromIntent(int choose) {
        if (choose != -1)
            select = choose;
    }

    /**
     * Finds the first type-2 item, sets its count to 18, selects row 0 and redraws. With no type-2
     * item, nothing changes, including select.
     */
    public void reSetCount() {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 2) {
                    list.get(i).count = 18;
                    select = 0;
                    notifyDataSetChanged();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count is the chosen amount and choose is the selected row index at the time of the call.
     */
    public interface CountEvent {
        void onCountEvent(int count, int choose);
    }
}
