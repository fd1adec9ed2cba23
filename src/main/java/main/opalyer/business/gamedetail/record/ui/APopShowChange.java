/*
 * Builds a cancellable confirmation dialog whose title shows a mod name and whose body lists role
 * names from a DDubModData. The title and confirm label depend on whether pos is negative.
 * Confirming passes pos back through ShowDubChangeEvent and closes the dialog, and cancelling only
 * closes it. The constructor builds everything, so show() can be called right after it.
 */
package main.opalyer.business.gamedetail.record.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzw.kk.R;

import main.opalyer.Root.OrgUtils;
import main.opalyer.business.gamedetail.record.data.DDubModData;

public class APopShowChange implements View.OnClickListener{

    private MaterialDialog dialog;
    private View view;
    private Context mContext;
    private TextView txtTitle, txtRoles,txtCancel,txtSure,txtRemind;

    private DDubModData data;

    private String roleId;
    private int pos;

    public interface  ShowDubChangeEvent{
        void sure(int pos);
    }

    private ShowDubChangeEvent event;

    private String modName;


    /**
     * Fields are assigned first because initView reads modName, pos, data and roleId; initView
     * must run before initDialog, which adds the inflated view to the dialog.
     */
    public APopShowChange(Context context,String modName, String roleId, DDubModData data, int pos,ShowDubChangeEvent event){
        this.mContext = context;
        this.modName = modName;
        this.data = data;
        this.event = event;
        this.roleId = roleId;
        this.pos = pos;
        initView();
        initDialog();
    }

    private void initDialog(){

        dialog = new MaterialDialog.Builder(mContext).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initView(){
        view = LayoutInflater.from(mContext).inflate(R.layout.dubbing_changerole_dialog, null);

        txtTitle = (TextView) view.findViewById(R.id.dubbling_changerole_title);
        txtRoles = (TextView) view.findViewById(R.id.dubbling_changerole_role);
        txtCancel = (TextView) view.findViewById(R.id.dubbling_changerole_cancel);
        txtSure = (TextView) view.findViewById(R.id.dubbling_changerole_sure);
        txtRemind = (TextView)view.findViewById(R.id.dubbling_changerole_remind);

        // A position of 0 or more picks the dub_change2 title and dub_change_sure1 label; a
        // negative one picks dub_change3, hides the reminder line and uses the plain sure label.
        if (pos>=0){
            String str =modName + OrgUtils.getString(R.string.dub_change2) ;
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // Only the first modName.length() characters, the mod name itself, are coloured
            // orange.
            builder.setSpan(new ForegroundColorSpan(Color.rgb(255,102,0)),0,modName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTitle.setText(builder);
            txtSure.setText(OrgUtils.getString(R.string.dub_change_sure1));

        }else {
            String str =modName + OrgUtils.getString(R.string.dub_change3) ;
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(Color.rgb(255,102,0)),0,modName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTitle.setText(builder);
            txtRemind.setVisibility(View.GONE);
            txtSure.setText(OrgUtils.getString(R.string.sure));
        }

        // list every role except the current one, separated by "、"
        String str = OrgUtils.getString(R.string.dub_change4)+"：";
        for (int i=0;i<data.getList().size();i++){
            // The role id is turned into text before comparing, so a roleId of "5" skips the role
            // whose id is 5.
            if (!roleId.equals(data.getList().get(i).getRoleId()+"")){
                    // The text ends with the full-width colon only until a name is added, so the
                    // first name follows it directly and later names get "、" first; roles A, B, C
                    // with B's id as roleId give "A、C".
                    if (str.indexOf("：") == str.length()-1){
                        str += data.getList().get(i).getRoleName();
                    }else {
                        str +="、"+data.getList().get(i).getRoleName();
                    }
            }
        }



        txtRoles.setText(str);
        txtRoles.setMovementMethod(ScrollingMovementMethod.getInstance());

        txtSure.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    /**
     * Both cancel() and show() check isShowing first, so repeated calls have no further effect.
     */
    public void cancel(){
        if (dialog.isShowing()){
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dubbling_changerole_sure){
            if (event!= null){
                // The listener may be null; the dialog closes after the confirm click either way.
                event.sure(pos);
            }
                cancel();
        }else if (v.getId() == R.id.dubbling_changerole_cancel){
            cancel();
        }
    }

    public void show(){
        if (!dialog.isShowing()){
            dialog.show();
        }
    }
}
