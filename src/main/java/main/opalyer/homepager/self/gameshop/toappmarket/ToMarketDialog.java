package main.opalyer.homepager.self.gameshop.toappmarket;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import main.opalyer.Root.OrgToast;
import main.opalyer.homepager.self.gameshop.toappmarket.data.ToMarketConstant;
import main.opalyer.homepager.self.gameshop.toappmarket.mvp.AppMarketStatus;

public class ToMarketDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private TextView txtNo, txtFine, txtTeasing;
    private ImageView imgClose;
    private AppMarketStatus appMarketStatus;

    public ToMarketDialog(Context context) {
        mContext = context;
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_toappmarket, null);
        txtFine = (TextView) relativeLayout.findViewById(R.id.tv_tomarket_fine);
        txtNo = (TextView) relativeLayout.findViewById(R.id.tv_tomarket_no);
        txtTeasing = (TextView) relativeLayout.findViewById(R.id.tv_tomarket_teasing);
        imgClose = (ImageView) relativeLayout.findViewById(R.id.img_tomarket_close_pop);
        txtFine.setOnClickListener(this);
        txtNo.setOnClickListener(this);
        txtTeasing.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        appMarketStatus = new AppMarketStatus();
        // Touches outside do not close the dialog, but Back does; that path bypasses onClick, so
        // nothing is reported.
        mDialog = new Dialog(mContext, R.style.Theme_dialog);
        mDialog.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
    }

    /**
     * The choice is reported before any navigation, so TYPE_NO only reports and opens no store.
     */
    private void IntentToMarket(int status) {
        if (appMarketStatus != null) {
            appMarketStatus.ReportAppMarketChooseData(status);
        }
        if (status == ToMarketConstant.TYPE_FINE || status == ToMarketConstant.TYPE_TESTINT) {
            try {
                String str = Build.BRAND;
                // 先尝试三星应用商店，失败时退回通用应用市场
                try {
                    Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + mContext.getPackageName());
                    Intent marketIntent = new Intent();
                    marketIntent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                    marketIntent.setData(uri);
                    mContext.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    intentToMarket();
                    e.printStackTrace();
                }

            } catch (ActivityNotFoundException e) {
                OrgToast.show(mContext, "您的手机没有安装应用市场");
                e.printStackTrace();
            } catch (Exception e) {
                OrgToast.show(mContext, "您的手机没有安装应用市场");
                e.printStackTrace();
            }
        }
    }

    private void intentToMarket() {
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tomarket_fine) {
            IntentToMarket(ToMarketConstant.TYPE_FINE);
        } else if (view.getId() == R.id.tv_tomarket_teasing) {
            IntentToMarket(ToMarketConstant.TYPE_TESTINT);
        } else {
            IntentToMarket(ToMarketConstant.TYPE_NO);
        }
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
