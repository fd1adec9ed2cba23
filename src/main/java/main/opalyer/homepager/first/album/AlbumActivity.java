/*
 * Shows a two-level tag menu and a paged list of albums for the selected sub-tag, and opens an
 * album page or a competition entry when an item is tapped. Startup binds the views, builds three
 * adapters and asks AlbumPresenter for the tags. onGetAlbumTagsSuccess picks the first tag and
 * sub-tag and requests page 1 through getAlbumInfo, whose result arrives in onGetAlbumInfoSuccess
 * or onGetAlbumInfoFail. The fields page, pid, loadType, isLoading and noMore are shared between
 * these callbacks, the scroll listener and loadMore, which fetches further pages. AnimMenu slides
 * the menu panel in or out.
 */
package main.opalyer.homepager.first.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yzw.kk.R;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Data.TranBundleData;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.base.view.ivew.IBaseView;
import main.opalyer.business.season.ShowSeasonActivity;
import main.opalyer.homepager.first.album.adapter.AlbumInfoAdapter;
import main.opalyer.homepager.first.album.adapter.AlbumTagsAdapter;
import main.opalyer.homepager.first.album.adapter.MenuAdapter;
import main.opalyer.homepager.first.album.data.DAlbumInfo;
import main.opalyer.homepager.first.album.data.DAlbumTags;
import main.opalyer.homepager.first.album.mvp.AlbumPresenter;
import main.opalyer.homepager.first.album.mvp.IAlbumView;

public class AlbumActivity extends BaseBusinessActivity implements IBaseView, IAlbumView, AlbumInfoAdapter.OnItemClickListener {
    //Data
    private AlbumPresenter mPresenter;
    /**
     * Top-level tags feeding albumTagsAdapter; the indexes leftid, aloneId and pSelection all
     * point into this list.
     */
    private List<DAlbumTags.TagsBean> tagsList;
    private List<DAlbumInfo.AlbumsBean> albumsList;
    /**
     * Sub-tags of the currently opened top-level tag, shared with menuAdapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<DAlbumTags.TagsBean.SecondBean> menuTags;
    private int page;  //起始页
    /**
     * Tag id of the sub-tag whose albums are shown; it is sent with every page request.
     */
    private String pid;
    private boolean isLoading;  //是否正在加载数据，正在加载时上下拉刷新无效
    /**
     * Set when a page returns fewer than 10 albums; loadMore then only shows the end message.
     * loadData resets it.
     */
    private boolean noMore;
    /**
     * Turns true only after the tag list arrives with a non-empty sub-tag list for its first tag;
     * until then loadMore shows the loading footer but sends no request.
     */
    private boolean isMenuReady;

    //view
    @BindView(R.id.home_first_album_menu_layout_rv)
    RelativeLayout menulayoutRv;
    @BindView(R.id.home_first_album_title_left_tv)
    TextView titleLeftTv;
    @BindView(R.id.home_first_album_menu_elv)
    ExpandableListView menuElv;
    @BindView(R.id.home_first_album_rv)
    RecyclerView albumRv;

    @BindView(R.id.home_first_album_albnums_img)
    TextView bFAlbnumsImg;
    @BindView(R.id.home_first_album_menu_lv)
    ListView menuLv;
    @BindView(R.id.home_first_album_relativelayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.home_first_album_title_right_tv)
    TextView titleRightTv;

    //Adapter
    private AlbumTagsAdapter albumTagsAdapter;
    private AlbumInfoAdapter albumInfoAdapter;
    private MenuAdapter menuAdapter;

    /**
     * Index in tagsList of the top-level tag last tapped in the menu; also handed to MenuAdapter.
     */
    public int leftid;
    /**
     * Index of the top-level tag whose single sub-tag was picked directly, or the previous leftid
     * when the tapped tag has several sub-tags.
     */
    public int aloneId;
    private View mainView;

    private final int LOAD_NEW = 0;
    private final int LOAD_MORE = 1;
    /**
     * LOAD_NEW makes the next successful response replace albumsList; LOAD_MORE appends to it.
     */
    private int loadType = 0;

    /**
     * Footer views handed in by loadMore; they stay null until loadMore is first called.
     */
    private TextView footerTv;
    private ProgressBar footerPb;

    /**
     * Index in tagsList of the top-level tag that owns the shown albums; used by the tag id check
     * when inserting the competition entry and to resync the group selection in AnimMenu.
     */
    private int pSelection = 0;
    public static final String TAG="AlbumActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated without a parent and handed to setLayout, which adds it to the
        // base class container; ButterKnife binds against this view, so binding must follow
        // inflation.
        mainView = getLayoutInflater().inflate(R.layout.home_first_album, null);
        setTitle(OrgUtils.getString( R.string.albnum_s));
        setLayout(mainView);
        ButterKnife.bind(this, mainView);
        getData();
    }

    protected void getData() {
        TCAgentData.onEvent(this,"打开专辑");

        // initData must run before initView, which attaches the adapters created there, and before
        // the tags request, which needs the presenter created there.
        initData();
        initView();
        mPresenter.ongetAlbumTags();
    }

    private void initData() {
        page = 1;
        isLoading = false;
        noMore = false;
        isMenuReady = false;
        mPresenter = new AlbumPresenter();
        mPresenter.attachView(this);

        tagsList = new ArrayList<>();
        albumsList = new ArrayList<>();
        menuTags = new ArrayList<>();

        menuAdapter = new MenuAdapter(AlbumActivity.this, menuTags, leftid, aloneId);
        menuAdapter.setOnMenuChangeEvent(new MenuAdapter.OnMenuChangeEvent() {
            @Override
            public void onMenuChange(int pid, int position) {
                // The pid argument here is a position in menuTags, not a tag id; the real tag id
                // is looked up and stored in the field pid.
                titleLeftTv.setText(tagsList.get(leftid).getTagName());
                titleRightTv.setText(menuTags.get(pid).getTagName());

                pSelection = position;
                AlbumActivity.this.pid = menuTags.get(pid).getTagId();
                // loadData resets paging to page 1 and empties the list before the panel closes.
                loadData();
                AnimMenu();
            }
        });

        albumTagsAdapter = new AlbumTagsAdapter(this,tagsList);
        albumTagsAdapter.setOnChangeEvent(new AlbumTagsAdapter.OnChangeEvent() {
            @Override
            public void onChange(int aloneid, int position) {
                // Refills the shared menuTags from the tapped group; a null sub-tag list leaves
                // the menu empty.
                menuTags.clear();
                menuAdapter.clearAll();
                if (tagsList.get(aloneid).getSecond() != null) {
                    menuTags.addAll(tagsList.get(aloneid).getSecond());
                }
                // Toggles the panel when it is hidden or the same group is tapped again, except
                // for groups with exactly one sub-tag, which are handled below without showing a
                // menu.
                if ((menulayoutRv.getVisibility() != View.VISIBLE || aloneid==leftid)&&menuTags.size()!=1) {
                    AnimMenu();
                }
                // A group with one sub-tag selects it at once: tapping group 3 sets aloneId and
                // pSelection to 3, shows its names in the title, resets the list and closes the
                // panel if it is open.
                if (menuTags.size() == 1) {
                    aloneId=aloneid;
                    pSelection = aloneid;
                    titleLeftTv.setText(tagsList.get(aloneid).getTagName());
                    titleRightTv.setText(menuTags.get(0).getTagName());
                    pid = tagsList.get(aloneid).getSecond().get(0).getTagId();
                    loadData();
                    if (menulayoutRv.getVisibility() == View.VISIBLE) {
                        AnimMenu();
                    }
                }else{
                    aloneId=leftid;
                }
                // leftid moves to the tapped group only after aloneId has been derived from its
                // old value.
                leftid=aloneid;
                menuAdapter.setparentId(leftid,aloneId);
                menuAdapter.notifyDataSetChanged();
            }
        });

        albumInfoAdapter = new AlbumInfoAdapter(AlbumActivity.this,albumsList);
        albumInfoAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        menuElv.setGroupIndicator(null);
        menuElv.setAdapter(albumTagsAdapter);

        menulayoutRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimMenu();
            }
        });

        albumRv.setLayoutManager(new MyLinearLayoutManager(this,LinearLayout.VERTICAL,false));
        albumRv.setAdapter(albumInfoAdapter);
        albumRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // True when the last scroll went down or did not move (dy >= 0), so settling after an
            // upward scroll never asks for more.
            private boolean isLoadingMore = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling settles, the next page is requested with the last footer views.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadingMore) {
                    loadMore(footerPb, footerTv);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isLoadingMore = dy >= 0;
            }
        });
        menuLv.setAdapter(menuAdapter);
    }

    @Override
    public void onGetAlbumTagsSuccess(DAlbumTags detail) {
        // A null response or tag list is ignored and the screen stays empty.
        if (detail != null && detail.getTags() != null) {
            tagsList.addAll(detail.getTags());
            albumTagsAdapter.notifyDataSetChanged();
            // Only the first tag is inspected; if it has no sub-tags nothing is loaded and
            // isMenuReady stays false.
            List<DAlbumTags.TagsBean.SecondBean> secondBeen = detail.getTags().get(0).getSecond();
            if (secondBeen==null||secondBeen.isEmpty()){
                return;
            }
            pid = secondBeen.get(0).getTagId();
            titleLeftTv.setText(detail.getTags().get(0).getTagName());
            titleRightTv.setText(secondBeen.get(0).getTagName());
            getAlbumInfo(pid);
            isMenuReady = true;
        }
    }

    @Override
    public void onGetAlbumInfoSuccess(DAlbumInfo detail) {
        isLoading = false;
        if (detail.getAlbums() != null) {
            // page holds the next page to request, so it is 2 after the first successful load of a
            // selection.
            page++;
            if (loadType == LOAD_NEW) {
                albumsList.clear();
            }

            //标签194下插入比赛入口
            if(tagsList.get(pSelection).getTagId().equals("194") && page == 2) {
                // page was already advanced, so this entry is added while page is 2, that is,
                // on the first successful load. onItemClick expects it at position 0.
                albumsList.add(new DAlbumInfo.AlbumsBean("563", OrgUtils.getString(this, R.string.competition),"0", "http://img.example/upload/album_banner.jpg","http://img.example/upload/album_banner.jpg", "http://www.example/monthly/event", "0", OrgUtils.getString(this, R.string.competition_des)));
            }

            albumsList.addAll(detail.getAlbums());
            // A short page is taken as the last one: 7 albums set noMore and put the end message
            // in the footer instead of a spinner.
            if (detail.getAlbums().size() < 10) {
                albumInfoAdapter.notifyDataSetChanged();
                footerPb.setVisibility(View.GONE);
                footerTv.setVisibility(View.VISIBLE);
                footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
                noMore = true;
                return;
            }
            albumInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Clearing isLoading here keeps a failed request from blocking the next one.
        isLoading = false;
        OrgToast.show(this,msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Resets paging for a new selection: page back to 1, loadType to LOAD_NEW, isLoading cleared
     * so getAlbumInfo is not blocked, and an empty list shown.
     */
    private void loadData() {
        page = 1;
        noMore = false;
        loadType = LOAD_NEW;
        isLoading=false;
        albumsList.clear();
        albumInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(ProgressBar progressBar, TextView textView) {
        // The footer views are kept so the success and fail callbacks can update them later.
        footerPb = progressBar;
        footerTv = textView;
        if (noMore) {
            footerTv.setVisibility(View.VISIBLE);
            footerTv.setText(OrgUtils.getString(this, R.string.no_more_load));
            footerPb.setVisibility(View.GONE);
        } else {
            footerTv.setVisibility(View.VISIBLE);
            footerTv.setText(OrgUtils.getString(this, R.string.loading_text));
            footerPb.setVisibility(View.VISIBLE);
            // Marks the coming response as a next page, so onGetAlbumInfoSuccess appends instead
            // of replacing.
            loadType = LOAD_MORE;
            if (isMenuReady) {
                getAlbumInfo(pid);
            }
        }
    }

    private void getAlbumInfo(String pid) {
        // Prevents overlapping requests. isLoading is cleared by showMsg, onGetAlbumInfoFail,
        // loadData and a successful response.
        if (!isLoading) {
            isLoading = true;
            mPresenter.getAlbumInfo(pid, page);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing slide mirrors the one chosen in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void setLayout(View view) {
        fill.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void onGetAlbumInfoFail() {
        // Failure clears the loading guard so scrolling again retries, and turns the footer into
        // the no-network message.
        isLoading = false;
        footerPb.setVisibility(View.GONE);
        footerTv.setVisibility(View.VISIBLE);
        footerTv.setText(OrgUtils.getString(this, R.string.no_net));
    }


    @Override
    public void onItemClick(int position) {
        // Position 0 counts as the competition entry only when its name equals the competition
        // string; otherwise it opens as an ordinary album.
        if (position == 0&&albumsList.get(0).getTagName().equals(OrgUtils.getString(this, R.string.competition))) {
            toSeasonShow();
        } else {
            toAlbumDetail(position);
        }
    }

    private void toAlbumDetail(int i) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The web page receives the album's getImgUrl value and name inside a TranBundleData, and
        // its image separately under image_url.
        bundle.putSerializable("extra_bundle", new TranBundleData(2,albumsList.get(i).getImgUrl(), albumsList.get(i).getTagName()));
        bundle.putString("image_url", albumsList.get(i).getImage());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toSeasonShow() {
        Intent intent = new Intent(this,ShowSeasonActivity.class);
        startActivity(intent);
    }

    public void AnimMenu() {
        // The branch is chosen by the panel's current visibility; each visibility change is set
        // right after its animation starts, so the views end in the new state while the 300 ms
        // slide plays.
        if (menulayoutRv.getVisibility() == View.VISIBLE) {
            menulayoutRv.clearAnimation();
            relativeLayout.clearAnimation();
            albumRv.clearAnimation();

            // Closing: the panel slides left by its own width and is hidden, while the header and
            // album list slide down from one header height above into place.
            TranslateAnimation an = new TranslateAnimation(0, -menulayoutRv.getWidth(), 0, 0);
            an.setDuration(300);

            TranslateAnimation an2 = new TranslateAnimation(0, 0, -relativeLayout.getHeight(), 0);
            an2.setDuration(300);

            menulayoutRv.startAnimation(an);
            menulayoutRv.setVisibility(View.GONE);
            relativeLayout.startAnimation(an2);
            albumRv.startAnimation(an2);
            relativeLayout.setVisibility(View.VISIBLE);
            // When the shown albums belong to a group other than the one last tapped, the group
            // list's highlighted group is moved back to pSelection.
            if (albumTagsAdapter!=null && pSelection!=leftid) {
                albumTagsAdapter.setParentSelectionPositon(pSelection);
                albumTagsAdapter.notifyDataSetChanged();
            }

        } else if (menulayoutRv.getVisibility() == View.GONE) {
            menulayoutRv.clearAnimation();
            relativeLayout.clearAnimation();
            albumRv.clearAnimation();
            // Opening: the panel slides in from the left and the header slides up by its own
            // height and is hidden.
            TranslateAnimation an = new TranslateAnimation(-menulayoutRv.getWidth(), 0, 0, 0);
            an.setDuration(300);

            TranslateAnimation an2 = new TranslateAnimation(0, 0, 0, -relativeLayout.getHeight());
            an2.setDuration(300);

            menulayoutRv.startAnimation(an);
            menuLv.setVisibility(View.VISIBLE);
            menulayoutRv.setVisibility(View.VISIBLE);
            relativeLayout.startAnimation(an2);
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
