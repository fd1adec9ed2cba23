/*
 * Builds an image view from CMS attributes. viewBuild parses the ratio and corner settings into an
 * OgCornorImageView, applies alpha, border and one of two rounding modes, hands the view to the
 * base class, and then setListener loads the picture and attaches the click action. Image loading
 * is posted to the UI thread through the view's Activity. With no url, the bundled resource named
 * by src is shown; otherwise the url is loaded with the uniform corner radius. Clicks pass onclick
 * to OnClickUtils, using contentName or, when that is empty, profileName.
 */
package main.opalyer.cmscontrol.control;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.cmscontrol.AttriBute;
import main.opalyer.cmscontrol.CmsAttributeAlias;
import main.opalyer.cmscontrol.OnClickUtils;
import main.opalyer.rbrs.utils.NumUtils;

@CmsAttributeAlias("og_image_view")
public class OgImageView extends OgBaseView
{

    @CmsAttributeAlias("src")
    public String src;
    @CmsAttributeAlias("url")
    public String url;
    /**
     * Uniform corner radius in dp, given as a string of digits only.
     */
    @CmsAttributeAlias("cornor")
    public String cornor;
    @CmsAttributeAlias("alpha")
    public String alpha;
    @CmsAttributeAlias("border_width")
    public float borderWidth;
    @CmsAttributeAlias("border_color")
    public String borderColor;

    /**
     * Per-corner radii, used only when no uniform radius is set.
     */
    @CmsAttributeAlias("left_top_corner")
    private float left_top_corner;

    @CmsAttributeAlias("right_top_corner")
    private float right_top_corner;

    @CmsAttributeAlias("left_bottom_corner")
    private float left_bottom_corner;

    @CmsAttributeAlias("right_top_corner")
    private float right_bottom_corner;

    @Override
    public OgImageView getAttribute(HashMap<String, String> hashMap, String fileName)
    {
        this.fileName = fileName;
        super.getAttribute(hashMap, fileName);
        src = getHashValue(hashMap, "src");
        url = getHashValue(hashMap, "url");
        cornor = getHashValue(hashMap, "cornor");
        alpha = getHashValue(hashMap, "alpha");
        borderWidth = NumUtils.getFloatValue(getHashValue(hashMap, "border_width"));
        borderColor = getHashValue(hashMap, "border_color");


        left_top_corner = NumUtils.getFloatValue(getHashValue(hashMap, "left_top_corner"));

        right_top_corner = NumUtils.getFloatValue(getHashValue(hashMap, "right_top_corner"));

        left_bottom_corner = NumUtils.getFloatValue(getHashValue(hashMap, "left_bottom_corner"));

        right_bottom_corner = NumUtils.getFloatValue(getHashValue(hashMap, "right_bottom_corner"));

        return this;
    }

    /**
     * The view's context must be an Activity, because of the cast that posts the loading.
     */
    @Override
    public void setListener(final View view)
    {
        ((Activity) view.getContext()).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.isEmpty(url))
                {
                    ((ImageView) view).setImageResource(AttriBute.getImageSrc(src));
                } else
                {
                    int dp = 0;

                    try
                    {
                        // isDigitsOnly rejects signs and decimals. "8" gives dpToPx(8), while
                        // "-8", "8.5" or an overflowing number leave dp at 0, which means no
                        // rounding.
                        if (!TextUtils.isEmpty(cornor) && TextUtils.isDigitsOnly(cornor))
                        {
                            int value = Integer.valueOf(cornor);

                            dp = OrgUtils.dpToPx(value);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    ImageLoad.getInstance().loadImage(view.getContext(), 9, url, (ImageView) view, dp, true);

                }
            }
        });

        if (!TextUtils.isEmpty(onclick))
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // contentName takes priority as the last argument, and profileName is the
                    // fallback.
                    if (TextUtils.isEmpty(contentName))
                    {
                        OnClickUtils.onClickEvent(onclick, view.getContext(), profileName, view, profileName);
                    } else
                    {
                        OnClickUtils.onClickEvent(onclick, view.getContext(), profileName, view, contentName);
                    }

                }
            });
        }
    }

    @Override
    public View viewBuild(View parent, View rawView)
    {
        // A missing or unparsable ratio stays 0, which the image view receives as its ratio.
        float ratioValue = 0;

        try
        {
            if (!TextUtils.isEmpty(ratio))
            {
                ratioValue = Float.valueOf(ratio);
            }
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }


        int dp = 0;

        try
        {
            if (!TextUtils.isEmpty(cornor) && TextUtils.isDigitsOnly(cornor))
            {
                int value = Integer.valueOf(cornor);

                dp = OrgUtils.dpToPx(value);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        OgCornorImageView imageView = new OgCornorImageView(parent.getContext(), ratioValue);


        imageView.setScaleType(ImageView.ScaleType.FIT_XY);


        // alpha is parsed as an integer and passed to ImageView.setAlpha(int), whose range is
        // 0–255.
        if (!TextUtils.isEmpty(alpha) && AttriBute.isNumber(alpha))
        {
            int anInt = Integer.parseInt(alpha);
            imageView.setAlpha(anInt);
        }

        if (borderWidth > 0)
        {
            // The configured border width is doubled before it reaches the view.
            imageView.setBorderWith(borderWidth * 2);
            imageView.setBorderColor(AttriBute.getColor(borderColor));
        }

        // A uniform radius wins and selects mode 2. Mode 3 with per-corner radii applies only when
        // at least one corner is positive. Its base radius is the larger of the two top corners,
        // for example top 4 and 6 give 6.
        if (dp > 0)
        {
            imageView.setCurrMode(2);
            imageView.setCurrRound(dp);
        } else if (Math.max(Math.max(left_top_corner, right_top_corner), Math.max(left_bottom_corner, right_bottom_corner)) > 0)
        {
            imageView.setCurrMode(3);
            imageView.setCornerRadius(Math.max(left_top_corner, right_top_corner));
            imageView.setLeft_top_corner(left_top_corner);
            imageView.setRight_top_corner(right_top_corner);
            imageView.setLeft_bottom_corner(left_bottom_corner);
            imageView.setRight_bottom_corner(right_bottom_corner);

        }

        // The base class applies the common attributes before the listener is attached and the
        // image is loaded.
        super.viewBuild(parent, imageView);
        setListener(imageView);
        return imageView;
    }
}
