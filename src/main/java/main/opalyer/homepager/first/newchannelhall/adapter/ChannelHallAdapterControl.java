/*
 * Binds the data objects of a channel-hall home feed onto the view holders of ChannelHallAdapter:
 * banners, a catalog grid, and horizontal game strips for album, editor picks, welfare, hot games,
 * important updates, inserted ads and per-channel lists. The adapter calls one public set/bind
 * method per row type, passing the recycled holder and that row's data. Each method sizes the row,
 * fills its title, and builds a fresh inner adapter, layout manager and snap helper. Tab and sort
 * selections are written back into the shared data objects (sortType, chooseType), so a later
 * rebind redraws the same choice. Navigation and paging go out through the OnCondtionEvent
 * callback given to the constructor.
 */
package main.opalyer.homepager.first.newchannelhall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.banner.CustomBannerView;
import com.custom.banner.holder.CustomHolderCreator;
import com.custom.banner.holder.CustomViewHolder;
import com.yzw.kk.R;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.opalyer.CustomControl.GallerySnapeHelper;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.SnaperHelperTwoLine;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.ActivityControl;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.first.album.AlbumActivity;
import main.opalyer.homepager.first.newchannelhall.data.AdvInsertData;
import main.opalyer.homepager.first.newchannelhall.data.EditorPushData;
import main.opalyer.homepager.first.newchannelhall.data.HotGameData;
import main.opalyer.homepager.first.newchannelhall.data.ImportantData;
import main.opalyer.homepager.first.newchannelhall.data.MXGameBean;
import main.opalyer.homepager.first.newchannelhall.data.NewL7Data;
import main.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.catalogadapter.CataLogAdapter;
import main.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import main.opalyer.homepager.first.nicechioce.channel.ChannelConstant;
import main.opalyer.homepager.first.nicechioce.data.AlbumData;
import main.opalyer.homepager.first.nicechioce.data.CataLogContant;
import main.opalyer.homepager.first.nicechioce.data.CataLogData;
import main.opalyer.homepager.first.nicechioce.data.ChannelEncapsulationData;
import main.opalyer.homepager.first.nicechioce.data.ClassicData;
import main.opalyer.homepager.first.nicechioce.data.EditorTidData;
import main.opalyer.homepager.first.nicechioce.data.GameFData;
import main.opalyer.homepager.first.nicechioce.data.SAdData;
import main.opalyer.homepager.first.nicechioce.data.WelgareAd;
import main.opalyer.rbrs.utils.PhoneUtils;
import main.opalyer.rbrs.utils.ScreenUtils;
import main.opalyer.rbrs.utils.SizeUtils;

public class ChannelHallAdapterControl {
    /**
     * Callback into the hosting screen for refresh, load-more and navigation requests; most call
     * sites check it for null, so a null callback mostly turns those actions into no-ops.
     */
    ChannelHallAdapter.OnCondtionEvent onCondtionEvent;
    private String                     TAG = "ChannelHallAdapterControl";
    /**
     * Width of the fade zone used by the scroll listeners, fixed at construction as a tenth of the
     * screen width.
     */
    private int       glandWidth;
    /**
     * Left inset, in pixels, subtracted from a card's right edge before the fade rule is applied;
     * it is read once from a dimension resource.
     */
    private int       offSetLeft;
    /**
     * Loaded lazily by classicSetData or setChannelData and reused by startMove; it stays null
     * until one of those has run once.
     */
    private Animation rotateAnimation;

    /**
     * Both measurements use the application context, so they are fixed for the controller's
     * lifetime and are not recomputed on rotation.
     */
    public ChannelHallAdapterControl(ChannelHallAdapter.OnCondtionEvent onCondtionEvent) {
        this.onCondtionEvent = onCondtionEvent;
        glandWidth = getGlandWidth(MyApplication.AppContext);
        offSetLeft = getOffSetLeft();
    }

    private int getOffSetLeft() {
        return (int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp);
    }

    /**
     * Resets all four sort buttons to the plain transparent, grey style, then highlights the one
     * matching sortType. Mapping: 0 to rbFirst, 1 to rbSencend, 3 to rbThird, 2 to rbFive. Any
     * other value, or null data, leaves all four plain.
     */
    private void initTitleState(ChannelEncapsulationData encapsulationData, ChannelHallAdapter.ChannelViewHolder holder) {
        holder.rbFirst.setVisibility(View.VISIBLE);
        holder.rbSencend.setVisibility(View.VISIBLE);
        holder.rbThird.setVisibility(View.VISIBLE);
        holder.rbFive.setVisibility(View.VISIBLE);
        holder.rgMain.setVisibility(View.VISIBLE);
        holder.rbFirst.setText(OrgUtils.getString(R.string.sales_volum_s));
        holder.rbSencend.setText(OrgUtils.getString(R.string.the_newest));
        holder.rbThird.setText(OrgUtils.getString(R.string.works_end));
        holder.rbFive.setText(OrgUtils.getString(R.string.rand));
        holder.rbFirst.setBackgroundResource(R.drawable.md_transparent);
        holder.rbFirst.setTextColor(OrgUtils.getColor(R.color.color_434348));
        holder.rbSencend.setBackgroundResource(R.drawable.md_transparent);
        holder.rbSencend.setTextColor(OrgUtils.getColor(R.color.color_434348));
        holder.rbThird.setBackgroundResource(R.drawable.md_transparent);
        holder.rbThird.setTextColor(OrgUtils.getColor(R.color.color_434348));
        holder.rbFive.setBackgroundResource(R.drawable.md_transparent);
        holder.rbFive.setTextColor(OrgUtils.getColor(R.color.color_434348));
        // The refresh icon appears only for sortType 2; INVISIBLE, not GONE, keeps its space so
        // the title row does not shift when it toggles.
        if (encapsulationData != null && encapsulationData.sortType == 2) {
            holder.imgRefresh.setVisibility(View.VISIBLE);
        } else {
            holder.imgRefresh.setVisibility(View.INVISIBLE);
        }
        holder.txtMore.setText(OrgUtils.getString(R.string.chanel_type_all));
        setIcon(holder.txtMore);
        // The reset above must run first, because a recycled holder may still show the highlight
        // from a different channel.
        if (encapsulationData != null)
            if (encapsulationData.sortType == 0) {
                holder.rbFirst.setBackgroundResource(R.drawable.xml_back_line_f66f0c_2_16);
                holder.rbFirst.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            } else if (encapsulationData.sortType == 1) {
                holder.rbSencend.setBackgroundResource(R.drawable.xml_back_line_f66f0c_2_16);
                holder.rbSencend.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            } else if (encapsulationData.sortType == 2) {
                holder.rbFive.setBackgroundResource(R.drawable.xml_back_line_f66f0c_2_16);
                holder.rbFive.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            } else if (encapsulationData.sortType == 3) {
                holder.rbThird.setBackgroundResource(R.drawable.xml_back_line_f66f0c_2_16);
                holder.rbThird.setTextColor(OrgUtils.getColor(R.color.color_orange_F66F0C));
            }
    }

    /**
     * 没有数据
     *
     * @param holder     如果没有请求到数据 更新的view 更新布局尺寸 设置不显示
     */
    private void noCataLogData(RecyclerView.ViewHolder holder) {
        // Hides a catalog row that has nothing to show by making it GONE and shrinking its layout
        // size to zero, so it takes no room in the list.
        if (holder == null) {
            return;
        }
        if (holder.itemView == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        holder.itemView.setVisibility(View.GONE);
        layoutParams.height = 0;
        layoutParams.width = 0;
    }

    /**
     * Opens ChannelTypeActivity for channel id type, passing tid and tName as extras, then tells
     * the callback which channel was opened. A null or empty id returns before any activity starts
     * or callback fires.
     */
    private void openChannelAll(String type, String tName, Context context) {
        if (type == null || "".equals(type)) return;
        Intent intent = new Intent(context, ChannelTypeActivity.class);
        intent.putExtra("tid", type);
        intent.putExtra("tName", tName);
        context.startActivity(intent);
        // The callback runs after startActivity, so it can only react to a launch already made.
        if (onCondtionEvent != null) {
            onCondtionEvent.intentToBoyChannel(type);
        }
    }

    /**
     * Wires the sort buttons, the all button and the custom-channel button of a channel row. Each
     * sort button gets its own listener instance over the same data and holder, so any of them
     * updates the shared sortType.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setChangeTitleListener(final ChannelHallAdapter.ChannelViewHolder holder, final int postion, final ChannelEncapsulationData encapsulationData, EditorFavAdapter editorAdapter, EditorFavAdapter allAdapter) {
        holder.rbFirst.setOnClickListener(new ChannelConditionChecckChangeListion(postion, encapsulationData, holder));
        holder.rbSencend.setOnClickListener(new ChannelConditionChecckChangeListion(postion, encapsulationData, holder));
        holder.rbThird.setOnClickListener(new ChannelConditionChecckChangeListion(postion, encapsulationData, holder));
        holder.rbFive.setOnClickListener(new ChannelConditionChecckChangeListion(postion, encapsulationData, holder));

        holder.txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all button opens the channel by its tid and tname from customData;
                // customData is expected to be non-null here.
                openChannelAll(encapsulationData.customData.tid, encapsulationData.customData.tname, holder.itemView.getContext());
                HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                preMapPropertier.put("click_key", "area");
                // The reported position is the adapter position minus 10, the same offset used by
                // setChannelPos and the sort listener; for example holder position 12 reports 2.
                preMapPropertier.put("click_value", String.valueOf(postion - 10));
                preMapPropertier.put("profile_name", MessageFormat.format("频道-{0}", encapsulationData.customData.tname));
                OrgSensors.elementActiveClick(v, preMapPropertier);
            }
        });

        holder.mTvCustomChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCondtionEvent != null) {
                    onCondtionEvent.onOpenChannelCustom();
                    HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                    preMapPropertier.put("$element_content", "定制频道");
                    OrgSensors.elementActiveClick(v, preMapPropertier);
                }
            }
        });
        // Gives press feedback by swapping the background on down and restoring it on up or
        // cancel.
        holder.mTvCustomChannel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (holder.mTvCustomChannel != null) {
                        holder.mTvCustomChannel.setBackgroundResource(R.drawable.xml_80f4f5f8_circle_4dp);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (holder.mTvCustomChannel != null) {
                        holder.mTvCustomChannel.setBackgroundResource(R.drawable.xml_f4f5f8_circle_4dp);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set above
                // still fires.
                return false;
            }
        });

    }

    /**
     * Puts the 12dp arrow icon at the end of a title text. setCompoundDrawables draws with the
     * drawable's own bounds, which is why setBounds must run first; without it the icon has zero
     * size.
     */
    private void setIcon(TextView txtMore) {
        Context context = txtMore.getContext();
        Drawable drawable = context.getResources().getDrawable(R.mipmap.channelhall_more);
        drawable.setBounds(0, 0, OrgUtils.dpToPx(12, context), OrgUtils.dpToPx(12, context));
        txtMore.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Clearing first makes a repeated tap restart the rotation from the beginning instead of being
     * ignored mid-run.
     */
    private void startMove(View imgRefresh) {
        imgRefresh.clearAnimation();
        imgRefresh.startAnimation(rotateAnimation);
    }

    /**
     * Binds a horizontal strip of SAdData with a 6dp top margin and snap paging. The margin is
     * changed on the existing layout params object in place.
     */
    public void aAdSetData(RecyclerView.ViewHolder holder, List<SAdData> listData, int postion) {
        Context context = holder.itemView.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, SizeUtils.dp2px(context, 6), 0, 0);
        SadAdapter sadGameAdapter;
        sadGameAdapter = new SadAdapter(listData, postion);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ChannelHallAdapter.SADViewHolder) holder).item1SadRv.setLayoutManager(manager);
        ((ChannelHallAdapter.SADViewHolder) holder).item1SadRv.setOnFlingListener(null);
        // The fling listener was cleared just above because a RecyclerView holds one fling
        // listener, and a recycled holder still carries the one from its previous bind.
        GallerySnapeHelper sad = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        sad.attachToRecyclerView(((ChannelHallAdapter.SADViewHolder) holder).item1SadRv);
        ((ChannelHallAdapter.SADViewHolder) holder).item1SadRv.setAdapter(sadGameAdapter);
    }

    /**
     * Binds the album strip. The all button opens AlbumActivity when the web config has no album
     * url and the configured url otherwise, then reports the click.
     */
    public void ablnumSetData(RecyclerView.ViewHolder holder, List<AlbumData> albumList) {
        final Context context = holder.itemView.getContext();
        ((ChannelHallAdapter.ClassicHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.albnum_s));
        ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        setIcon(((ChannelHallAdapter.ClassicHolder) holder).moreTv);
        ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.webConfig.allbumurl))
                    ActivityControl.startNormalActivity(context, AlbumActivity.class, null);
                else
                    ActivityControl.openUrl(context, OrgUtils.getString(R.string.albnum_s), "", MyApplication.webConfig.allbumurl, "");
                HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                preMapPropertier.put("$element_content", "全部");
                preMapPropertier.put("profile_name", "专辑");
                OrgSensors.elementActiveClick(v, preMapPropertier);
            }
        });
        // Tag clicks inside an album card are routed here. A url containing /tid/ opens that
        // channel natively; anything else opens as a web page.
        AlbumAdapter editorFavAdapter = new AlbumAdapter(albumList) {

            @Override
            public void setOnTagItem(String tid, String tName, String url) {
                // Takes everything after the five characters of /tid/ as the channel id: for
                // x/tid/12 the index of /tid/ is 1, so the id is the substring from 6, which is
                // 12. The tid argument is passed on as the channel name.
                int typeIndex = url.indexOf("/tid/");
                if (typeIndex != -1) {
                    String sub = url.substring(typeIndex + 5, url.length());
                    openChannelAll(sub, tid, context);
                } else {
                    ActivityControl.openUrl(context, tid, "", url, tName);
                }
            }
        };

        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setLayoutManager(manager);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        // This strip uses the no-argument snap helper, unlike the other strips that pass a 10dp
        // corner dimension.
        GallerySnapeHelper sad = new GallerySnapeHelper();
        sad.attachToRecyclerView(((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
    }

    /**
     * Binds the two-row playable-games grid, or collapses the row to zero size when the data, its
     * game list, or the list's size is empty.
     */
    public void beatGameData(RecyclerView.ViewHolder holder, NewL7Data newL7Data) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The null checks run in order, so getGame is only called on a non-null newL7Data.
        if (newL7Data == null || newL7Data.getGame() == null || newL7Data.getGame().size() == 0) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        } else {
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            ChannelHallAdapter.ClassicHolder holder1 = ((ChannelHallAdapter.ClassicHolder) holder);
            Context context = holder1.itemView.getContext();
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(context, 10));
            holder1.titleNameTv.setText(OrgUtils.getString(R.string.channelhall_title_canplay));
            ChannelHallAdaterL7 adaterL7 = new ChannelHallAdaterL7(newL7Data.getGame());
            SnaperHelperTwoLine snaperHelperTwoLine = new SnaperHelperTwoLine(SizeUtils.dp2px(context, 10));
            // A horizontal GridLayoutManager with span count 2 stacks items into two rows that
            // scroll sideways; SnaperHelperTwoLine gets a 10dp argument.
            GridLayoutManager manager = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
            holder1.itemEditorfavRv.setLayoutManager(manager);
            holder1.itemEditorfavRv.setOnFlingListener(null);
            snaperHelperTwoLine.attachToRecyclerView(holder1.itemEditorfavRv);
            holder1.itemEditorfavRv.setAdapter(adaterL7);
        }

    }

    /**
     * Binds the welfare ad strip: collapses the row when there is no welfare list, otherwise shows
     * the title, the ad message in the more text, and a horizontally snapping strip of free-ad
     * cards.
     */
    public void cMWelfareSetData(RecyclerView.ViewHolder holder, WelgareAd welgareAd) {
        Context context = holder.itemView.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Collapse and expand both change the existing layout params object in place; the expand
        // branch writes MATCH_PARENT and WRAP_CONTENT back so a row collapsed on an earlier bind
        // becomes visible again.
        if (welgareAd == null || welgareAd.welgareList == null || welgareAd.welgareList.size() == 0) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        } else {
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            ((ChannelHallAdapter.ClassicHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.welfare_title));
            ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setText(welgareAd.message);
            ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setTextColor(OrgUtils.getColor(R.color.color_9597A8));

            // The adapter is switched into free-ad mode with tags off, and receives the whole
            // WelgareAd so its cards can reach the ad's link data.
            EditorFavAdapter editorFavAdapter = new EditorFavAdapter(welgareAd.welgareList, true);
            editorFavAdapter.setNeedTag(false);
            editorFavAdapter.setFreeAd(true);
            editorFavAdapter.setAdUrl(welgareAd);
            MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setLayoutManager(manager);
            ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setOnFlingListener(null);
            GallerySnapeHelper sad0 = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
            sad0.attachToRecyclerView(((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv);
            ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
            ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Fades only the first attached child. Here a card stays opaque while its right
                // edge, less offSetLeft, is zero or more, and goes fully transparent once that
                // value is negative; there is no partial fade in this strip.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    View childAt = layoutManager.getChildAt(0);
                    if (childAt != null) {
                        int right = childAt.getRight() - offSetLeft;
                        //自定义规则
                        float alpha;
                        if (right >= glandWidth) {
                            alpha = 1.0f;
                        } else if (right >= 0 && right < glandWidth) {
                            alpha = 1.0f;
                        } else {
                            if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                            else
                                alpha = 0;
                        }
                        childAt.setAlpha(alpha);
                    }
                    // Children 1 and 2 are forced back to opaque because a view keeps its alpha
                    // after it moves out of slot 0; without this a card faded at the left edge
                    // would reappear transparent.
                    childAt = layoutManager.getChildAt(1);
                    if (childAt != null) {
                        childAt.setAlpha(1);
                    }
                    childAt = layoutManager.getChildAt(2);
                    if (childAt != null) {
                        childAt.setAlpha(1);
                    }

                }
            });
        }
    }

    /**
     * Binds the recommend-for-you strip. Server texts are used for title and subtitle when
     * present, with string resources as fallback. The row is hidden when gameList is empty;
     * gameList itself must not be null.
     */
    public void classicSetData(RecyclerView.ViewHolder holder, ClassicData data) {
        Context context = holder.itemView.getContext();
        // Loads the shared rotation once, so startMove always has an animation even if this row
        // binds before any channel row.
        if (rotateAnimation == null)
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        ChannelHallAdapter.ClassicHolder classicHolder = ((ChannelHallAdapter.ClassicHolder) holder);
        EditorFavAdapter editorFavAdapter = new EditorFavAdapter(data.gameList, ChannelHallAdapter.ITEM_TYPE.TYPE_RECOMMEND_GAME_LIST.ordinal());
        editorFavAdapter.setNeedTag(false);
        classicHolder.moreTv.setVisibility(View.VISIBLE);
        classicHolder.moreTv.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
        // ClassicHolder is reused by rows that add the arrow icon through setIcon, so this row
        // clears all compound drawables before showing plain text.
        classicHolder.moreTv.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(data.recommendMessage)) {
            classicHolder.moreTv.setText(data.recommendMessage);
        } else {
            classicHolder.moreTv.setText(OrgUtils.getString(R.string.recommend_for_you));
        }
        if (!TextUtils.isEmpty(data.recommendTitle)) {
            classicHolder.titleNameTv.setText(data.recommendTitle);
        } else {
            classicHolder.titleNameTv.setText(OrgUtils.getString(R.string.recommend_you_s));
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // -2 is WRAP_CONTENT for both sides. An empty list sets GONE and zero size, and
        // setLayoutParams below applies either choice and requests a new layout.
        if (!data.gameList.isEmpty()) {
            layoutParams.height = -2;
            layoutParams.width = -2;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classicHolder.itemEditorfavRv.setLayoutManager(manager);
        classicHolder.itemEditorfavRv.setOnFlingListener(null);
        GallerySnapeHelper sad1 = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        sad1.attachToRecyclerView(classicHolder.itemEditorfavRv);
        classicHolder.itemEditorfavRv.setAdapter(editorFavAdapter);

    }

    /**
     * Binds the editor picks strip with two tabs: firstRb shows editorFav and fiveRb shows
     * editorComplete. The chosen tab is read from data.chooseType, so the tab survives rebinding.
     */
    public void editorFavSetData(RecyclerView.ViewHolder holder, final EditorPushData data, final EditorTidData editorTid) {
        final Context context = holder.itemView.getContext();
        ((ChannelHallAdapter.ClassicHolder) holder).titleNameTv.setText(OrgUtils.getString(R.string.editor_fav_s));
        ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setText(OrgUtils.getString(R.string.chanel_type_all));
        ((ChannelHallAdapter.ClassicHolder) holder).moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all button opens the channel named by editorTid; editorTid must be non-null
                // by the time of the click.
                ActivityControl.openTid(context, editorTid.lTid, editorTid.lTname);
                HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                preMapPropertier.put("$element_content", "全部");
                preMapPropertier.put("profile_name", "编辑推荐");
                OrgSensors.elementActiveClick(v, preMapPropertier);
            }
        });
        setIcon(((ChannelHallAdapter.ClassicHolder) holder).moreTv);
        ((ChannelHallAdapter.ClassicHolder) holder).condtionRG.setVisibility(View.VISIBLE);
        ((ChannelHallAdapter.ClassicHolder) holder).firstRb.setVisibility(View.VISIBLE);
        ((ChannelHallAdapter.ClassicHolder) holder).fiveRb.setVisibility(View.VISIBLE);
        ((ChannelHallAdapter.ClassicHolder) holder).firstRb.setText(OrgUtils.getString(R.string.channelhall_title_new));
        ((ChannelHallAdapter.ClassicHolder) holder).fiveRb.setText(OrgUtils.getString(R.string.works_end));
        List<GameFData> finDataList;
        // The tab is checked before the new listeners are attached below, so this initial check
        // does not call the new listeners.
        int chooseType = data.chooseType;
        if (chooseType == EditorPushData.TYPE_FAV) {
            finDataList = data.editorFav;
            ((ChannelHallAdapter.ClassicHolder) holder).firstRb.setChecked(true);
        } else {
            finDataList = data.editorComplete;
            ((ChannelHallAdapter.ClassicHolder) holder).fiveRb.setChecked(true);
        }
        // One adapter is shared by both tab listeners; switching tabs swaps its list through
        // setEditorFav instead of building a new adapter.
        final EditorFavAdapter editorFavAdapter = new EditorFavAdapter(finDataList, ChannelHallAdapter.ITEM_TYPE.TYPE_EDITOR_FAV.ordinal());
        editorFavAdapter.setNeedTag(false);
        ((ChannelHallAdapter.ClassicHolder) holder).firstRb.setOnCheckedChangeListener(new ChangeEditorFavDataListen(editorFavAdapter, ((ChannelHallAdapter.ClassicHolder) holder), data, ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv));
        ((ChannelHallAdapter.ClassicHolder) holder).fiveRb.setOnCheckedChangeListener(new ChangeEditorFavDataListen(editorFavAdapter, ((ChannelHallAdapter.ClassicHolder) holder), data, ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv));
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setLayoutManager(manager);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setOnFlingListener(null);
        GallerySnapeHelper sad = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        sad.attachToRecyclerView(((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.setAdapter(editorFavAdapter);
        ((ChannelHallAdapter.ClassicHolder) holder).itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Same fade rule as the welfare strip: the first child is opaque until its right edge
            // passes left of offSetLeft, then it becomes fully transparent, and children 1 and 2
            // are reset to opaque.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    int right = childAt.getRight() - offSetLeft;

                    //自定义规则
                    float alpha;
                    if (right >= glandWidth) {
                        alpha = 1.0f;
                    } else if (right >= 0 && right < glandWidth) {
                        alpha = 1.0f;
                    } else {
                        if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                        else
                            alpha = 0;
                    }
                    childAt.setAlpha(alpha);
                }
                childAt = layoutManager.getChildAt(1);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
                childAt = layoutManager.getChildAt(2);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }

            }
        });
    }

    /**
     * Returns 10% of the screen width in pixels, truncated: a 1080-pixel-wide screen gives 108.
     */
    public int getGlandWidth(Context context) {
        return (int) (ScreenUtils.getScreenWidth(context) * 0.1f);
    }

    /**
     * Binds the catalog shortcut grid: five columns, vertical scrolling switched off, and a click
     * handler that routes each entry to a channel page, a callback screen or a web page.
     */
    public void setCataLogs(final RecyclerView.ViewHolder holder, final List<CataLogData> cataLogDataList) {
        // Null and empty lists take the same path: the row is hidden and shrunk to zero size.
        if (cataLogDataList == null) {
            noCataLogData(holder);
            return;
        }
        if (cataLogDataList.size() == 0) {
            noCataLogData(holder);
            return;
        }
        final Context context = holder.itemView.getContext();
        holder.itemView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // Sets 4dp side margins and a 9dp top margin on the existing layout params after forcing
        // WRAP_CONTENT height and MATCH_PARENT width.
        layoutParams.setMargins(SizeUtils.dp2px(context, 4), SizeUtils.dp2px(context, 9), SizeUtils.dp2px(context, 4), 0);
        final ChannelHallAdapter.SADViewHolder sadHolder = (ChannelHallAdapter.SADViewHolder) holder;
        CataLogAdapter mCataLogAdapter = new CataLogAdapter(cataLogDataList);
        // Routing order: a non-empty tid opens that channel. Otherwise an empty url goes to the
        // all-channel callback. Otherwise the url's VALUE_KEY parameter decides the target, and a
        // url without it opens as a web page.
        mCataLogAdapter.setCataLogCallBakc(new CataLogAdapter.CataLogCallBakc() {
            @Override
            public void onclickListenerCataLog(int postion) {
                // Guards against a click position past the end of the list the grid was built
                // from.
                if (cataLogDataList == null) {
                    return;
                }
                if (postion >= cataLogDataList.size()) {
                    return;
                }
                if (context == null) {
                    return;
                }
                if (TextUtils.isEmpty(cataLogDataList.get(postion).getTid())) {//不跳频道全部
                    if (TextUtils.isEmpty(cataLogDataList.get(postion).getUrl())) {//没有url的情况
                        if (onCondtionEvent != null) {
                            onCondtionEvent.intentToALLChannel();
                        }
                    } else {//进来有url的类目地址
                        // Reads one named parameter out of the entry's url; an empty result means
                        // the url has no routing key and is opened as a plain link.
                        String value = SizeUtils.getValueByName(cataLogDataList.get(postion).getUrl(), CataLogContant.VALUE_KEY);
                        if (TextUtils.isEmpty(value)) {//如果没有这个字段
                            ActivityControl.openUrl(context, cataLogDataList.get(postion).getTname(), "", cataLogDataList.get(postion).getUrl(), "");
                        } else {
                            // Three known values go to callbacks for all channels, welfare and
                            // free games; any other value opens the url as a web page.
                            if (value.equals(CataLogContant.VALUE_FENLEI)) {//跳全频道
                                if (onCondtionEvent != null) {
                                    onCondtionEvent.intentToALLChannel();
                                }
                            } else if (value.equals(CataLogContant.VALUE_FULI)) {
                                if (onCondtionEvent != null) {
                                    onCondtionEvent.intentToFuli();
                                }
                            } else if (value.equals(CataLogContant.VALUE_MIANFEI)) {
                                if (onCondtionEvent != null) {
                                    onCondtionEvent.intentFree();
                                }
                            } else {//其他
                                try {
                                    // For the top-ten value a tracking event is sent first,
                                    // carrying the number read from the VALUE_TODAY_KEY url
                                    // parameter.
                                    if (value.equals(CataLogContant.VALUE_TOPTEN)) {
                                        Map<String, String> properties = new HashMap<>();
                                        properties.put("utm_name", MyApplication.appInfo.getChanel(MyApplication.AppContext));
                                        properties.put("type_desc", "从10频进入十大期刊");
                                        String topTenPost = SizeUtils.getValueByName(cataLogDataList.get(postion).getUrl(), CataLogContant.VALUE_TODAY_KEY);
                                        final Map<String, Integer> intMap = new HashMap<>();
                                        // Integer.valueOf throws on a null or non-numeric
                                        // parameter; the catch below swallows that, so the event
                                        // is skipped and the page still opens.
                                        intMap.put("number_value_1", Integer.valueOf(topTenPost));
                                        OrgSensors.doSomething(11, 1, MyApplication.userData.login.uid, intMap, properties);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs after the try block whether or not the tracking succeeded,
                                // so every value outside the three callback cases ends up here.
                                ActivityControl.openUrl(context, cataLogDataList.get(postion).getTname(), "", cataLogDataList.get(postion).getUrl(), "");
                            }
                        }
                    }
                } else {
                    //跳频道
                    openChannelAll(cataLogDataList.get(postion).getTid(), cataLogDataList.get(postion).getTname(), context);
                }
            }
        });
        sadHolder.item1SadRv.setAdapter(mCataLogAdapter);
        // canScrollVertically returns false so the grid never scrolls on its own and its items are
        // laid out at full height inside the outer list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sadHolder.item1SadRv.setLayoutManager(layoutManager);
    }

    /**
     * Binds one custom channel row with two horizontal lists: editor picks and all games. Each
     * list gets its own adapter, snap helper, fade rule and load-more trigger. The shared
     * ChannelEncapsulationData carries sort type, paging state and end flags between binds.
     */
    public void setChannelData(final RecyclerView.ViewHolder holder, final int postion, final ChannelEncapsulationData channelEncapsulationData) {
        final Context context = holder.itemView.getContext();
        // Loaded before the sort listeners are wired, so a tap on rbFive has an animation to
        // start.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
        }

        final ChannelHallAdapter.ChannelViewHolder cHolder = (ChannelHallAdapter.ChannelViewHolder) holder;
        // Title state is drawn from the current sortType before listeners are attached.
        initTitleState(channelEncapsulationData, cHolder);
        final EditorFavAdapter editorAdapter = new EditorFavAdapter(channelEncapsulationData.editorDataList, context, ChannelHallAdapter.ITEM_TYPE.TYPE_CHANNEL.ordinal());
        EditorFavAdapter allAdapter = new EditorFavAdapter(channelEncapsulationData.allDataList, context, ChannelHallAdapter.ITEM_TYPE.TYPE_CHANNEL.ordinal());

        //设置标题点击事件
        setChangeTitleListener(cHolder, postion, channelEncapsulationData, editorAdapter, allAdapter);
        // Push-or-all types are 2 for the editor adapter and 1 for the all adapter; sign type 0 is
        // set on both.
        editorAdapter.setPushOrALLType(2);
        allAdapter.setPushOrALLType(1);
        editorAdapter.setSignType(0);
        allAdapter.setSignType(0);
        // Each half of the row is hidden on its own when its list is empty, so a channel can show
        // only one of the two lists.
        if (channelEncapsulationData.editorDataList.isEmpty()) {
            cHolder.mEditorFullLayout.setVisibility(View.GONE);
        } else {
            cHolder.mEditorFullLayout.setVisibility(View.VISIBLE);
        }
        if (channelEncapsulationData.allDataList.isEmpty()) {
            cHolder.mAllFullLayout.setVisibility(View.GONE);
        } else {
            cHolder.mAllFullLayout.setVisibility(View.VISIBLE);
        }
        editorAdapter.setNeedTag(true);
        allAdapter.setNeedTag(true);
        editorAdapter.setChannel(true);
        allAdapter.setChannel(true);
        // An adapter counts as at its end when its list reached the size limit or the server
        // flagged it as over. For the editor list the limit is ChannelConstant.MAX_EDITOR_NUMBER;
        // for the all list it is the count from PhoneUtils.getCorridorNumber.
        editorAdapter.isButtom = channelEncapsulationData.editorDataList.size() >= ChannelConstant.MAX_EDITOR_NUMBER || channelEncapsulationData.editorOverFlag == 1;
        allAdapter.isButtom = channelEncapsulationData.allDataList.size() >= PhoneUtils.getCorridorNumber() || channelEncapsulationData.allOverFlag == 1;
        String tname = channelEncapsulationData.customData.tname;
        // Names longer than 7 characters are cut to 6 plus an ellipsis; an 8-character name shows
        // 6 characters and ..., while a 7-character name shows in full.
        String shortName = tname.length() > 7 ? tname.substring(0, 6) + "..." : tname;
        cHolder.mTvChannelTitle.setText(shortName);
        editorAdapter.setChannelName(channelEncapsulationData.customData.tname);
        allAdapter.setChannelName(channelEncapsulationData.customData.tname);
        // Both adapters get the position minus 10, matching the value sent in click tracking.
        editorAdapter.setChannelPos((postion - 10));
        allAdapter.setChannelPos((postion - 10));
        // The title image is shown only on the row whose customData is flagged first, and the
        // custom-channel button only on the row flagged bottom.
        if (channelEncapsulationData.customData.isFirst) {
            cHolder.titleImg.setVisibility(View.VISIBLE);
        } else {
            cHolder.titleImg.setVisibility(View.GONE);
        }
        if (channelEncapsulationData.customData.isBottom) {
            cHolder.mTvCustomChannel.setVisibility(View.VISIBLE);
        } else {
            cHolder.mTvCustomChannel.setVisibility(View.GONE);
        }
        final MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        GallerySnapeHelper gallerySnapeHelper = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp));
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cHolder.mRecyclerEditor.setLayoutManager(layoutManager);
        // Scroll listeners pile up on a recycled RecyclerView, so the old ones are cleared before
        // the new load-more and fade listener is added; otherwise a scroll would trigger requests
        // for the previously bound channel.
        cHolder.mRecyclerEditor.clearOnScrollListeners();
        cHolder.mRecyclerEditor.setOnFlingListener(null);
        gallerySnapeHelper.attachToRecyclerView(cHolder.mRecyclerEditor);
        cHolder.mRecyclerEditor.setAdapter(editorAdapter);
        cHolder.mRecyclerEditor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int i = manager.findLastVisibleItemPosition();
                // Load-more triggers when the last visible position reaches the last item: with 8
                // items, position 7 or higher triggers.
                if (i >= manager.getItemCount() - 1) {
                    if (onCondtionEvent != null) {
                        // Skips the request while one is in flight, when the paging condition
                        // reports the bottom, or when the server flagged the list as over.
                        if (channelEncapsulationData.editorCondition.isLoading) return;
                        if (channelEncapsulationData.editorCondition.isBottom()) return;
                        if (channelEncapsulationData.editorOverFlag == 1) return;
                        onCondtionEvent.onLoadMoreChannelData(ChannelConstant.PAGE_TYPE_EDITOR, channelEncapsulationData, postion);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    // Fade rule for the first visible card, based on its right edge measured past
                    // offSetLeft. At glandWidth or more it is opaque. Between 0 and glandWidth it
                    // fades as right / glandWidth: with glandWidth 100 and offSetLeft 60, a right
                    // edge at 100 gives right 40 and alpha 0.4. Once the edge crosses left of
                    // offSetLeft, right is negative and the card is hidden (alpha 0).
                    int right = childAt.getRight() - offSetLeft;
                    //自定义规则
                    float alpha;
                    if (right >= glandWidth) {
                        alpha = 1.0f;
                    } else if (right >= 0 && right < glandWidth) {
                        alpha = right * 1.0f / glandWidth;
                    } else {
                        if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                        else
                            alpha = 0;
                    }
                    childAt.setAlpha(alpha);
                }
                // Children 1 and 2 are forced back to opaque, since a view faded in slot 0 keeps
                // its alpha when it moves right.
                childAt = layoutManager.getChildAt(1);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
                childAt = layoutManager.getChildAt(2);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
            }
        });
        // The all-games list repeats the editor list's setup with its own manager, snap helper and
        // listener, so each list pages and fades independently.
        final MyLinearLayoutManager layoutManagerAll = new MyLinearLayoutManager(context);
        GallerySnapeHelper gallerySnapeHelperAll = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_title_height_20dp));
        layoutManagerAll.setOrientation(LinearLayoutManager.HORIZONTAL);
        cHolder.mRecyclerAll.setLayoutManager(layoutManagerAll);
        cHolder.mRecyclerAll.clearOnScrollListeners();
        cHolder.mRecyclerAll.setOnFlingListener(null);
        gallerySnapeHelperAll.attachToRecyclerView(cHolder.mRecyclerAll);
        cHolder.mRecyclerAll.setAdapter(allAdapter);
        cHolder.mRecyclerAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Same end-of-list trigger as the editor list, but checks allCondition and allOverFlag
            // and requests PAGE_TYPE_ALL.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int i = manager.findLastVisibleItemPosition();
                if (i >= manager.getItemCount() - 1) {
                    if (onCondtionEvent != null) {
                        if (channelEncapsulationData.allCondition.isLoading) return;
                        if (channelEncapsulationData.allCondition.isBottom()) return;
                        if (channelEncapsulationData.allOverFlag == 1) return;
                        onCondtionEvent.onLoadMoreChannelData(ChannelConstant.PAGE_TYPE_ALL, channelEncapsulationData, postion);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Uses the same proportional fade as the editor list: a right edge 54 pixels past
                // offSetLeft with glandWidth 108 gives alpha 0.5.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    int right = childAt.getRight() - offSetLeft;
                    //自定义规则
                    float alpha;
                    if (right >= glandWidth) {
                        alpha = 1.0f;
                    } else if (right >= 0 && right < glandWidth) {
                        alpha = right * 1.0f / glandWidth;
                    } else {
                        if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                        else
                            alpha = 0;
                    }
                    childAt.setAlpha(alpha);
                }
                childAt = layoutManager.getChildAt(1);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
                childAt = layoutManager.getChildAt(2);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }

            }
        });


    }

    /**
     * Binds the hot games grid with four tabs. The tab comes from hotGameData.chooseType, which
     * picks both the data list and the checked button. A null hotGameData collapses the row and
     * returns before any view is touched.
     */
    public void setHotGameData(RecyclerView.ViewHolder holder, HotGameData hotGameData) {
        Context context = holder.itemView.getContext();
        ChannelHallAdapter.ClassicHolder holderClassic = (ChannelHallAdapter.ClassicHolder) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (hotGameData == null) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            return;
        }
        List<HotGameData.PositionBean> datas;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, set on the existing layout params object.
        layoutParams.width = -1;
        layoutParams.height = -2;
        SnaperHelperTwoLine helperTwoLine = new SnaperHelperTwoLine(SizeUtils.dp2px(context, 10));
        boolean isNeedFirst ;
        // Every tab except the finished-works tab shows a single large first item; isNeedFirst and
        // the snap helper's first-single flag are always set together so the layout and the
        // snapping agree.
        if (hotGameData.chooseType == HotGameData.TYPE_POSITION) {
            datas = hotGameData.getPosition();
            holderClassic.firstRb.setChecked(true);
            isNeedFirst = true;
            helperTwoLine.setIsFistSingle(true);
        } else if (hotGameData.chooseType == HotGameData.TYPE_END) {
            datas = hotGameData.getEndGood();
            holderClassic.sencendRb.setChecked(true);
            isNeedFirst = false;
            helperTwoLine.setIsFistSingle(false);
        } else if (hotGameData.chooseType == HotGameData.TYPE_MONTH) {
            datas = hotGameData.getMonthData();
            holderClassic.thirdRb.setChecked(true);
            isNeedFirst = true;
            helperTwoLine.setIsFistSingle(true);
        } else {
            datas = hotGameData.getBesthistoryData();
            holderClassic.fourtRb.setChecked(true);
            isNeedFirst = true;
            helperTwoLine.setIsFistSingle(true);
        }
        // The adapter and snap helper are shared by all four tab listeners, which update them in
        // place when the tab changes.
        final ChannelHallHotGameAdapter cataLogAdapter = new ChannelHallHotGameAdapter(datas, hotGameData.chooseType);
        cataLogAdapter.isNeedFirst = isNeedFirst;
        holderClassic.condtionRG.setVisibility(View.VISIBLE);
        holderClassic.sencendRb.setVisibility(View.VISIBLE);
        holderClassic.thirdRb.setVisibility(View.VISIBLE);
        holderClassic.fourtRb.setVisibility(View.VISIBLE);
        holderClassic.titleNameTv.setText(OrgUtils.getString(R.string.channelhall_title_hotgame));
        holderClassic.firstRb.setText(OrgUtils.getString(R.string.channelhall_title_near));
        holderClassic.sencendRb.setText(OrgUtils.getString(R.string.works_end));
        holderClassic.thirdRb.setText(OrgUtils.getString(R.string.cur_month));
        holderClassic.fourtRb.setText(OrgUtils.getString(R.string.text_history));
        // Each radio button gets its own listener instance over the same adapter, data, list and
        // snap helper.
        holderClassic.firstRb.setOnCheckedChangeListener(new CheckHotChangeLis(cataLogAdapter, hotGameData, holderClassic.itemEditorfavRv, helperTwoLine));
        holderClassic.sencendRb.setOnCheckedChangeListener(new CheckHotChangeLis(cataLogAdapter, hotGameData, holderClassic.itemEditorfavRv, helperTwoLine));
        holderClassic.thirdRb.setOnCheckedChangeListener(new CheckHotChangeLis(cataLogAdapter, hotGameData, holderClassic.itemEditorfavRv, helperTwoLine));
        holderClassic.fourtRb.setOnCheckedChangeListener(new CheckHotChangeLis(cataLogAdapter, hotGameData, holderClassic.itemEditorfavRv, helperTwoLine));
        GridLayoutManager manager = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
        // An item of type TYPE_ONE takes both rows of the two-row horizontal grid, so it shows as
        // one tall card; every other item takes one row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (cataLogAdapter.getItemViewType(position) == ChannelHallHotGameAdapter.HOT_ITEM_TYPE.TYPE_ONE.ordinal()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        holderClassic.itemEditorfavRv.setLayoutManager(manager);
        holderClassic.itemEditorfavRv.setOnFlingListener(null);
        helperTwoLine.attachToRecyclerView(holderClassic.itemEditorfavRv);
        holderClassic.itemEditorfavRv.setAdapter(cataLogAdapter);
    }

    /**
     * Binds the important updates strip and keeps the more text showing the time title of the card
     * currently in view. A null data object or an empty update list collapses the row.
     */
    public void setImportantData(RecyclerView.ViewHolder holder, final ImportantData importantData) {
        final Context context = holder.itemView.getContext();
        final ChannelHallAdapter.ClassicHolder holderClassic = (ChannelHallAdapter.ClassicHolder) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // getUpdataData must be non-null; only its size is checked.
        if (importantData == null || importantData.getUpdataData().size() == 0) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            return;
        }
        layoutParams.width = -1;
        layoutParams.height = -2;
        holderClassic.titleNameTv.setText(OrgUtils.getString(R.string.channelhall_title_important));
        // Starts with the first update's time title, which the scroll listener below later
        // replaces.
        holderClassic.moreTv.setText(importantData.getUpdataData().get(0).getTimeTile());
        holderClassic.moreTv.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
        ChannelHallImpotantAdapter cataLogAdapter = new ChannelHallImpotantAdapter(importantData.getUpdataData(), context);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        holderClassic.itemEditorfavRv.setOnFlingListener(null);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holderClassic.itemEditorfavRv.setLayoutManager(manager);
        // This snap helper is built with an extra true argument, unlike the other strips.
        GallerySnapeHelper gallerySnapeHelper = new GallerySnapeHelper(true, (int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        gallerySnapeHelper.attachToRecyclerView(holderClassic.itemEditorfavRv);
        holderClassic.itemEditorfavRv.setAdapter(cataLogAdapter);
        holderClassic.itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After a scroll state change the title follows the first fully visible card. The
                // RecyclerView API returns -1 when no card is fully visible, and the range check
                // then leaves the title unchanged.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (importantData.getUpdataData().size() > position && position >= 0)
                    holderClassic.moreTv.setText(importantData.getUpdataData().get(position).getTimeTile());
            }
        });
    }

    /**
     * Binds an inserted ad list in the alternate title layout: the ad title row is shown, and the
     * main title and radio group are hidden.
     */
    public void setInsertListAdv(RecyclerView.ViewHolder holder, AdvInsertData.ActiveDataBean gameListData) {
        final Context context = holder.itemView.getContext();
        final ChannelHallAdapter.ClassicHolder holderClassic = (ChannelHallAdapter.ClassicHolder) holder;
        holderClassic.llTitleAdv.setVisibility(View.VISIBLE);
        holderClassic.llTitleMain.setVisibility(View.GONE);
        holderClassic.condtionRG.setVisibility(View.GONE);
        holderClassic.titleNameTvAdv.setText(gameListData.getActiveName());
        holderClassic.titleMoreTvAdv.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
        holderClassic.titleMoreTvAdv.setText(gameListData.getSubheadName());
        // Game cards use the same EditorFavAdapter with tags off as the welfare strip.
        EditorFavAdapter editorFavAdaterHeatLate = new EditorFavAdapter(gameListData.getGameData(), true);
        editorFavAdaterHeatLate.setNeedTag(false);
        MyLinearLayoutManager m1 = new MyLinearLayoutManager(context);
        m1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holderClassic.itemEditorfavRv.setLayoutManager(m1);
        holderClassic.itemEditorfavRv.setOnFlingListener(null);
        GallerySnapeHelper sad0 = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        sad0.attachToRecyclerView(holderClassic.itemEditorfavRv);
        holderClassic.itemEditorfavRv.setAdapter(editorFavAdaterHeatLate);
        holderClassic.itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    int right = childAt.getRight() - offSetLeft;
                    //自定义规则
                    float alpha;
                    // Same fade rule as the welfare strip: a negative offset gives alpha 0;
                    // otherwise the card is opaque.
                    if (right >= glandWidth) {
                        alpha = 1.0f;
                    } else if (right >= 0 && right < glandWidth) {
                        alpha = 1.0f;
                    } else {
                        if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                        else
                            alpha = 0;
                    }
                    childAt.setAlpha(alpha);
                }
                childAt = layoutManager.getChildAt(1);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
                childAt = layoutManager.getChildAt(2);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
            }
        });
    }

    /**
     * Binds a game list of type MXGameBean in the same alternate title layout as setInsertListAdv,
     * with its own MxGameAdapter.
     */
    public void setInsertListMX(RecyclerView.ViewHolder holder, MXGameBean insertList) {
        final Context context = holder.itemView.getContext();
        final ChannelHallAdapter.ClassicHolder holderClassic = (ChannelHallAdapter.ClassicHolder) holder;
        holderClassic.llTitleAdv.setVisibility(View.VISIBLE);
        holderClassic.llTitleMain.setVisibility(View.GONE);
        holderClassic.condtionRG.setVisibility(View.GONE);
        holderClassic.titleNameTvAdv.setText(insertList.getTitle());
        holderClassic.titleMoreTvAdv.setTextColor(OrgUtils.getColor(R.color.color_9597A8));
        holderClassic.titleMoreTvAdv.setText(insertList.getSubtitle());
        // The getters of insertList are read without null checks, so insertList must not be null.
        MxGameAdapter mxgameAdapter = new MxGameAdapter(insertList.getGamedata());
        MyLinearLayoutManager mm = new MyLinearLayoutManager(context);
        mm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holderClassic.itemEditorfavRv.setLayoutManager(mm);
        holderClassic.itemEditorfavRv.setOnFlingListener(null);
        GallerySnapeHelper sad0 = new GallerySnapeHelper((int) OrgUtils.getDimens(R.dimen.nice_choice_item_corners_10dp));
        sad0.attachToRecyclerView(holderClassic.itemEditorfavRv);
        holderClassic.itemEditorfavRv.setAdapter(mxgameAdapter);
        holderClassic.itemEditorfavRv.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    int right = childAt.getRight() - offSetLeft;
                    //自定义规则
                    float alpha;
                    if (right >= glandWidth) {
                        alpha = 1.0f;
                    } else if (right >= 0 && right < glandWidth) {
                        alpha = 1.0f;
                    } else {
                        if (Math.abs(right) >= offSetLeft && right >= 0) alpha = 1;
                        else
                            alpha = 0;
                    }
                    childAt.setAlpha(alpha);
                }
                childAt = layoutManager.getChildAt(1);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
                childAt = layoutManager.getChildAt(2);
                if (childAt != null) {
                    childAt.setAlpha(1);
                }
            }
        });
    }


    /**
     * Binds a single banner ad whose height keeps a 32:9 image plus 18dp of extra space. A null ad
     * collapses the row to zero size.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setInsertOneAdv(RecyclerView.ViewHolder holder, final AdvInsertData.ActiveDataBean gameListData, boolean isTopFlag) {
        final Context context = holder.itemView.getContext();
        final ChannelHallAdapter.InsertADViewHolder holderClassic = (ChannelHallAdapter.InsertADViewHolder) holder;
        // Width is the screen width minus 20dp on each side. For a 1080-pixel screen at density 3,
        // 40dp is 120, so itemWidth is 960; the height is then 960 times 9 over 32, or 270, plus
        // 54 for 18dp, giving 324.
        float itemWidth = ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 20 * 2);
        int height = (int) (itemWidth * 9.00f / 32.00f) + SizeUtils.dp2px(context, 18);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The null case still installs new LinearLayout params with zero size, so a holder reused
        // from a shown ad does not keep its height.
        if (gameListData == null) {
            lp.width = 0;
            lp.height = 0;
            holder.itemView.setLayoutParams(lp);
            return;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        // Only the top insert gets 9dp margins above and below.
        if (isTopFlag) {
            lp.setMargins(0, SizeUtils.dp2px(context, 9), 0, SizeUtils.dp2px(context, 9));
        }
        holder.itemView.setLayoutParams(lp);
        // Dims the banner to 0.8 while pressed and restores full opacity on release or cancel.
        holderClassic.imgBanner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (holderClassic.imgBanner != null) {
                        holderClassic.imgBanner.setAlpha(0.8f);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (holderClassic.imgBanner != null) {
                        holderClassic.imgBanner.setAlpha(1.0f);
                    }
                }
                // Returning false lets the click listener below still receive the tap.
                return false;
            }
        });
        holderClassic.imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trailing true flag is passed to openUrl only by this banner.
                ActivityControl.openUrl(context, "插入的广告", "", gameListData.getLinkUrl(), "", true);
            }
        });
        // Loads the mobile image into the banner with an 8dp argument; the 14 and true arguments
        // are passed through to ImageLoad.
        ImageLoad.getInstance().loadImage(context, 14, gameListData.getMobileImgUrl(), holderClassic.imgBanner, SizeUtils.dp2px(context, 8), true);
    }

    /**
     * Shows the loading footer with wrap-content height while more pages may come, and gives it
     * zero height once isBottom is true.
     */
    public void setLoadMore(RecyclerView.ViewHolder holder, boolean isBottom) {
        if (isBottom) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0);
            ((ChannelHallAdapter.LoadMoreViewHolder) holder).loadingView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ChannelHallAdapter.LoadMoreViewHolder) holder).loadingView.setLayoutParams(lp);
        }
    }

    /**
     * Binds the top carousel. An empty list gets three blank SAdData entries appended, and no
     * click listener is set, so the carousel shows three empty pages. This adds to the caller's
     * list itself.
     */
    public void setSAdverData(RecyclerView.ViewHolder holder, final List<SAdData> sAdDatas) {
        final Context context = holder.itemView.getContext();
        final ChannelHallAdapter.SAdverVH viewHolder = (ChannelHallAdapter.SAdverVH) holder;
        if (sAdDatas.isEmpty()) {
            sAdDatas.add(new SAdData());
            sAdDatas.add(new SAdData());
            sAdDatas.add(new SAdData());
        } else {
            // pause is called before start on each bind with real data; the page click listener is
            // replaced on each such bind.
            viewHolder.mSAdBanner.pause();
            viewHolder.mSAdBanner.start();
            viewHolder.mSAdBanner.setBannerPageClickListener(new CustomBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // The clicked item is read back from the banner's own data list by position,
                    // not from sAdDatas.
                    final SAdData item = (SAdData) viewHolder.mSAdBanner.getDatas().get(position);
                    // The cast to Activity and the tracking calls sit in a try block, so a
                    // non-Activity context or a tracking failure is printed and the click still
                    // navigates below.
                    try {
                        OrgSensors.appClick(context, String.valueOf(view.getId()), view.getClass().getName(), item.linkurl, ((Activity) context).getTitle().toString(), context.getClass().getName());

                        HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                        preMapPropertier.put("$element_content", item.advertname);
                        preMapPropertier.put("$element_position", String.valueOf(position));
                        preMapPropertier.put("profile_name", "S级广告位");
                        // The click key records whether the link is a game index or a url; the
                        // link itself is the value.
                        preMapPropertier.put("click_key", item.isGindex ? "gindex" : "url");
                        preMapPropertier.put("click_value", item.linkurl);

                        OrgSensors.elementActiveClick(preMapPropertier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Game-index items open the game directly; all others open the link as a web
                    // page with the ad name as both name and title.
                    if (item.isGindex) {
                        //打开游戏
                        ActivityControl.openGame(context, item.advertname, item.linkurl, "首页");
                    } else {
                        String adName = item.advertname;
                        String imgUrl = item.mobileImgUrl;
                        String titleUrl = item.advertname;
                        ActivityControl.openUrl(context, adName, titleUrl, item.linkurl, imgUrl);
                    }
                }
            });
        }
        viewHolder.mSAdBanner.isNeedPading(false);
        // Pages are installed after the padding flag is set; each page gets a new
        // BannerViewHolder.
        viewHolder.mSAdBanner.setPages(sAdDatas, new CustomHolderCreator() {
            @Override
            public CustomViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        viewHolder.mSAdBanner.setIndicateMarginBottom(12);
        viewHolder.mSAdBanner.setIndicatorRes(R.mipmap.channelhall_unchoose_sad, R.mipmap.channelhall_choose_sad);
        // Tells the banner's pager adapter to redraw, so replaced data is shown even when the page
        // count did not change.
        viewHolder.mSAdBanner.getViewPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * Page holder for the carousel: createView inflates the page and keeps its three views, and
     * onBind fills them for one SAdData. createView must run before onBind, since the view fields
     * stay null until then.
     */
    public static class BannerViewHolder implements CustomViewHolder<SAdData> {
        private ImageView mImageView;
        private TextView mTextView;
        private TextView mTagTextView;


        /**
         * Inflates with a null parent, so the layout params of the root are set by the banner.
         */
        @Override
        public View createView(Context context) {
            // 保存视图的引用
            View rootView = LayoutInflater.from(context).inflate(R.layout.hall_newchannel_s_banner, null);
            mImageView = (ImageView) rootView.findViewById(R.id.sad_game_name_iv);
            mTextView = (TextView) rootView.findViewById(R.id.sad_game_name_tv);
            mTagTextView = (TextView) rootView.findViewById(R.id.sad_game_tag_tv);
            return rootView;
        }

        /**
         * FIT_XY stretches the image to fill the page regardless of its aspect ratio.
         */
        @Override
        public void onBind(Context context, int position, SAdData data) {
            ImageLoad.getInstance().loadImage(context, 8, data.mobileImgUrl, mImageView, true);
            mTextView.setText(data.advertname);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tag label shows only when the item has a tag, and is removed from layout
            // otherwise.
            if (!TextUtils.isEmpty(data.tag)) {
                mTagTextView.setVisibility(View.VISIBLE);
                mTagTextView.setText(data.tag);
            } else {
                mTagTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Click handler shared by the four sort buttons of a channel row. It writes the new sortType
     * into the shared data object, asks the callback to refresh that channel, redraws the title
     * state and reports the click.
     */
    public class ChannelConditionChecckChangeListion implements View.OnClickListener {

        private ChannelEncapsulationData      encapsulationData;
        private ChannelHallAdapter.ChannelViewHolder holder;
        private int  poisition;

        /**
         * poisition is the adapter position of the channel row and is passed back unchanged to
         * onRefreshChannelData.
         */
        public ChannelConditionChecckChangeListion(int poisition, ChannelEncapsulationData encapsulationData, ChannelHallAdapter.ChannelViewHolder holder) {
            this.encapsulationData = encapsulationData;
            this.holder = holder;
            this.poisition = poisition;
        }

        @Override
        public void onClick(View v) {
            // Tapping the button of the sort already in use does nothing for the first three
            // buttons, so no repeated request is sent.
            if (holder != null) {
                boolean imgShow = false;
                // Mapping: rbFirst sets 0, rbSencend sets 1, rbThird sets 3 and rbFive sets 2.
                if (v.getId() == holder.rbFirst.getId() && encapsulationData.sortType != 0) {
                    encapsulationData.sortType = 0;
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    imgShow = false;
                } else if (v.getId() == holder.rbSencend.getId() && encapsulationData.sortType != 1) {
                    encapsulationData.sortType = 1;
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    imgShow = false;
                } else if (v.getId() == holder.rbThird.getId() && encapsulationData.sortType != 3) {
                    encapsulationData.sortType = 3;
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    imgShow = false;
                } else if (v.getId() == holder.rbFive.getId()) {
                    encapsulationData.sortType = 2;
                    startMove(holder.imgRefresh);
                    onCondtionEvent.onRefreshChannelData(encapsulationData, poisition);
                    imgShow = true;
                }
                // The icon is visible only after an rbFive tap; a tap on any already-selected
                // button hides it.
                if (imgShow) {
                    holder.imgRefresh.setVisibility(View.VISIBLE);
                } else {
                    holder.imgRefresh.setVisibility(View.INVISIBLE);
                }
                // 设置点击样式
                initTitleState(encapsulationData, holder);
                // Tracking runs for every click, including taps that left the sort unchanged.
                HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                preMapPropertier.put("click_key", "area");
                preMapPropertier.put("click_value", String.valueOf(poisition - 10));
                preMapPropertier.put("profile_name", MessageFormat.format("频道-{0}", encapsulationData.customData.tname));
                OrgSensors.elementActiveClick(v, preMapPropertier);
            }
        }
    }

    /**
     * Tab listener for the editor picks strip. On selection it writes chooseType into the shared
     * EditorPushData, swaps the adapter's list and scrolls back to the start.
     */
    public class ChangeEditorFavDataListen implements CompoundButton.OnCheckedChangeListener {
        EditorFavAdapter         editorFavAdapter;
        ChannelHallAdapter.ClassicHolder holder;
        EditorPushData editorPushData;
        RecyclerView itemEditorfavRv;

        /**
         * @param editorFavAdapter 更换数据
         * @param holder           用于判断点击id
         * @param editorPushData   获取数据
         */
        public ChangeEditorFavDataListen(EditorFavAdapter editorFavAdapter, ChannelHallAdapter.ClassicHolder holder, EditorPushData editorPushData, RecyclerView itemEditorfavRv) {
            this.holder = holder;
            this.editorFavAdapter = editorFavAdapter;
            this.editorPushData = editorPushData;
            this.itemEditorfavRv = itemEditorfavRv;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the other radio button also fires this listener, so only the newly
            // checked button acts; without this the swap would run twice.
            if (!isChecked) return;
            if (holder == null) return;
            if (buttonView.getId() == holder.firstRb.getId()) {
                editorPushData.chooseType = EditorPushData.TYPE_FAV;
                editorFavAdapter.setEditorFav(editorPushData.editorFav);
                // Scrolling to 0 keeps the new list from opening at the old list's scroll offset.
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            } else if (buttonView.getId() == holder.fiveRb.getId()) {
                editorPushData.chooseType = EditorPushData.TYPE_COMPLETE;
                editorFavAdapter.setEditorFav(editorPushData.editorComplete);
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            }


        }
    }

    /**
     * Tab listener for the hot games grid. On selection it updates chooseType in the shared
     * HotGameData, sets the adapter's and snap helper's single-first-item flags, swaps the data
     * and scrolls back to the start.
     */
    class CheckHotChangeLis implements CompoundButton.OnCheckedChangeListener {
        ChannelHallHotGameAdapter cataLogAdapter;
        HotGameData               hotGameData;
        RecyclerView              itemEditorfavRv;
        SnaperHelperTwoLine       snaperHelperTwoLine;

        public CheckHotChangeLis(ChannelHallHotGameAdapter cataLogAdapter, HotGameData hotGameData, RecyclerView itemEditorfavRv, SnaperHelperTwoLine snaperHelperTwoLine) {
            this.cataLogAdapter = cataLogAdapter;
            this.hotGameData = hotGameData;
            this.itemEditorfavRv = itemEditorfavRv;
            this.snaperHelperTwoLine = snaperHelperTwoLine;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts; the uncheck event of the previous button is
            // ignored.
            if (!isChecked) return;
            if (cataLogAdapter == null) return;
            if (hotGameData == null) return;
            // Buttons are matched by fixed resource ids rather than through a holder, unlike the
            // editor picks listener.
            if (buttonView.getId() == R.id.first_rb) {
                // A tab whose list is null is ignored before anything changes, so chooseType and
                // the grid keep the previous tab.
                if (hotGameData.getPosition() == null) return;
                // chooseType is written back so setHotGameData restores this tab when the row is
                // bound again.
                hotGameData.chooseType = HotGameData.TYPE_POSITION;
                cataLogAdapter.isNeedFirst = true;
                snaperHelperTwoLine.setIsFistSingle(true);
                cataLogAdapter.setRecommendData(hotGameData.getPosition(), HotGameData.TYPE_POSITION);
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            } else if (buttonView.getId() == R.id.sencend_rb) {
                if (hotGameData.getEndGood() == null) return;
                cataLogAdapter.isNeedFirst = false;
                hotGameData.chooseType = HotGameData.TYPE_END;
                snaperHelperTwoLine.setIsFistSingle(false);
                cataLogAdapter.setRecommendData(hotGameData.getEndGood(), HotGameData.TYPE_END);
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            } else if (buttonView.getId() == R.id.third_rb) {
                if (hotGameData.getMonthData() == null) return;
                cataLogAdapter.isNeedFirst = true;
                hotGameData.chooseType = HotGameData.TYPE_MONTH;
                snaperHelperTwoLine.setIsFistSingle(true);
                cataLogAdapter.setRecommendData(hotGameData.getMonthData(), HotGameData.TYPE_MONTH);
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            } else if (buttonView.getId() == R.id.four_rb) {
                if (hotGameData.getBesthistoryData() == null) return;
                cataLogAdapter.isNeedFirst = true;
                hotGameData.chooseType = HotGameData.TYPE_BESTH;
                snaperHelperTwoLine.setIsFistSingle(true);
                cataLogAdapter.setRecommendData(hotGameData.getBesthistoryData(), HotGameData.TYPE_BESTH);
                if (itemEditorfavRv != null) itemEditorfavRv.scrollToPosition(0);
            }
        }
    }


}
