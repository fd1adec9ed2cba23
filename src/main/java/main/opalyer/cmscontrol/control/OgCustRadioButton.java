/*
 * Builds a selectable tag view from CMS attributes and, when its onclick spec is a "change"
 * command, reloads the lists of works shown in RecyclerViews elsewhere on the page. getAttribute
 * fills the public fields from the attribute map. viewBuild then inflates the tag, applies text,
 * icon, style and checked state, attaches a ChannelRefreshPresenter and installs the click
 * handler. A click unchecks the sibling tags, checks this one and asks the presenter to fetch
 * dataUrl. The response comes back through the view callback onGetRefreshData, which parses it for
 * each target id and feeds each target's adapter. splitContent, parsed from onclick in
 * setCheckListener, is the shared state naming those targets, so viewBuild has to run before any
 * refresh arrives.
 */
package main.opalyer.cmscontrol.control;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yzw.kk.R;

import java.util.HashMap;
import java.util.Iterator;

import main.opalyer.CustomControl.CusTagLinearLayout;
import main.opalyer.NetWork.Data.UrlParam;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.data.CMSControlConstant;
import main.opalyer.cmscontrol.data.EncapsulationItemData;
import main.opalyer.cmscontrol.mvp.ChannelRefreshPresenter;
import main.opalyer.cmscontrol.mvp.IChannelRefreshView;

import org.json.JSONArray;
import org.json.JSONObject;

@CmsAttributeAlias("og_cust_radio_button")
public class OgCustRadioButton extends OgBaseView implements IChannelRefreshView
{

    /**
     * Copies every key of one JSON item into a string map as strings, then adds a fixed
     * profile_name label picked by the refresh code "1" to "6". A null item or a null refresh
     * throws inside the try, so the map comes back empty or holding only the copied keys.
     */
    public static HashMap<String, String> getHashMap(JSONObject jsonObject, String refresh)
    {

        HashMap<String, String> hashMap = new HashMap<>();
        try
        {

            Iterator<String> keys = jsonObject.keys();


            while (keys.hasNext())
            {

                String next = keys.next();

                String s = jsonObject.getString(next);

                hashMap.put(next, s);
            }

            // put replaces any profile_name copied from the item. A code outside 1–6 keeps the
            // item's own value, if it has one.
            if (refresh.equals("1"))
            {
                hashMap.put("profile_name", "作品展-鲜花");
            }
            else if (refresh.equals("2"))
            {
                hashMap.put("profile_name", "作品展-新作");
            }
            else if (refresh.equals("3"))
            {
                hashMap.put("profile_name", "作品展-更新");
            }
            else if (refresh.equals("4"))
            {
                hashMap.put("profile_name", "作品展-完结");
            }
            else if (refresh.equals("5"))
            {
                hashMap.put("profile_name", "作品展-随机");
            }
            else if (refresh.equals("6"))
            {
                hashMap.put("profile_name", "最近升级");
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return hashMap;
    }

    @CmsAttributeAlias("id")
    public String id;
    @CmsAttributeAlias("type")
    public String type;
    @CmsAttributeAlias("text")
    public String text;
    @CmsAttributeAlias("right_icon")
    public String rightIcon;
    @CmsAttributeAlias("refresh")
    public String refresh;
    @CmsAttributeAlias("data_url")
    public String dataUrl;

    @CmsAttributeAlias("item_data_file_name")
    public String itemDataFileName;

    @CmsAttributeAlias("data_source")
    public String dataSource;
    @CmsAttributeAlias("onclick")
    public String onclick;
    @CmsAttributeAlias("check")
    public String check;

    @CmsAttributeAlias("textSize")
    public String textSize;
    @CmsAttributeAlias("textColor")
    public String textColor;


    /**
     * Created in viewBuild. requestData does nothing while this is still null.
     */
    private ChannelRefreshPresenter mRefreshPresenter;
    private CusTagLinearLayout cusTagLinearLayout;
    @CmsAttributeAlias("profile_name")
    public String profileName;

    /**
     * onclick split on commas: index 0 is the command, and each later entry is the id of a target
     * view.
     */
    private String[] splitContent;

    /**
     * Climbs the parents until it finds the view whose direct parent is a RecyclerView, which is
     * the item view. The view must sit inside a RecyclerView.
     */
    private View getParentView(View view)
    {
        View parent = (View) view.getParent();

        if (parent instanceof RecyclerView)
        {
            return view;
        } else
        {
            return getParentView(parent);
        }
    }


    /**
     * Finds the wrapper registered for a target. For example, viewId "list_a" becomes "list_a_ll",
     * which is resolved to a layout id and then looked up in the view list by that id's decimal
     * string.
     */
    private View getParentView(String viewId)
    {
        String format = String.format("%s_ll", viewId);
        int layoutId = CMSControlConstant.getLayoutId(format);
        return CMSControlConstant.getViewFromViewList(String.valueOf(layoutId));
    }


    /**
     * Resolves the parent relative to the tag using the first target id, so splitContent must
     * already hold at least two entries.
     */
    private View getParentView(CusTagLinearLayout linearLayout)
    {
        return CMSControlConstant.getPViewRe(linearLayout, splitContent[1]);
    }

    /**
     * Searches only when onclick has exactly three parts, looking for the view named by the third
     * part inside the parent found from the second. It returns null in every other case, including
     * when an exception is caught.
     */
    private RecyclerView getRecyclerView(CusTagLinearLayout linearLayout)
    {
        RecyclerView recyclerView = null;

        try
        {
            if (null != splitContent && splitContent.length == 3)
            {
                View parentView = getParentView(linearLayout);
                if (null == parentView)
                {
                    return null;
                }

                recyclerView = (RecyclerView) parentView.findViewById(CMSControlConstant.getLayoutId(splitContent[2]));

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return recyclerView;
    }


    /**
     * Parses the whole response and takes the object stored under viewId. allCount and count
     * default to 0 when absent, and each entry of its "data" array becomes one map. For example,
     * {"list_a":{"allCount":5,"count":2,"data":[{},{}]}} with viewId "list_a" gives allCount 5,
     * count 2 and two maps. Unparsable text, a missing key or an empty array returns the data
     * holding only what was set up to that point.
     */
    public static EncapsulationItemData getWorkExhitionData(String viewId, String dataBefor, String refresh)
    {
        JSONObject workExhitionDataJson;

        JSONObject worksExhitionJson;

        EncapsulationItemData data = new EncapsulationItemData();
        try
        {
            workExhitionDataJson = new JSONObject(dataBefor);

            worksExhitionJson = workExhitionDataJson.optJSONObject(viewId);

            if (null == worksExhitionJson)
            {
                return data;
            }
            int allCount = worksExhitionJson.optInt("allCount");
            int count = worksExhitionJson.optInt("count");
            data.setAllCount(allCount);
            data.setCount(count);
            JSONArray jsonArray = worksExhitionJson.optJSONArray("data");
            if (null != jsonArray)
            {
                if (jsonArray.length() == 0)
                {
                    return data;
                }
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // A non-object entry yields null here, and getHashMap turns that into an empty
                    // map, which is still added.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    HashMap<String, String> hashMap = getHashMap(jsonObject, refresh);
                    data.getHashMaps().add(hashMap);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();

            Log.e("aaa", e.toString());

        }
        return data;
    }

    /**
     * The refresh code sent is the "type" query parameter of dataUrl. For example, "...?type=2"
     * sends "2", which later selects the profile label for code 2.
     */
    private void requestData()
    {

        if (TextUtils.isEmpty(dataUrl) || null == mRefreshPresenter)
        {
            return;
        }
        String refresh = UrlParam.URLRequest(dataUrl).get("type");
        mRefreshPresenter.getChannelRefreshData(dataUrl, tid, refresh);
    }


    @Override
    public OgCustRadioButton getAttribute(HashMap<String, String> hashMap, String fileName)
    {
        // fileName is set before the base class reads the map, and setStyle runs only after every
        // field has been read.
        this.fileName = fileName;
        super.getAttribute(hashMap, fileName);
        id = getHashValue(hashMap, "id");
        type = getHashValue(hashMap, "type");

        text = getHashValue(hashMap, "text");

        rightIcon = getHashValue(hashMap, "right_icon");

        refresh = getHashValue(hashMap, "refresh");
        dataUrl = getHashValue(hashMap, "data_url");
        dataSource = getHashValue(hashMap, "data_source");
        itemDataFileName = getHashValue(hashMap, "item_data_file_name");
        onclick = getHashValue(hashMap, "onclick");
        check = getHashValue(hashMap, "check");
        textSize = getHashValue(hashMap, "textSize");
        textColor = getHashValue(hashMap, "textColor");
        profileName = getHashValue(hashMap, "profile_name");
        setStyle(this.fileName);
        return this;
    }

    @Override
    public void setListener(View view)
    {

    }


    /**
     * Index 0 of splitContent is the command, so the loop starts at 1 and treats each later entry
     * as a target id.
     */
    @Override
    public void onGetRefreshData(String areaResponse, String refresh)
    {
        if (splitContent.length > 1)
        {
            for (int i = 1; i < splitContent.length; i++)
            {
                View viewFromViewList = CMSControlConstant.getViewFromViewList(String.valueOf(CMSControlConstant.getLayoutId(splitContent[i])));
                // Only targets registered as RecyclerViews are refreshed. Any other view type is
                // skipped.
                if (viewFromViewList instanceof RecyclerView)
                {
                    RecyclerView recyclerView = (RecyclerView) viewFromViewList;
                    OgRcyclerView.MyAdapter adapter = (OgRcyclerView.MyAdapter) recyclerView.getAdapter();
                    EncapsulationItemData workExhitionData = getWorkExhitionData(splitContent[i], areaResponse, refresh);
                    View parentView = getParentView(splitContent[i]);
                    if (null != parentView)
                    {
                        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                        // An allCount of 0 collapses the wrapper to 0×0 so the empty section takes
                        // no space. Otherwise the wrapper wraps its content.
                        if (workExhitionData.getAllCount() == 0)
                        {
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                        } else
                        {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        // The adapter is updated only when the wrapper was found. The list then
                        // scrolls back to the first item so the new data starts from the top.
                        if (null != adapter)
                        {
                            adapter.setDatas(workExhitionData.getHashMaps());
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }

                    }
                }
            }
        }

    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }

    @Override
    public void showMsg(String msg)
    {

    }


    /**
     * Unchecks only the direct children that are tag views and leaves every other child alone.
     */
    private void resetTagStatus(ViewGroup root)
    {
        for (int i = 0; i < root.getChildCount(); i++)
        {
            View view = root.getChildAt(i);
            if (view instanceof CusTagLinearLayout)
            {
                CusTagLinearLayout tag = (CusTagLinearLayout) view;
                tag.setChecked(false, false);
            }
        }
    }

    /**
     * onclick must look like "command,target1,target2,…" with more than two parts, for example
     * "change,list_a,list_b". With fewer parts nothing is wired and splitContent keeps the short
     * split.
     */
    private void setCheckListener(final CusTagLinearLayout cusTagLinearLayout)
    {

        if (TextUtils.isEmpty(onclick))
        {
            return;
        }
        splitContent = onclick.split(",");
        if (splitContent.length <= 2)
        {
            return;
        }

        // A tag marked as checked loads its data straight away, so the section starts with content
        // before any click.
        if (!TextUtils.isEmpty(check) && TextUtils.equals(check, "true"))
        {
            requestData();
        }
        if (TextUtils.equals(splitContent[0], "change"))
        {
            cusTagLinearLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The tracking call is wrapped so that a failure there still lets the
                    // selection change go ahead.
                    try
                    {
                        HashMap<String, String> preMapPropertier = OrgSensors.getPreMapPropertier();
                        preMapPropertier.put("profile_name", profileName);
                        OrgSensors.elementActiveClick(cusTagLinearLayout, preMapPropertier);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Unchecking every sibling before checking this one keeps a single selection
                    // across the row, as in a radio group.
                    ViewGroup parent = (ViewGroup) cusTagLinearLayout.getParent();
                    resetTagStatus(parent);
                    cusTagLinearLayout.setChecked(true, true);
                    requestData();

                }
            });
        }
    }

    /**
     * Inflates the tag using the parent's first child's first child as the layout-params root
     * without attaching it, so the parent must have that nesting.
     */
    @Override
    public View viewBuild(View parent, View rawView)
    {

        int layoutId = R.layout.cms_channel_tag;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, (ViewGroup) ((ViewGroup) ((ViewGroup) parent).getChildAt(0)).getChildAt(0), false);

        CusTagLinearLayout cusTagLinearLayout = (CusTagLinearLayout) inflate;
        //设置内容
        cusTagLinearLayout.setText(text);

        // The right icon shows only when refresh is exactly "true".
        if (TextUtils.equals(refresh, "true"))
        {
            cusTagLinearLayout.setImageIcon(AttriBute.getImageSrc(rightIcon));
        } else
        {
            cusTagLinearLayout.setImageIconGone();
        }


        cusTagLinearLayout.setStyle(style);


        // check is applied only when it is exactly "true" or "false". Other values leave the
        // layout's default state.
        if (!TextUtils.isEmpty(check) && (TextUtils.equals(check, "true") || TextUtils.equals(check, "false")))
        {
            cusTagLinearLayout.setChecked(Boolean.valueOf(check), false);
        }
        // The presenter has to exist before setCheckListener, because an initially checked tag
        // calls requestData from there.
        mRefreshPresenter = new ChannelRefreshPresenter();
        mRefreshPresenter.attachView(this);
        setCheckListener(cusTagLinearLayout);
        return cusTagLinearLayout;
    }
}
