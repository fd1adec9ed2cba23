/*
 * Shows a fixed four-row payment form: an order summary, a grid of card types, a grid of prices
 * for the chosen card, and number and password inputs. Selection state is held in the adapter and
 * shared by all holders. Each tap updates it, reports it through chooseFinishCallBack and calls
 * notifyDataSetChanged, so every row rebinds from that state. The price row indexes cardDatasSet,
 * and only the card row's setData fills that list, so prices appear only after the card row has
 * bound.
 */
package main.opalyer.homepager.self.gameshop.yibaopay.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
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

import java.util.ArrayList;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.gameshop.yibaopay.adapter.YibaoCardAdapter;
import main.opalyer.homepager.self.gameshop.yibaopay.adapter.YibaoPriceAdapter;
import main.opalyer.homepager.self.gameshop.yibaopay.data.YeepayBean;
import main.opalyer.rbrs.utils.SizeUtils;

@SuppressWarnings("ALL")
public class YiBaoAdapter extends RecyclerView.Adapter {

    /**
     * An Activity rather than any Context, because closeWin needs its window to hide the keyboard.
     */
    private Activity mContext;
    private LayoutInflater inflater;

    private List<YeepayBean> cardDatas;

    /**
     * cardDatasSet is what the card grid currently shows and what chooseCardID indexes.
     * cardDatasSmall holds the first six cards and stays empty when there are six or fewer.
     */
    private List<YeepayBean> cardDatasSet;
    private List<YeepayBean> cardDatasSmall;

    private chooseFinishCallBack callBack;
    private String orderName;
    private int orderCount, price;

    /**
     * Long card lists start collapsed, while the price grid starts expanded.
     */
    boolean isMoreCard = false, isMorePrice = true;
    private int chooseCardID = 0, chooseCardPriceId = -1;//默认选第一个， 0是避免空指针

    /**
     * cardDatas must not be null, because its size is read at once. With 9 cards, cardDatasSmall
     * gets cards 0 to 5; with exactly 6 it stays empty. The price index starts at 0 only when the
     * first card has at least one choiceType entry, otherwise it stays -1.
     */
    public YiBaoAdapter(Activity mContext, List<YeepayBean> cardDatas, chooseFinishCallBack callBack, String orderName, int orderCount, int price) {
        this.mContext = mContext;
        this.cardDatas = cardDatas;
        this.callBack = callBack;
        this.orderName = orderName;
        this.orderCount = orderCount;
        this.price = price;

        cardDatasSmall = new ArrayList<>();
        cardDatasSet = new ArrayList<>();

        if (cardDatas.size() > 6) {
            for (int i = 0; i < 6; i++) {
                cardDatasSmall.add(cardDatas.get(i));
            }
        }

        if (cardDatas.size() > 0) {
            if (cardDatas.get(0).choiceType.size() > 0) {
                chooseCardPriceId = 0;
            }
        }

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Hides the soft keyboard, which may be open from the number or password field, before a
     * selection change redraws the rows. A null manager is skipped.
     */
    private void closeWin() {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    @Override
    public int getItemCount() {
        // Always four rows: title, cards, prices, message. The list sizes only change what appears
        // inside the card and price rows.
        return 2 + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position n maps to view type n+1, which onCreateViewHolder uses to pick the layout and
        // holder.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else if (position == 2) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches by holder class. Each setData reads the adapter's current selection fields,
        // so a rebind after notifyDataSetChanged shows the latest state.
        if (holder instanceof FirstHolder) {
            ((FirstHolder) holder).setData();
        } else if (holder instanceof CardHolder) {
            ((CardHolder) holder).setData();

        } else if (holder instanceof PriceHolder) {
            ((PriceHolder) holder).setData();
        } else if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).setData();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        if (viewType == 1) { //标题
            itemView = inflater.inflate(R.layout.yibaopay_item_title, parent, false);
            return new FirstHolder(itemView);
        } else if (viewType == 2) {
            itemView = inflater.inflate(R.layout.yibaopay_item_cards, parent, false);
            return new CardHolder(itemView);
        } else if (viewType == 3) {
            itemView = inflater.inflate(R.layout.yibaopay_item_prices, parent, false);
            return new PriceHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.yibaopay_item_message, parent, false);
            return new MessageHolder(itemView);
        }
    }

    class FirstHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.yibaopaytitle_detail)
        TextView txtDetail;
        @BindView(R.id.yibaopaytitle_price)
        TextView txtPrice;
        @BindView(R.id.yibaopaytitle_count)
        TextView txtCount;

        public FirstHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * price is in hundredths, so 1250 becomes 12.5 before formatting. The first and last
         * characters of the text are set to 10dp.
         */
        private void setData() {
            txtDetail.setText(orderName);
            // Appending "" turns the int into text, because setText given a bare int treats it as
            // a resource id.
            txtCount.setText(orderCount + "");
            String priceStr = OrgUtils.getString(R.string.good_price_log) + " " + String.format(OrgUtils.getString(mContext, R.string.goods_price_format), (float) price / 100) + " " + OrgUtils.getString(R.string.pay_for_yibao_unit);
            SpannableString priceAll = new SpannableString(priceStr);
            priceAll.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(mContext, 10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceAll.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(mContext, 10)), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtPrice.setText(priceAll, TextView.BufferType.SPANNABLE);
        }

    }

    class CardHolder extends RecyclerView.ViewHolder implements YibaoCardAdapter.CardChooseEvent {

        @BindView(R.id.yibao_item_cards_recycleview)
        RecyclerView recycleCard;
        @BindView(R.id.yibao_item_cards_more)
        ImageView imgMore;
        @BindView(R.id.yibao_item_cards_more_ll)
        LinearLayout llMore;
        YibaoCardAdapter adapter;

        public CardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recycleCard.setLayoutManager(new GridLayoutManager(mContext, 3));

        }

        /**
         * cardDatasSet is cleared first, otherwise cards would pile up across rebinds. With more
         * than six cards and the list collapsed, only the first six show and the more row appears.
         * Otherwise all cards show and the row is hidden.
         */
        private void setData() {
            cardDatasSet.clear();
            //默认显示6种卡
            if (cardDatas.size() > 6) {
                if (isMoreCard) { //显示更多
                    llMore.setVisibility(View.GONE);
                    cardDatasSet.addAll(cardDatas);

                } else {
                    llMore.setVisibility(View.VISIBLE);
                    cardDatasSet.addAll(cardDatasSmall);
                }
            } else {
                llMore.setVisibility(View.GONE);
                cardDatasSet.addAll(cardDatas);
            }

            // A new grid adapter is built on every bind with chooseCardID, so the highlighted card
            // follows the adapter state. Taps on it come back through onChoose.
            adapter = new YibaoCardAdapter(mContext, cardDatasSet, this, chooseCardID);
            recycleCard.setAdapter(adapter);
            // Expanding sets isMoreCard and rebinds, which sends setData into the show-all branch.
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeWin();
                    isMoreCard = true;
                    llMore.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * cardChooseId indexes cardDatasSet. The shown list is always a prefix of cardDatas, so
         * the index names the same card in both. A new card resets prices to expanded and to the
         * first price, or to -1 when the card has none, so the price index never points past the
         * new card's list.
         */
        @Override
        public void onChoose(int cardChooseId) {
            closeWin();
            chooseCardID = cardChooseId;
            //默认显示 所有价格
            isMorePrice = true;
            if (cardDatasSet.get(chooseCardID).choiceType.size() > 0) { //只选第一个价格
                chooseCardPriceId = 0;
            } else {
                chooseCardPriceId = -1; //避免空type
            }

            // Both indexes are reported, because changing the card also changes the price choice.
            if (callBack != null) {
                callBack.setChooseCardIndex(chooseCardID);
                callBack.setChooseCardPriceIndex(chooseCardPriceId);
            }

            notifyDataSetChanged();
        }
    }


    class PriceHolder extends RecyclerView.ViewHolder implements YibaoPriceAdapter.CardPriceEvent {

        @BindView(R.id.yibao_item_prices_recycleview)
        RecyclerView recyclePrice;

        @BindView(R.id.yibao_item_prices_more)
        ImageView imgMore;

        @BindView(R.id.yibao_item_prices_more_ll)
        LinearLayout llMore;

        @BindView(R.id.yibao_item_prices_count)
        TextView txtCount; //默认值

        @BindView(R.id.yibao_item_noprices_count)
        TextView txtNoCount;

        YibaoPriceAdapter adapter;

        public PriceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclePrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        private void setData() {

            // If cardDatasSet does not yet hold the chosen index, for example before the card row
            // has bound, the grid setup is skipped and the views stay as they were.
            if (cardDatasSet.size() > chooseCardID) {
                adapter = new YibaoPriceAdapter(mContext, cardDatasSet.get(chooseCardID).choiceType, this, chooseCardPriceId);
                recyclePrice.setAdapter(adapter);

                // With -1 the grid and the expand row are hidden and only the no-price label
                // shows, so the toggle below cannot be reached.
                if (chooseCardPriceId == -1) { //无价格
                    imgMore.setImageResource(R.mipmap.show_down);
                    recyclePrice.setVisibility(View.GONE);
                    llMore.setVisibility(View.GONE);
                    txtNoCount.setVisibility(View.VISIBLE);
                    txtCount.setVisibility(View.GONE);

                } else {
                    llMore.setVisibility(View.VISIBLE);
                    txtCount.setVisibility(View.VISIBLE);
                    txtNoCount.setVisibility(View.GONE);

                    // Formats the selected choiceType entry as a float with the shared price
                    // format, appends the unit, then shrinks the last character to 10dp.
                    String str = String.format(OrgUtils.getString(mContext, R.string.goods_price_format), (float) cardDatasSet.get(chooseCardID).choiceType.get(chooseCardPriceId).intValue()) + " " + OrgUtils.getString(R.string.pay_for_yibao_unit);
                    SpannableString pri = new SpannableString(str);
                    pri.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(mContext, 10)), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtCount.setText(pri);
                    if (isMorePrice) { //显示所有价格
                        imgMore.setImageResource(R.mipmap.show_up);
                        recyclePrice.setVisibility(View.VISIBLE);

                    } else { //只显示选中的价格
                        imgMore.setImageResource(R.mipmap.show_down);
                        recyclePrice.setVisibility(View.GONE);

                    }
                }


            }

            // Flips isMorePrice and rebinds. The selected price label stays visible either way;
            // only the grid shows or hides.
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isMorePrice = !isMorePrice;
                    closeWin();
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Stores the tapped index and rebinds so the label and grid reflect it, then reports only
         * the price, since the card has not changed.
         */
        @Override
        public void onChoosePrice(int choosePriceId) {
            closeWin();
            chooseCardPriceId = choosePriceId;

            notifyDataSetChanged();
            if (callBack != null) {
                callBack.setChooseCardPriceIndex(chooseCardPriceId);
            }

        }
    }


    class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.yibao_item_message_card_number)
        EditText editNum;

        @BindView(R.id.yibao_item_message_card_pwd)
        EditText editPwd;

        /**
         * Prevents adding the watchers twice: this row rebinds after every card or price choice,
         * and each extra watcher would send the same text to the callback again.
         */
        private boolean watchersAdded = false;

        public MessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        private void setData() {
            if (watchersAdded) {
                return;
            }
            watchersAdded = true;
            // After every edit the whole current text is sent, including an empty string once the
            // field is cleared.
            editNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (callBack != null) {
                        callBack.setChooseCardNumIndex(editNum.getText().toString());
                    }

                }
            });
            editPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (callBack != null) {
                        callBack.setChooseCardPas(editPwd.getText().toString());
                    }
                }
            });

        }
    }

    /**
     * Receives the user's choices: card and price as indexes into the shown lists, with -1 for a
     * card without prices, and the card number and password as raw text.
     */
    public interface chooseFinishCallBack {

        void setChooseCardIndex(int chooseCardIndex);

        void setChooseCardPriceIndex(int chooseCardPriceIndex);

        void setChooseCardNumIndex(String cardNum);

        void setChooseCardPas(String pas);

    }
}
