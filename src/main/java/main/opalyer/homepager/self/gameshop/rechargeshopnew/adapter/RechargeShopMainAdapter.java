/*
 * Renders the recharge shop as a RecyclerView whose row list is rebuilt from the current tab every
 * time it is asked for. The pay-way row is always last, so getItemCount() - 1 always addresses it.
 * Each holder builds a fresh inner adapter on bind from fields kept here: selection indices, fold
 * flags, gift mode and count, nickname and pay way per tab. Inner callbacks write those fields,
 * call reportChoose to tell the shop, then refresh either only the affected rows or every row. The
 * shop sets data and flags through the public setters and must call notifyLayout(.., true) to
 * apply setChooseFromIntent.
 */
package main.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.AmountView;
import main.opalyer.CustomControl.MaxRecyclerView;
import main.opalyer.Data.DWebConfig;
import main.opalyer.Root.OrgUtils;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.CountData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.DVoucher;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.ShopTipsBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.data.TicketMessageData;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PopRainbowPrompt;

/**
 * The body of the recharge shop. Its rows depend on the tab (type): 0 flowers (amounts, then the
 * vouchers when the user has some, then the pay ways), 1 flower baskets (baskets for the user or
 * as a gift, then the pay ways), 2 rainbow diamonds ("for me / for a friend", amounts, pay ways)
 * and 3 tickets (tickets for the user or as a gift, then the pay ways). Each choice is reported to
 * the shop through ChangeEvent, which keeps the price and builds the order.
 */
public class RechargeShopMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types, not positions: rows() decides which of them appear and in what order.
     */
    private static final int TYPE_FLOWER_COUNT = 1;
    private static final int TYPE_QUAN = 2;
    private static final int TYPE_PAY = 3;
    private static final int TYPE_BASKET = 4;
    private static final int TYPE_PAY_FOR_OTHER = 5;
    private static final int TYPE_OTHER_COUNT = 6;
    private static final int TYPE_TICKETS = 7;
    /**
     * Amount lists longer than this are folded until "more" is pressed.
     */
    private static final int FOLD_COUNT = 6;
    /**
     * Friend-gift basket kinds and their places in the friend goods list (seven days, one month,
     * one year).
     */
    private static final int GIFT_ONE_MONTH = 1;
    private static final int GIFT_ONE_YEAR = 2;
    private static final int GIFT_SEVEN_DAY = 3;

    /**
     * The tab, 0 to 3; it picks the rows, the price, the pay list and the slot in selectPayType.
     */
    private int type;
    private List<CountData> flowerCountList;
    private List<CountData> otherCountList;
    private List<DWebConfig.GoodsBean> basketGoods;
    private List<ChargeData> flowerChargeList;
    private List<ChargeData> otherChargeList;
    private List<ChargeData> basketChargeList;
    private List<ChargeData> fuliChargeList;
    private List<DWebConfig.GoodsBean> basketFriendGoods;
    private List<DWebConfig.GoodsBean> ticketGoods;
    private List<ChargeData> ticketChargeList;

    private ChangeEvent changeEvent;
    private List<ChargeWelfareData> fuliData = new ArrayList<>();
    private DVoucher dVoucher;
    private boolean isHaveQuan = false;
    private ShopTipsBean shopTipsBean;
    private TicketMessageData.DescBean descBean;
    /**
     * One pay-way choice per tab, indexed by type, so switching tabs keeps each tab's own pay way.
     */
    private int[] selectPayType = new int[]{0, 0, 0, 0};
    /**
     * Passed unchanged to CountBaketAdapter for the user's own basket list.
     */
    private int basketStatus = 0;
    /**
     * Consumed and reset to -1 by applyChoose, so one intent choice applies only once.
     */
    private int chooseFromIntent = -1;
    private boolean isChargeFriend = false;
    /**
     * Set by the shop once the friend's nickname was checked; nickNameNeedRed marks the nickname
     * field when paying is tried without that check.
     */
    public boolean isChargePassed = false;
    public boolean nickNameNeedRed = false;
    /**
     * Kept here rather than only in the EditText, so a rebound or recycled holder can restore what
     * the user typed.
     */
    private String nickName = "";

    /**
     * Position in CountFlowerAdapter (titles and welfare rows included).
     */
    private int flowerSelect = -1;
    /**
     * Flowers of the current choice, which is also its price in yuan: a welfare item priced 600
     * gives 6.
     */
    private int flowerCount = 0;
    /**
     * Index of the chosen coupon in dVoucher's list, reported as voucherCount.
     */
    private int quanSelect = 0;
    private boolean isShowAllQuan = false;
    private boolean isFlowerMore = false;
    private int otherSelect = 0;
    private boolean isOtherMore = false;
    private int basketSelect = 0;
    /**
     * 0 for the user's own baskets, otherwise one of GIFT_ONE_MONTH, GIFT_ONE_YEAR or
     * GIFT_SEVEN_DAY.
     */
    private int typeChangeBasket = 0;
    /**
     * Both friend counts go back to 1 whenever their gift mode changes.
     */
    private int basketFriendCount = 1;
    private int ticketSelect = 0;
    private int typeChangeTickets = 0;
    private int ticketFriendCount = 1;

    public RechargeShopMainAdapter(int type, List<CountData> flowerCountList, List<CountData> otherCountList,
                                   List<DWebConfig.GoodsBean> basketGoods, List<ChargeData> flowerChargeList,
                                   List<ChargeData> otherChargeList, List<ChargeData> basketChargeList,
                                   List<ChargeData> fuliChargeList, List<DWebConfig.GoodsBean> basketFriendGoods,
                                   List<DWebConfig.GoodsBean> ticketGoods, List<ChargeData> ticketChargeList) {
        this.type = type;
        this.flowerCountList = flowerCountList;
        this.otherCountList = otherCountList;
        this.basketGoods = basketGoods;
        this.flowerChargeList = flowerChargeList;
        this.otherChargeList = otherChargeList;
        this.basketChargeList = basketChargeList;
        this.fuliChargeList = fuliChargeList;
        this.basketFriendGoods = basketFriendGoods;
        this.ticketGoods = ticketGoods;
        this.ticketChargeList = ticketChargeList;
        // With fuliData still empty, this chooses flower amount index 0, i.e. flowerSelect 1 and
        // flowerCountList[0].count, or a count of 0 when that list is null or empty.
        resetFlowerSelect();
    }

    // ---- rows ----

    private boolean isQuanShown() {
        // The coupon row is hidden while a welfare item is chosen, because welfare items are paid
        // through their own charge list.
        return isHaveQuan && dVoucher != null && dVoucher.getList() != null && dVoucher.getList().size() > 0
                && !isFuliSelected();
    }

    /**
     * Rebuilt on each call, so any change to type, vouchers or the welfare choice reshapes the
     * list at the next notify. For example, tab 0 with coupons and no welfare choice gives
     * [FLOWER_COUNT, QUAN, PAY], which puts the coupon row at position 1.
     */
    private List<Integer> rows() {
        List<Integer> rows = new ArrayList<>();
        if (type == 0) {
            rows.add(TYPE_FLOWER_COUNT);
            if (isQuanShown()) {
                rows.add(TYPE_QUAN);
            }
        } else if (type == 1) {
            rows.add(TYPE_BASKET);
        } else if (type == 2) {
            rows.add(TYPE_PAY_FOR_OTHER);
            rows.add(TYPE_OTHER_COUNT);
        } else if (type == 3) {
            rows.add(TYPE_TICKETS);
        }
        rows.add(TYPE_PAY);
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is looked up in the same rebuilt list that getItemCount sizes, so the two
        // always agree.
        return rows().get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FLOWER_COUNT:
                return new BuyFlowerCountTitleHolder(inflater.inflate(R.layout.rechargeshop_main_item_buy_flower_count_title, parent, false));
            case TYPE_QUAN:
                return new QuanHolder(inflater.inflate(R.layout.rechargeshop_main_item_quan, parent, false));
            case TYPE_BASKET:
                return new BuyBasketHolder(inflater.inflate(R.layout.rechargeshop_main_item_buy_basket, parent, false));
            case TYPE_PAY_FOR_OTHER:
                return new PayForOtherHolder(inflater.inflate(R.layout.rechargeshop_main_item_pay_for_other, parent, false));
            case TYPE_OTHER_COUNT:
                return new BuyOtherCountTitleHolder(inflater.inflate(R.layout.rechargeshop_main_item_buy_other_count_title, parent, false));
            case TYPE_TICKETS:
                return new TicketsHolder(inflater.inflate(R.layout.rechargeshop_main_item_tickets, parent, false));
            default:
                // Covers TYPE_PAY, and any unknown type also falls back to the pay row.
                return new PayHolder(inflater.inflate(R.layout.rechargeshop_main_item_pay, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder's setData reads this adapter's current fields, so rebinding a row is enough
        // to show changed state.
        if (holder instanceof BuyFlowerCountTitleHolder) {
            ((BuyFlowerCountTitleHolder) holder).setData();
        } else if (holder instanceof QuanHolder) {
            ((QuanHolder) holder).setData();
        } else if (holder instanceof BuyBasketHolder) {
            ((BuyBasketHolder) holder).setData();
        } else if (holder instanceof PayForOtherHolder) {
            ((PayForOtherHolder) holder).setData();
        } else if (holder instanceof BuyOtherCountTitleHolder) {
            ((BuyOtherCountTitleHolder) holder).setData();
        } else if (holder instanceof TicketsHolder) {
            ((TicketsHolder) holder).setData();
        } else if (holder instanceof PayHolder) {
            ((PayHolder) holder).setData();
        }
    }

    // ---- state set by the shop ----

    public void setChangeEvent(ChangeEvent changeEvent) {
        this.changeEvent = changeEvent;
    }

    /**
     * Only swaps the rows; the selection for the new tab is applied by notifyLayout(.., true).
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * The option to choose in the current tab at the next notifyLayout(.., true): a list index,
     * or -1 for the tab's default.
     */
    public void setChooseFromIntent(int chooseFromIntent) {
        this.chooseFromIntent = chooseFromIntent;
    }

    /**
     * Redraws the rows. resetChoose applies the option set by setChooseFromIntent to the current
     * tab and reports the choice to the shop.
     */
    public void notifyLayout(boolean isChargeFriend, boolean resetChoose) {
        // Leaving friend mode drops the nickname and its check flags, so a return to friend mode
        // starts empty.
        this.isChargeFriend = isChargeFriend;
        if (!isChargeFriend) {
            nickName = "";
            isChargePassed = false;
            nickNameNeedRed = false;
        }
        if (resetChoose) {
            // The choice is applied before it is reported, so the shop receives the new indices
            // and not the old ones.
            applyChoose();
            reportChoose();
        }
        notifyDataSetChanged();
    }

    public void setIsHaveQuan(boolean isHaveQuan) {
        this.isHaveQuan = isHaveQuan;
        notifyDataSetChanged();
    }

    public void setDVoucher(DVoucher dVoucher) {
        this.dVoucher = dVoucher;
        // Setting vouchers also marks the user as having them, and resets the chosen coupon so an
        // old index never points into the new list.
        this.isHaveQuan = true;
        quanSelect = 0;
        notifyDataSetChanged();
    }

    /**
     * The first-charge welfare items shown above the flower amounts; null for none.
     */
    public void setFuliData(List<ChargeWelfareData> fuliData) {
        // A null list becomes an empty one, so fuliData.size() is always safe. The default flower
        // choice is then redone, because welfare positions shift the amount positions.
        this.fuliData = fuliData != null ? fuliData : new ArrayList<ChargeWelfareData>();
        resetFlowerSelect();
        notifyDataSetChanged();
    }

    public void setSelectPayType(int[] selectPayType) {
        // Shorter or null arrays are ignored, since every tab indexes slots 0 to 3. The array is
        // cloned, so later writes here do not reach the caller's array.
        if (selectPayType != null && selectPayType.length >= 4) {
            this.selectPayType = selectPayType.clone();
        }
        notifyDataSetChanged();
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public void setBasketContent(TicketMessageData.DescBean descBean) {
        this.descBean = descBean;
    }

    public void setShopTipsBean(ShopTipsBean shopTipsBean) {
        this.shopTipsBean = shopTipsBean;
        notifyDataSetChanged();
    }

    /**
     * 0 buys baskets for the user; 1 (one month), 2 (one year) or 3 (seven days) gives them to a
     * friend.
     */
    public void setTypeChangeBasket(int typeChangeBasket) {
        // Does not report or refresh; callers follow it with reportChoose and a notify.
        this.typeChangeBasket = typeChangeBasket;
        basketFriendCount = 1;
    }

    /**
     * 0 buys tickets for the user, anything else gives them to a friend.
     */
    public void setTypeChangeTickets(int typeChangeTickets) {
        this.typeChangeTickets = typeChangeTickets;
        ticketFriendCount = 1;
    }

    /**
     * Marks the friend's nickname as still to be checked.
     */
    public void setCheckRed() {
        nickNameNeedRed = true;
        notifyDataSetChanged();
    }

    // ---- choices ----

    private boolean isFuliSelected() {
        // Welfare items occupy positions 1 to fuliData.size() in the flower list, right after its
        // title at 0.
        return fuliData.size() > 0 && flowerSelect >= 1 && flowerSelect <= fuliData.size();
    }

    /**
     * The default flower choice: the first welfare item not bought yet, else the first amount.
     */
    private void resetFlowerSelect() {
        flowerSelect = -1;
        for (int i = 0; i < fuliData.size(); i++) {
            // A buyStatus of 0 marks an item not bought yet; the welfare price is in fen, so 600
            // becomes 6 flowers.
            if (fuliData.get(i).getBuyStatus() == 0) {
                flowerSelect = i + 1;
                flowerCount = fuliData.get(i).getPrice() / 100;
                return;
            }
        }
        // Reached when there are no welfare items or all of them are bought.
        setFlowerListSelect(0);
    }

    /**
     * Chooses flower amount index (list index) and keeps its count.
     */
    private void setFlowerListSelect(int index) {
        // Converts a list index to a position in CountFlowerAdapter. Without welfare items it
        // skips the one title: index 0 gives 1. With welfare items it skips the title, the items
        // and a second title: with two items, index 0 gives 0 + 2 + 2 = 4.
        flowerSelect = fuliData.size() == 0 ? index + 1 : index + fuliData.size() + 2;
        // An index outside the list still sets flowerSelect but gives a count of 0.
        flowerCount = flowerCountList != null && index >= 0 && index < flowerCountList.size() ? flowerCountList.get(index).count : 0;
    }

    private void applyChoose() {
        int choose = chooseFromIntent;
        chooseFromIntent = -1;
        if (type == 0) {
            if (choose >= 0) {
                setFlowerListSelect(choose);
                // Indices from FOLD_COUNT on sit past the sixth entry and are hidden while folded,
                // so the list is unfolded to show the choice. For example, index 6 is the seventh
                // amount.
                if (flowerCountList != null && choose >= FOLD_COUNT) {
                    isFlowerMore = true;
                }
            } else {
                resetFlowerSelect();
            }
            // The coupon choice restarts at the first coupon whenever the flower choice is reset.
            quanSelect = 0;
        } else if (type == 1) {
            if (typeChangeBasket == 0) {
                // In gift mode the gift kind is kept, and the intent index is not applied to the
                // friend goods.
                basketSelect = choose >= 0 && basketGoods != null && choose < basketGoods.size() ? choose : 0;
            }
        } else if (type == 2) {
            // Indices outside the list fall back to the first entry.
            otherSelect = choose >= 0 && otherCountList != null && choose < otherCountList.size() ? choose : 0;
            if (choose >= FOLD_COUNT) {
                isOtherMore = true;
            }
        } else if (type == 3) {
            ticketSelect = choose >= 0 && ticketGoods != null && choose < ticketGoods.size() ? choose : 0;
        }
    }

    private void reportChoose() {
        // Without a listener nothing is reported, but the choices are still kept here.
        if (changeEvent == null) {
            return;
        }
        if (type == 0) {
            // A negative flowerSelect is not reported.
            if (flowerSelect >= 0) {
                changeEvent.selectFlowerData(flowerSelect, quanSelect, selectPayType[0]);
            }
        } else if (type == 1) {
            if (typeChangeBasket == 0) {
                // The user's own baskets report typeChange 0 and count 0.
                changeEvent.selectBasketData(basketSelect, selectPayType[1], 0, 0);
            } else {
                // For a gift the index is the place of the gift kind in the friend goods list, not
                // basketSelect.
                changeEvent.selectBasketData(friendBasketIndex(typeChangeBasket), selectPayType[1], typeChangeBasket, basketFriendCount);
            }
        } else if (type == 2) {
            changeEvent.selectOtherData(otherSelect, selectPayType[2]);
        } else if (type == 3) {
            // For the user's own tickets the count is reported as 0; for a gift it is the chosen
            // count.
            changeEvent.selectTickettData(ticketSelect, selectPayType[3], typeChangeTickets,
                    typeChangeTickets != 0 ? ticketFriendCount : 0);
        }
    }

    /**
     * Place of a friend-gift kind in the friend goods list (13013, 13006, 13009).
     */
    private int friendBasketIndex(int typeChange) {
        // GIFT_SEVEN_DAY maps to 0 and GIFT_ONE_YEAR to 2; GIFT_ONE_MONTH, and any other value,
        // maps to 1.
        if (typeChange == GIFT_SEVEN_DAY) {
            return 0;
        } else if (typeChange == GIFT_ONE_YEAR) {
            return 2;
        }
        return 1;
    }

    /**
     * The price of the current choice in yuan, for the pay ways' rainbow check.
     */
    private int currentPrice() {
        try {
            if (type == 0) {
                return flowerCount;
            } else if (type == 1) {
                if (typeChangeBasket == 0) {
                    // Goods prices are in fen and are cut to whole yuan by integer division: 1990
                    // gives 19.
                    return basketGoods.get(basketSelect).price / 100;
                }
                // Division comes before the multiplication, so 1550 fen times 2 gives 15 * 2 = 30
                // rather than 31.
                return basketFriendGoods.get(friendBasketIndex(typeChangeBasket)).price / 100 * basketFriendCount;
            } else if (type == 2) {
                return otherCountList.get(otherSelect).count;
            } else if (type == 3) {
                int price = ticketGoods.get(ticketSelect).price / 100;
                return typeChangeTickets != 0 ? price * ticketFriendCount : price;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private List<ChargeData> currentChargeList() {
        if (type == 0) {
            // A chosen welfare item switches the flower tab to the welfare pay list.
            return isFuliSelected() ? fuliChargeList : flowerChargeList;
        } else if (type == 1) {
            return basketChargeList;
        } else if (type == 2) {
            return otherChargeList;
        }
        // Every type other than 0 to 2 uses the ticket pay list.
        return ticketChargeList;
    }

    private static <T> List<T> folded(List<T> list, boolean isMore) {
        if (list == null || isMore || list.size() <= FOLD_COUNT) {
            return list;
        }
        // subList is a view of the first FOLD_COUNT entries, so its indices match those of the
        // full list and a choice made while folded needs no translation.
        return list.subList(0, FOLD_COUNT);
    }

    private void showTips(Context context, int goodsType, String text) {
        // A null or empty tip text shows no popup.
        if (!TextUtils.isEmpty(text)) {
            new PopRainbowPrompt(context, goodsType, text);
        }
    }

    private GridLayoutManager gridManager(Context context) {
        // Three columns; the flower list's span lookup widens its title and welfare rows to all
        // three.
        return new GridLayoutManager(context, 3);
    }

    // ---- holders ----

    /**
     * Flower amounts, with the first-charge welfare items above them.
     */
    class BuyFlowerCountTitleHolder extends RecyclerView.ViewHolder {
        LinearLayout countMoreLL;
        View countMoreLine;
        TextView countTitleTxt;
        MaxRecyclerView countRv;
        LinearLayout nameLL;

        BuyFlowerCountTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            Context context = itemView.getContext();
            // The amount list shows its own titles.
            nameLL.setVisibility(View.GONE);
            // The "more" bar and its line appear only when the list is longer than FOLD_COUNT and
            // still folded.
            boolean canFold = flowerCountList != null && flowerCountList.size() > FOLD_COUNT;
            countMoreLL.setVisibility(canFold && !isFlowerMore ? View.VISIBLE : View.GONE);
            countMoreLine.setVisibility(canFold && !isFlowerMore ? View.VISIBLE : View.GONE);
            final GridLayoutManager manager = gridManager(context);
            final CountFlowerAdapter adapter = new CountFlowerAdapter(context, folded(flowerCountList, isFlowerMore), flowerSelect, fuliData);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    // Amount and input cells take one column; every other cell, such as a title or
                    // a welfare row, takes the full width of three.
                    return viewType == CountData.COUNT_TYPE || viewType == CountData.INPUT_TYPE ? 1 : 3;
                }
            });
            adapter.setShopTipsBean(shopTipsBean);
            adapter.setCoutEvent(new CountFlowerAdapter.CountEvent() {
                @Override
                public void onCountEvent(int count, int select) {
                    // The welfare state is read before the new position is stored, so the code can
                    // tell whether the choice crossed between a welfare item and an amount.
                    boolean wasFuli = isFuliSelected();
                    flowerSelect = select;
                    flowerCount = count;
                    reportChoose();
                    if (wasFuli != isFuliSelected()) {
                        // Crossing between welfare and amount adds or removes the coupon row and
                        // switches the pay list, so every row is refreshed. The refresh is posted,
                        // so it runs after the nested list's callback has returned.
                        itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        // Otherwise the rows stay the same: position 1 is the coupon row, whose
                        // bonus depends on flowerCount, and the last row holds the pay ways, whose
                        // price depends on it too.
                        if (isQuanShown()) {
                            notifyItemChanged(1);
                        }
                        notifyItemChanged(getItemCount() - 1);
                    }
                }
            });
            countRv.setNestedScrollingEnabled(false);
            countRv.setLayoutManager(manager);
            countRv.setAdapter(adapter);
        }

        public void onClick(View view) {
            if (view.getId() == R.id.rechargeshop_choosecountmore_ll) {
                // A full refresh is needed to rebuild the amount list unfolded.
                isFlowerMore = true;
                notifyDataSetChanged();
                if (changeEvent != null) {
                    changeEvent.clickMore(true);
                }
            } else if (view.getId() == R.id.txt_rechargeshop_choosetab_buycount_name) {
                if (shopTipsBean != null && shopTipsBean.getData() != null) {
                    // Goods type 1 marks flower tips for PopRainbowPrompt.
                    showTips(view.getContext(), 1, shopTipsBean.getData().getFlower());
                }
            }
        }
    }

    /**
     * The user's gift coupons for flowers; the chosen one adds its bonus to the flowers bought.
     */
    class QuanHolder extends RecyclerView.ViewHolder {
        MaxRecyclerView quanRv;
        TextView quanTitleTxt;
        TextView giveFloweTxt;
        ImageView imgMore;

        QuanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            // Without vouchers the row keeps whatever it showed before.
            if (dVoucher == null || dVoucher.getList() == null) {
                return;
            }
            Context context = itemView.getContext();
            // The current flowerCount is passed so the adapter can work out the bonus flowers of
            // the chosen coupon.
            final SecuritiesKindsAdapter adapter = new SecuritiesKindsAdapter(context, dVoucher.getList(), flowerCount, quanSelect, isShowAllQuan);
            adapter.setSelectSecuritiesEvent(new SecuritiesKindsAdapter.SeleceSecuritiesEvent() {
                @Override
                public void onSeleceSecuritiesEvent(int select) {
                    quanSelect = select;
                    // The total shown is the adapter's getBuyFlower after the new coupon choice.
                    giveFloweTxt.setText(adapter.getBuyFlower() + " " + OrgUtils.getString(R.string.share_duo));
                    reportChoose();
                }
            });
            // The expand arrow appears only when there are more than three coupons, and it turns
            // 180 degrees while all of them are shown.
            imgMore.setVisibility(dVoucher.getList().size() > 3 ? View.VISIBLE : View.GONE);
            imgMore.setRotation(isShowAllQuan ? 180 : 0);
            giveFloweTxt.setText(adapter.getBuyFlower() + " " + OrgUtils.getString(R.string.share_duo));
            quanRv.setNestedScrollingEnabled(false);
            quanRv.setLayoutManager(new LinearLayoutManager(context));
            quanRv.setAdapter(adapter);
        }

        public void onClick(View view) {
            // Toggling is ignored at three coupons or fewer, matching the hidden arrow.
            if (dVoucher != null && dVoucher.getList() != null && dVoucher.getList().size() > 3) {
                isShowAllQuan = !isShowAllQuan;
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    /**
     * The pay ways of the current tab.
     */
    class PayHolder extends RecyclerView.ViewHolder {
        MaxRecyclerView payRv;

        PayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            Context context = itemView.getContext();
            // The pay adapter receives the tab's pay list, the current price in yuan and this
            // tab's stored pay-way index.
            PayTypeAdapter adapter = new PayTypeAdapter(context, currentChargeList(), currentPrice(), selectPayType[type]);
            adapter.setSelectEvent(new PayTypeAdapter.SeleceEvent() {
                @Override
                public void onSeleceEvent(int types) {
                    // The choice is written into the current tab's slot only.
                    selectPayType[type] = types;
                    reportChoose();
                }
            });
            payRv.setNestedScrollingEnabled(false);
            payRv.setLayoutManager(new LinearLayoutManager(context));
            payRv.setAdapter(adapter);
        }
    }

    /**
     * Flower baskets: for the user (a list of baskets) or as a gift to a friend (seven days, one
     * month or one year, with how many).
     */
    class BuyBasketHolder extends RecyclerView.ViewHolder {
        TextView giveFriendRewardThreeTxt;
        RadioGroup rgTitle;
        LinearLayout giveFriend_oneYearLL;
        MaxRecyclerView countRv;
        RadioButton rbSelgBasket;
        TextView countTitleTxt;
        AmountView amountViewEdit;
        TextView giveFriendRewardTwoTxt;
        TextView giveFriendRewardOneTxt;
        LinearLayout giveFriend_sevenDayLL;
        TextView txtFriendGive;
        ImageView giveFriendRewardTwoImg;
        LinearLayout giveFriendPriceAll;
        ImageView giveFriendRewardOneImg;
        RelativeLayout giveFriendRewardRl;
        ImageView giveFriendRewardThreeImg;
        RadioButton rbFriendBasket;
        TextView contentBuyCountTxt;
        LinearLayout giveFriendOneMouthLL;
        RelativeLayout giveFriendGiftdRl;

        BuyBasketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            Context context = itemView.getContext();
            boolean isFriend = typeChangeBasket != 0;
            // The listener is removed while the radio buttons are set, so restoring the state does
            // not fire onCheckedChanged and reset the gift kind and count.
            rgTitle.setOnCheckedChangeListener(null);
            rbSelgBasket.setChecked(!isFriend);
            rbFriendBasket.setChecked(isFriend);
            rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_basket_friend_title) {
                        // Entering gift mode always starts on the one-month gift with a count of
                        // 1.
                        setTypeChangeBasket(GIFT_ONE_MONTH);
                    } else {
                        setTypeChangeBasket(0);
                    }
                    if (changeEvent != null) {
                        changeEvent.hideInputWindow();
                    }
                    reportChoose();
                    // The whole row changes shape, and the pay price changes with it, so every row
                    // is refreshed; the refresh is posted to run after this callback.
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            if (descBean != null && descBean.getBasket() != null) {
                contentBuyCountTxt.setText(isFriend ? descBean.getBasket().getFriend() : descBean.getBasket().getMyself());
            }
            countRv.setVisibility(isFriend ? View.GONE : View.VISIBLE);
            giveFriendPriceAll.setVisibility(isFriend ? View.VISIBLE : View.GONE);
            giveFriendGiftdRl.setVisibility(isFriend ? View.VISIBLE : View.GONE);
            if (isFriend) {
                // The seven-day option is hidden when the friend goods list is empty or its first
                // entry has an empty goodsId.
                boolean hasSevenDay = basketFriendGoods != null && basketFriendGoods.size() > 0
                        && !TextUtils.isEmpty(basketFriendGoods.get(0).goodsId);
                giveFriend_sevenDayLL.setVisibility(hasSevenDay ? View.VISIBLE : View.GONE);
                markOption(giveFriend_sevenDayLL, typeChangeBasket == GIFT_SEVEN_DAY);
                markOption(giveFriendOneMouthLL, typeChangeBasket == GIFT_ONE_MONTH);
                markOption(giveFriend_oneYearLL, typeChangeBasket == GIFT_ONE_YEAR);
                // The listener is detached while the count is restored, so setting the text is not
                // taken as a user change.
                amountViewEdit.setOnAmountChangeListener(null);
                amountViewEdit.setTextEdit(String.valueOf(basketFriendCount));
                amountViewEdit.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        basketFriendCount = amount;
                        // The reward views follow the new count and the current gift kind.
                        ExtraGiftForFriend.NewInstance().setExtraGiftForFriendData(giveFriendRewardRl, giveFriendRewardOneTxt,
                                giveFriendRewardTwoTxt, giveFriendRewardThreeTxt, basketFriendCount, typeChangeBasket);
                        reportChoose();
                    }
                });
                ExtraGiftForFriend.NewInstance().setExtraGiftForFriendData(giveFriendRewardRl, giveFriendRewardOneTxt,
                        giveFriendRewardTwoTxt, giveFriendRewardThreeTxt, basketFriendCount, typeChangeBasket);
            } else {
                giveFriendRewardRl.setVisibility(View.GONE);
                // basketSelect and basketStatus decide which basket the adapter marks and how it
                // shows the baskets.
                CountBaketAdapter adapter = new CountBaketAdapter(context, basketGoods, basketSelect, basketStatus);
                adapter.setSelectEvent(new CountBaketAdapter.SeleceEvent() {
                    @Override
                    public void onSeleceEvent(int position) {
                        basketSelect = position;
                        reportChoose();
                        // A new basket changes the price, so the pay row, the last one, is
                        // redrawn.
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
                countRv.setNestedScrollingEnabled(false);
                countRv.setLayoutManager(new LinearLayoutManager(context));
                countRv.setAdapter(adapter);
            }
        }

        private void markOption(View option, boolean checked) {
            option.setSelected(checked);
            option.setBackgroundResource(checked ? R.drawable.xml_pay_count_bg_normal_check : R.drawable.xml_pay_count_bg_normal_uncheck);
        }

        public void onClick(View view) {
            int id = view.getId();
            // Only the three gift ids set typeChange; tip clicks leave it at -1 and change nothing
            // below.
            int typeChange = -1;
            if (id == R.id.sevenday_price) {
                typeChange = GIFT_SEVEN_DAY;
            } else if (id == R.id.onemouth_price) {
                typeChange = GIFT_ONE_MONTH;
            } else if (id == R.id.oneyear_price) {
                typeChange = GIFT_ONE_YEAR;
            } else if (id == R.id.txt_rechargeshop_choosetab_buycount_name) {
                if (shopTipsBean != null && shopTipsBean.getData() != null) {
                    showTips(view.getContext(), 2, shopTipsBean.getData().getBasket());
                }
            } else if (id == R.id.rechargeshop_friend_give_txt) {
                if (descBean != null && descBean.getBasket() != null) {
                    showTips(view.getContext(), 2, descBean.getBasket().getFriend());
                }
            }
            // Clicking the gift kind already chosen does nothing, so its count is not reset to 1.
            if (typeChange > 0 && typeChange != typeChangeBasket) {
                setTypeChangeBasket(typeChange);
                reportChoose();
                notifyItemChanged(getAdapterPosition());
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Rainbow diamonds for the user or for a friend named by nickname, checked before paying.
     */
    class PayForOtherHolder extends RecyclerView.ViewHolder {
        RelativeLayout nickNameRL;
        ImageView searchClearIv;
        RadioButton txtSelf;
        RadioButton txtFriend;
        EditText nickNameEt;
        private TextWatcher watcher;

        PayForOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            // Their check listeners are cleared, and the buttons are driven by the click listeners
            // below instead, so the setChecked calls here report nothing.
            txtSelf.setOnCheckedChangeListener(null);
            txtFriend.setOnCheckedChangeListener(null);
            txtSelf.setChecked(!isChargeFriend);
            txtFriend.setChecked(isChargeFriend);
            txtSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChargeFriend(false);
                }
            });
            txtFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChargeFriend(true);
                }
            });
            nickNameRL.setVisibility(isChargeFriend ? View.VISIBLE : View.GONE);
            // The old watcher is removed before the text is restored, otherwise the restore would
            // count as an edit, clear isChargePassed and report to the shop.
            if (watcher != null) {
                nickNameEt.removeTextChangedListener(watcher);
            }
            // Text that already matches is left alone, so the cursor is not reset on each rebind.
            if (!nickName.equals(nickNameEt.getText().toString())) {
                nickNameEt.setText(nickName);
            }
            searchClearIv.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
            // A nickname still to be checked turns both the text and the hint red.
            int color = OrgUtils.getColor(nickNameNeedRed ? R.color.text_color_E2374C : R.color.color_333333);
            nickNameEt.setTextColor(color);
            nickNameEt.setHintTextColor(nickNameNeedRed ? color : OrgUtils.getColor(R.color.color_font_grey4_A9A9A9));
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    nickName = s.toString();
                    // Any edit drops an earlier nickname check, and the shop hears that friend
                    // mode is on but the name is unchecked.
                    isChargePassed = false;
                    searchClearIv.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
                    if (changeEvent != null) {
                        changeEvent.payForOther(true, false, nickName);
                    }
                }
            };
            nickNameEt.addTextChangedListener(watcher);
        }

        private void setChargeFriend(boolean friend) {
            // A click on the mode already chosen does nothing.
            if (friend == isChargeFriend) {
                return;
            }
            isChargeFriend = friend;
            // Going back to self clears the check flags but keeps the typed nickname, unlike
            // notifyLayout(false, ..), which clears it.
            if (!friend) {
                isChargePassed = false;
                nickNameNeedRed = false;
            }
            if (changeEvent != null) {
                // The check is reported as passed only in friend mode, and the name is sent only
                // then.
                changeEvent.payForOther(friend, friend && isChargePassed, friend ? nickName : "");
            }
            notifyItemChanged(getAdapterPosition());
        }

        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.search_c_iv) {
                // Clearing the text goes through the watcher, so the nickname and its check are
                // reset and reported there.
                nickNameEt.setText("");
            } else if (id == R.id.check_nickname_bt) {
                // The name is trimmed before it is checked, and a blank name is not sent.
                String name = nickNameEt.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && changeEvent != null) {
                    changeEvent.checkNickname(name);
                }
            } else if (id == R.id.nick_name_et) {
                nickNameEt.requestFocus();
            }
        }
    }

    /**
     * Rainbow diamond amounts.
     */
    class BuyOtherCountTitleHolder extends RecyclerView.ViewHolder {
        LinearLayout countMoreLL;
        TextView countTitleTxt;
        MaxRecyclerView countRv;
        View countMoreLine;

        BuyOtherCountTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            Context context = itemView.getContext();
            boolean canFold = otherCountList != null && otherCountList.size() > FOLD_COUNT;
            countMoreLL.setVisibility(canFold && !isOtherMore ? View.VISIBLE : View.GONE);
            countMoreLine.setVisibility(canFold && !isOtherMore ? View.VISIBLE : View.GONE);
            // Folding shows only the first FOLD_COUNT amounts, as a subList, so the indices that
            // come back match otherCountList.
            CountAdapter adapter = new CountAdapter(context, folded(otherCountList, isOtherMore), otherSelect);
            adapter.setCoutEvent(new CountAdapter.CountEvent() {
                @Override
                public void onCountEvent(int count, int choose) {
                    otherSelect = choose;
                    reportChoose();
                    // Only the pay row is redrawn, because the diamond amount sets its price.
                    notifyItemChanged(getItemCount() - 1);
                }
            });
            countRv.setNestedScrollingEnabled(false);
            countRv.setLayoutManager(gridManager(context));
            countRv.setAdapter(adapter);
        }

        public void onClick(View view) {
            if (view.getId() == R.id.rechargeshop_choosecountmore_ll) {
                isOtherMore = true;
                // Unlike the flower list, only this row is redrawn, since unfolding here changes
                // no other row.
                notifyItemChanged(getAdapterPosition());
                if (changeEvent != null) {
                    changeEvent.clickMore(false);
                }
            } else if (view.getId() == R.id.txt_rechargeshop_choosetab_buycount_name) {
                if (shopTipsBean != null && shopTipsBean.getData() != null) {
                    // Goods type 0 marks rainbow diamond tips.
                    showTips(view.getContext(), 0, shopTipsBean.getData().getRainbow());
                }
            }
        }
    }

    /**
     * Vote tickets for the user or, with how many, as a gift to a friend.
     */
    class TicketsHolder extends RecyclerView.ViewHolder {
        TextView txtIns;
        TextView giveFriendRewardTwoTxt;
        RadioButton rbFriend;
        RelativeLayout rlFriend;
        AmountView amountViewEdit;
        ImageView giveFriendRewardTwoImg;
        RecyclerView rvChooseCount;
        View friendLine;
        ImageView giveFriendRewardOneImg;
        RelativeLayout giveFriendRewardRl;
        TextView txtFriendGive;
        ImageView giveFriendRewardThreeImg;
        TextView giveFriendRewardOneTxt;
        TextView txtInsChooseCount;
        TextView giveFriendRewardThreeTxt;
        RadioButton rbSelf;

        TicketsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData() {
            Context context = itemView.getContext();
            boolean isFriend = typeChangeTickets != 0;
            // Click listeners are used here, so setChecked alone never triggers a mode change.
            rbSelf.setChecked(!isFriend);
            rbFriend.setChecked(isFriend);
            rbSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTickets(0);
                }
            });
            rbFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any non-zero mode counts as a gift; 1 is passed here.
                    changeTickets(1);
                }
            });
            if (descBean != null && descBean.getTicketPackage() != null) {
                txtIns.setText(descBean.getTicketPackage().getDesc());
                txtInsChooseCount.setText(isFriend ? descBean.getTicketPackage().getFriend() : descBean.getTicketPackage().getMyself());
            }
            rlFriend.setVisibility(isFriend ? View.VISIBLE : View.GONE);
            friendLine.setVisibility(isFriend ? View.VISIBLE : View.GONE);
            // This row never shows the friend reward views.
            giveFriendRewardRl.setVisibility(View.GONE);
            if (isFriend) {
                amountViewEdit.setOnAmountChangeListener(null);
                amountViewEdit.setTextEdit(String.valueOf(ticketFriendCount));
                amountViewEdit.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        ticketFriendCount = amount;
                        reportChoose();
                    }
                });
            }
            // Ticket goods are laid out three to a row with gridManager; the chosen index is
            // ticketSelect whatever the mode.
            TicketCountAdapter adapter = new TicketCountAdapter(context, ticketGoods, ticketSelect);
            adapter.setSelectEvent(new TicketCountAdapter.SeleceEvent() {
                @Override
                public void onSeleceEvent(int currentposition) {
                    ticketSelect = currentposition;
                    reportChoose();
                    notifyItemChanged(getItemCount() - 1);
                }
            });
            rvChooseCount.setNestedScrollingEnabled(false);
            rvChooseCount.setLayoutManager(gridManager(context));
            rvChooseCount.setAdapter(adapter);
        }

        private void changeTickets(int typeChange) {
            // Re-selecting the current mode does nothing, so the friend count is not reset.
            if (typeChange == typeChangeTickets) {
                return;
            }
            setTypeChangeTickets(typeChange);
            if (changeEvent != null) {
                changeEvent.hideInputWindow();
            }
            reportChoose();
            // The mode changes this row's layout and the price in the pay row, so every row is
            // refreshed.
            notifyDataSetChanged();
        }

        public void onClick(View view) {
            // Only the gift help text responds here; other ids are ignored.
            if (view.getId() == R.id.rechargeshop_friend_give_txt && descBean != null && descBean.getTicketPackage() != null) {
                showTips(view.getContext(), 2, descBean.getTicketPackage().getFriend());
            }
        }
    }

    /**
     * What the shop hears from the rows. Indices are those of the shop's lists; payType is the
     * place of the chosen pay way in the tab's pay list.
     */
    public interface ChangeEvent {
        /**
         * index is the position in the flower amount list with its titles (welfare items at
         * 1..n), voucherCount the place of the chosen coupon.
         */
        void selectFlowerData(int index, int voucherCount, int payType);

        /**
         * index is the place in the full rainbow diamond amount list, even when the list is
         * folded.
         */
        void selectOtherData(int index, int payType);

        /**
         * typeChange 0 buys basket index for the user; otherwise index is in the friend goods
         * list and count is how many are given.
         */
        void selectBasketData(int index, int payType, int typeChange, int count);

        /**
         * typeChange 0 buys tickets for the user and then count is 0; otherwise count is how many
         * tickets are given.
         */
        void selectTickettData(int index, int payType, int typeChange, int count);

        /**
         * enable is whether friend mode is on, isCheck whether the nickname has passed its check,
         * and name is empty when enable is false.
         */
        void payForOther(boolean enable, boolean isCheck, String name);

        /**
         * Called only with a trimmed, non-empty nickname.
         */
        void checkNickname(String name);

        /**
         * true for the flower list, false for the rainbow diamond list.
         */
        void clickMore(boolean isFlower);

        /**
         * Called when the basket or ticket mode changes.
         */
        void hideInputWindow();
    }
}
