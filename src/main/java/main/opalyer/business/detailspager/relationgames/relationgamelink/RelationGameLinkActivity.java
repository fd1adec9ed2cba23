/*
 * Shows a game's related-link text. It reads an HTML content string and a game index from the
 * intent, asks RelationGameLinkPresenter for link data, and then renders the HTML with its links
 * rewired to MyURLSpan. A loading view stays visible from onCreate until the success or the
 * failure callback hides it. The returned link is only tested for emptiness; when it is non-empty,
 * the text shown comes from the content extra. Screen-view tracking sends the class name, the
 * activity title and gindex.
 */
package main.opalyer.business.detailspager.relationgames.relationgamelink;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.yzw.kk.R;

import main.opalyer.CustomControl.CustomMovementMethod;
import main.opalyer.CustomControl.MyURLSpan;
import main.opalyer.Root.OrgUtils;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.detailspager.relationgames.relationgamelink.mvp.IRelationGameLinkView;
import main.opalyer.business.detailspager.relationgames.relationgamelink.mvp.RelationGameLinkPresenter;

import org.json.JSONObject;

/*************
 * 关联游戏
 */

public class RelationGameLinkActivity extends BaseBusinessActivity implements IRelationGameLinkView {
    private TextView txtContent;
    private RelationGameLinkPresenter mPresenter;
    private View mView;
    private View myFollowLoading;
    private String content;
    private String gindex;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation; finish() plays the matching exit pair.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(R.string.gamedetail_game_relate_link_title);
        content = getIntent().getStringExtra("content");
        gindex = getIntent().getStringExtra("gindex");

        // The layout is inflated into the inherited fill container rather than set as the content
        // view.
        mView = getLayoutInflater().inflate(R.layout.activity_relation_game_link, fill);
        txtContent = (TextView) mView.findViewById(R.id.activity_relation_game_link_content);
        myFollowLoading = mView.findViewById(R.id.relation_game_link_loading);

        initLoadingPd();
        myFollowLoading.setVisibility(View.VISIBLE);

        mPresenter = new RelationGameLinkPresenter();
        mPresenter.attachView(this);
        // The request starts after attachView so the callbacks have a view to reach.
        mPresenter.getRelatedLinkData(gindex);

        // Tracks the first screen view here; onResume skips tracking while isFirstToPager is set.
        activeTrackViewScreen();
    }

    private void initLoadingPd() {
        ProgressBar progressBar = (ProgressBar) myFollowLoading.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void activeTrackViewScreen() {
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());//不允许为空
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object lazily so both tracking paths can add to it;
        // String.valueOf turns a missing gindex into the text "null".
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", SensorsDataUtils.getActivityTitle(this))
                    .put("view_key", "gindex")
                    .put("view_value", String.valueOf(gindex));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-tracks only on resumes that are neither returns from the background nor the first
        // entry, which onCreate already tracked; the flag is then cleared so later resumes count.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;
    }

    @Override
    public void onGetgetRelatedLinkDataSucess(RelationLinkData relationLinkData) {
        myFollowLoading.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(relationLinkData.link)) {
            // A transparent highlight hides the tap background on links.
            txtContent.setHighlightColor(OrgUtils.getColor(android.R.color.transparent));
            CharSequence charSequence = Html.fromHtml(content);
            // If the parsed HTML is not Spannable, the text view is left unchanged.
            if (charSequence instanceof Spannable) {
                int end = charSequence.length();
                // A second parse of the same HTML yields span offsets that match charSequence's
                // text.
                Spannable sp = (Spannable) Html.fromHtml(content);
                URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
                // Clearing removes every span copied from the HTML, styling included, so only the
                // rebuilt link spans remain.
                ssb.clearSpans();
                // Each URLSpan becomes a MyURLSpan over the same range, so a link on characters 5
                // to 12 keeps that range but gets MyURLSpan's click handling.
                for (URLSpan urlSpan : urlSpans) {
                    MyURLSpan url = new MyURLSpan(urlSpan.getURL(), this);
                    ssb.setSpan(url, sp.getSpanStart(urlSpan),
                            sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                txtContent.setText(ssb);
                // A movement method is needed for the spans to receive taps.
                txtContent.setMovementMethod(CustomMovementMethod.getInstance());
            }
        } else
            txtContent.setText(OrgUtils.getString(R.string.no_data));
    }

    @Override
    public void onGetRelatedDataFail(String msg) {
        // Failure hides the loader and shows the no-data text, the same result as an empty link.
        myFollowLoading.setVisibility(View.GONE);
        txtContent.setText(OrgUtils.getString(R.string.no_data));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit pair that mirrors the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
