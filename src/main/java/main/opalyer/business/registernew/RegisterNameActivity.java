/*
 * Lets a newly registered user set a nickname and optionally upload a profile picture before
 * leaving the sign-up flow. Nickname submission goes through RegisterNamePresenter, which reports
 * back via onRegisterSetNickNameSuccess or onRegisterSetNickNameFail. Avatar changes open a bottom
 * dialog for camera or gallery, pass the picked image through a crop step, then onActivityResult
 * hands the result to cutBitmap. cutBitmap writes the original and two thumbnails to disk and
 * uploads them on a worker thread, reporting back through a main-thread Handler. Both finishing
 * and skipping end in registerGifDialog, which shows a reward popup when one is pending and
 * otherwise closes the screen.
 */
package main.opalyer.business.registernew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzw.kk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import main.opalyer.CustomControl.MyProgressDialog;
import main.opalyer.CustomControl.PasteEditText;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.LheadView;
import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Root.sensors.OrgSensors;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.liveness.popwindow.OneBtmPopDialog;
import main.opalyer.business.login.UpLoad;
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.registernew.registernamemvp.IRegisterNameView;
import main.opalyer.business.registernew.registernamemvp.RegisterNamePresenter;
import main.opalyer.rbrs.OBitmap;
import main.opalyer.rbrs.utils.KeyboardUtils;
import main.opalyer.rbrs.utils.SDCardUtils;
import main.opalyer.rbrs.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可修改头像和用户昵称
 */
public class RegisterNameActivity extends BaseBusinessActivity implements IRegisterNameView {

    private ImageView imageViewRegisterSet;
    private TextView textViewRegisterImg;
    private PasteEditText editTextRegisterSetNickName;
    private ImageView imageViewRegisterSetDeleteName;
    private TextView textViewRegisterSetExName;
    private TextView buttonRegisterNameNext;
    private Dialog changeFaceDialog;
    private View view;
    private RegisterNamePresenter mPresenter;
    private MyProgressDialog mProgressDialog;
    private LinearLayout mainView;
    /**
     * Camera capture target; deleteFile removes a file of this name once an upload attempt
     * completes.
     */
    private static final String fileName = "srchead.jpg";
    /**
     * The three files below are set by cutBitmap and read by its upload thread: the full image, a
     * 40x40 thumbnail and a 72x72 thumbnail.
     */
    private File myFile;
    private File myFileone;
    private File myFiletwo;
    /**
     * Request codes that onActivityResult switches on; each must stay distinct because one switch
     * tells camera, gallery, crop and the older-API picker results apart.
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;
    public static final int SELECT_A_PICTURE_KIK_LOW = 0xb1;
    private Uri uritempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's fill container, and mainView keeps the
        // inner register layout.
        mainView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_name, fill).findViewById(R.id.layout_register_set);
        setTitle(OrgUtils.getString(R.string.register_set_nick));
        toolbar.setNavigationIcon(null);//隐藏ToolBar返回按钮
        mPresenter=new RegisterNamePresenter();
        // Attaching the view lets the presenter call back into the IRegisterNameView methods
        // below.
        mPresenter.attachView(this);//链接P层
        // Order matters: both dialogs must exist before setListener wires the camera dialog's
        // buttons, and findview must run before setListener and setSensorClickProperties touch the
        // views.
        initDialog();
        initChangeFaceDialog();
        findview();
        setListener();
        setSensorClickProperties();
        // Reports the first screen view here; onResume skips that first resume so it is not
        // counted twice.
        activeTrackViewScreen();
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageViewRegisterSet.setOnClickListener(this);
        textViewRegisterImg.setOnClickListener(this);
        imageViewRegisterSetDeleteName.setOnClickListener(this);
        buttonRegisterNameNext.setOnClickListener(this);

        // Keeps the clear icon and the finish button in step with the field: any text shows the
        // icon and enables the button, and an empty field hides the icon and disables the button.
        editTextRegisterSetNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imageViewRegisterSetDeleteName.setVisibility(View.VISIBLE);
                    buttonRegisterNameNext.setClickable(true);
                    // View.setBackground exists only from API 16, so older devices keep the
                    // default background while clickability still changes.
                    if (Build.VERSION.SDK_INT >= 16) {
                        buttonRegisterNameNext.setBackground(OrgUtils.getDrawable(R.drawable.login_button_clickbg));
                    }
                } else {
                    imageViewRegisterSetDeleteName.setVisibility(View.GONE);
                    buttonRegisterNameNext.setClickable(false);
                    if (Build.VERSION.SDK_INT >= 16) {
                        buttonRegisterNameNext.setBackground(OrgUtils.getDrawable(R.drawable.login_button_unclickbg));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // view is the camera dialog's content, inflated in initChangeFaceDialog; the check only
        // wires its buttons when that dialog was built first.
        if (view!=null){
            view.findViewById(R.id.login_camera_btn).setOnClickListener(this);
            view.findViewById(R.id.login_camera_photo_btn).setOnClickListener(this);
            view.findViewById(R.id.login_camera_cancle_btn).setOnClickListener(this);
        }
        // setOnClickListener marks a view clickable, so the button has to be disabled after its
        // listener is set; it stays disabled until the user types.
        buttonRegisterNameNext.setClickable(false);

    }

    @Override
    protected void findview() {
        super.findview();
        imageViewRegisterSet = (ImageView) findViewById(R.id.imageView_registerSet);
        textViewRegisterImg = (TextView) findViewById(R.id.textView_registerSet_img);
        editTextRegisterSetNickName = (PasteEditText) findViewById(R.id.editText_registerSet_nickName);
        imageViewRegisterSetDeleteName = (ImageView) findViewById(R.id.imageView_registerSet_deleteName);
        textViewRegisterSetExName = (TextView) findViewById(R.id.textView_registerSet_exName);
        buttonRegisterNameNext = (TextView) findViewById(R.id.button_registerName_next);

        rightFun.setVisibility(View.VISIBLE);
        rightFun.setText(OrgUtils.getString(R.string.register_jump));

        // Installed after the field is found; it replaces any filters the field already had.
        setEditTextInhibitInputSpace(editTextRegisterSetNickName);//禁止输入空显示
    }


    /**
     * One map is cleared and refilled for each group of views, and the base class's previous-page
     * fields are added each time. Both avatar views get the same "upload" properties.
     */
    public void setSensorClickProperties(){
        Map<String,String> properties = new HashMap<>();
        properties.clear();
        properties.put("$element_content","跳过");
        properties.put("$title","个人信息设置");
        setPrePageProperties(properties);
        OrgSensors.clickProperties(rightFun,properties);

        properties.clear();
        properties.put("$element_content","上传图像");
        properties.put("$title","个人信息设置");
        setPrePageProperties(properties);
        OrgSensors.clickProperties(textViewRegisterImg,properties);
        OrgSensors.clickProperties(imageViewRegisterSet,properties);

        properties.clear();
        properties.put("$element_content","快速清除");
        properties.put("$title","个人信息设置");
        setPrePageProperties(properties);
        OrgSensors.clickProperties(imageViewRegisterSetDeleteName,properties);

        properties.clear();
        properties.put("$element_content","完成");
        properties.put("$title","个人信息设置");
        setPrePageProperties(properties);
        OrgSensors.clickProperties(buttonRegisterNameNext,properties);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate, isFirstToPager is still true, so tracking is skipped
        // because onCreate already reported; later resumes track unless the app is just returning
        // from the background.
        if (!isFromBackToForeward && !isFirstToPager)
            activeTrackViewScreen();
        isFirstToPager = false;
    }

    @Override
    public void activeTrackViewScreen() {
        // Called for its side effect: it creates activityProperties when needed and stores the
        // page title before the screen name is added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily so that either tracking entry point can run first.
        if (activityProperties==null){
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title","个人信息设置");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imageView_registerSet:
            case R.id.textView_registerSet_img:
                // Both the avatar image and its caption open the same bottom picker dialog.
                changeFaceDialog.show();
                //可设置头像
                break;
            case R.id.imageView_registerSet_deleteName:
                editTextRegisterSetNickName.getText().clear();
                // After clearing the name, the keyboard is reopened on the field so the user can
                // type again right away.
                KeyboardUtils.showSoftInput(this,editTextRegisterSetNickName);
                break;
            case R.id.button_registerName_next:
                //设置昵称
                setNickName();
                break;

            case R.id.login_camera_btn:
                TCAgentData.onEvent(this, "更换头像：启动相机");
                cancelChangeFaceDialog();
                // The picker dialog is closed before the camera or gallery starts, so it is not
                // still showing when the user returns.
                ModifyHeadNew.choseHeadImageFromCameraCapture(this);
                break;

            case R.id.login_camera_photo_btn:
                TCAgentData.onEvent(this, "更换头像：启动相册");
                cancelChangeFaceDialog();
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // KitKat and later use the gallery picker and crop later in onActivityResult;
                // older versions use cropImageUri, whose result arrives as
                // SELECT_A_PICTURE_KIK_LOW.
                if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                    ModifyHeadNew.choseHeadImageFromGallery(this);
                } else {
                    ModifyHeadNew.cropImageUri(this);
                }

                break;

            case R.id.login_camera_cancle_btn:
                TCAgentData.onEvent(this, "更换头像：取消");
                cancelChangeFaceDialog();
                break;

            // The toolbar's right-hand "skip" button ends the flow the same way a successful
            // nickname save does.
            case R.id.title_head_right:
                registerGifDialog();
                break;
        }
    }

    @Override
    public void onRegisterSetNickNameSuccess() {
        //弹窗显示，确定退出或者继续认证
        registerGifDialog();
    }

    @Override
    public void onRegisterSetNickNameFail() {
        // Suggests two names from the first five characters of what was typed; for "abcdefg" the
        // hint reads with abcde233 and abcde520, and shorter names are used whole.
        textViewRegisterSetExName.setVisibility(View.VISIBLE);
        String name=editTextRegisterSetNickName.getText().toString();
        String exName="建议：${name}233,${name}520";
        name = name.length() > 5 ? name.substring(0, 5) : name;
        exName=exName.replace("${name}",name);
        textViewRegisterSetExName.setText(exName);
    }


    private void setNickName(){
        String nickName = editTextRegisterSetNickName.getText().toString();
        // The spinner stays up until the presenter reports back through showMsg or
        // cancelLoadingDialog.
        showLoadingDialog("昵称设置中...");
        mPresenter.setNickName(nickName);
    }

    private void showLoadingDialog(String msg) {
        // When the dialog is already showing, both the new message and the show call are skipped.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
            showLoadingDialog();
        }
    }


    private void initDialog(){
        // Cannot be dismissed by the user, so it stays up until code cancels it.
        mProgressDialog = new MyProgressDialog(this, R.style.App_Progress_dialog_Theme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    private void initChangeFaceDialog() {
        changeFaceDialog = new Dialog(this, R.style.Theme_dialog);
        view = getLayoutInflater().inflate(R.layout.login_camera_layout, null);
        // The dialog stretches to the full screen width, sits at the bottom and slides in, and a
        // tap outside or Back closes it.
        changeFaceDialog.addContentView(view, new WindowManager.LayoutParams(  WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = changeFaceDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        params.gravity = Gravity.BOTTOM;
        changeFaceDialog.setCancelable(true);
        changeFaceDialog.setCanceledOnTouchOutside(true);
        changeFaceDialog.getWindow().setAttributes(params);
        changeFaceDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    private void registerGifDialog(){
        // A reward popup appears only when user data holds a non-empty registerGifInfo; otherwise
        // the activity closes right away.
        if (MyApplication.userData!=null&&!TextUtils.isEmpty(MyApplication.userData.registerGifInfo)){
            //显示奖励领取弹框
            String gifInfo =  MyApplication.userData.registerGifInfo;
            final String gifStr = OrgUtils.getString(R.string.realname_title) + gifInfo;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(gifStr);
            // Everything from index 5 to the end is colored orange; the title string is treated as
            // the first five characters and the reward text follows it.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(OrgUtils.getColor(R.color.color_orange_F66F0C)), 5, gifStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            final OneBtmPopDialog dialog = new OneBtmPopDialog(this, OrgUtils.getString(R.string.realname_sucess), "", OrgUtils.getString(R.string.dialog_paymentmessage_close), spannableStringBuilder);
            dialog.setCallBackEvent(new OneBtmPopDialog.CallBackEvent() {
                @Override
                public void chooseRight() {
                    dialog.cancelDialog();
                    // Closing the reward popup also finishes the activity, so the user leaves this
                    // screen either way.
                    finish();
                }
            });
            dialog.ShowDialog();
        }else {
            finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        mProgressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is neither passed to the superclass nor marked handled, so the activity's own back
        // handling never starts from this key; the user leaves through skip or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMsg(String msg) {
        // Any message from the presenter or upload also ends the loading spinner.
        cancelLoadingDialog();
        OrgToast.show(this, msg);
    }

    private void cancelChangeFaceDialog() {
        changeFaceDialog.cancel();
    }

    @Override
    public void cancelLoadingDialog() {
        if ( mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    //设置输入框不能输入空格
    public static void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter=new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Only a source that is exactly one space is dropped, so a single typed space is
                // blocked while pasted text containing spaces among other characters passes.
                // Returning null keeps the input unchanged.
                if (source.equals(" "))  //输入的内容为空格，返回一个空字符串，表示不匹配成功，即过滤字符
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop shows a "cancelled" toast and stops here, so the
        // cases below never see a cancelled result.
        if (resultCode == Activity.RESULT_CANCELED) {
            showMsg(OrgUtils.getString(this, R.string.cancel));
            return;
        }

        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                // The gallery URI is turned into a file path and sent to the KitKat-and-later
                // crop; the crop's result comes back as CODE_RESULT_REQUEST.
                String path  = ModifyHeadNew.getPath(this, data.getData());
                uritempFile = Uri.fromFile(new File(path));
                ModifyHeadNew.cropImageUriAfterKikat(this, Uri.fromFile(new File(path)));
                break;
            case CODE_CAMERA_REQUEST:
                // The camera wrote its photo to srchead.jpg under LoginConstant.FILE_PATH, and
                // that file is sent to crop only when external storage is mounted.
                if (SDCardUtils.isSDCardEnable()) {
                    final File tempFile = new File(LoginConstant.FILE_PATH, fileName);
                    uritempFile = Uri.fromFile(tempFile);
                    ModifyHeadNew.cameraCropImageUri(this, Uri.fromFile(tempFile));
                } else {
                    showMsg(OrgUtils.getString(this, R.string.no_sd_card));
                }
                break;
            case CODE_RESULT_REQUEST:
                // The crop result's data is only a signal here; cutBitmap reads the cropped image
                // from head.jpg on disk.
                if (data != null) {
                    cutBitmap(data);
                }
                break;

            case SELECT_A_PICTURE_KIK_LOW:
                // A null intent makes cutBitmap read heads.jpg, the file written by the pre-KitKat
                // crop.
                cutBitmap(null);
                break;


            default:
                break;
        }
    }

    /**
     * Loads the cropped image, re-encodes it and its thumbnails as JPEG at quality 70, and uploads
     * all three on a background thread. Nothing is uploaded when the image cannot be decoded or
     * any file write fails.
     */
    public void cutBitmap(Intent intent) {

        Bitmap photo = null;

        if(intent!=null){
            // With an intent, the crop output is read from head.jpg through the content resolver;
            // the stream is closed in finally even when decoding fails.
            Uri uri = Uri.fromFile(new File(LheadView.FilePath + "head.jpg"));
            InputStream in = null;
            try {in = getContentResolver().openInputStream(uri); photo  = BitmapFactory.decodeStream(in);}
            catch (Exception e){ e.printStackTrace();}
            finally {
                if (in != null) {
                    try { in.close(); } catch (IOException e) { e.printStackTrace(); }
                }
            }
        }else{
            photo = OBitmap.LoadBitampAllPath(LheadView.FilePath + "heads.jpg");
        }
        if (photo == null) {
            return;
        }

        // 保存原图及 40x40、72x72 两张缩略图，任一步失败则跳过后续步骤
        try {
            // heads.jpg is overwritten with the re-encoded full image, and both thumbnails are
            // then decoded from that same file.
            myFile = new File(LheadView.FilePath + "heads.jpg");
            FileOutputStream out = new FileOutputStream(myFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

            // The 40x40 and 72x72 sizes are requests to OBitmap's sampled decoder; each thumbnail
            // file is deleted and recreated before it is written.
            Bitmap bitmap = OBitmap.decodeSampledBitmapFromFd(
                    LheadView.FilePath + "heads.jpg", 40, 40);
            myFileone = new File(LheadView.FilePath + "oheads.jpg");
            if (myFileone.exists()) {
                myFileone.delete();
            }
            myFileone.createNewFile();
            FileOutputStream outOne = new FileOutputStream(myFileone);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outOne);
            outOne.close();

            Bitmap bitmapTwo = OBitmap.decodeSampledBitmapFromFd(
                    LheadView.FilePath + "heads.jpg", 72, 72);
            myFiletwo = new File(LheadView.FilePath + "theads.jpg");
            if (myFiletwo.exists())
                myFiletwo.delete();
            myFiletwo.createNewFile();
            FileOutputStream outTwo = new FileOutputStream(myFiletwo);
            bitmapTwo.compress(Bitmap.CompressFormat.JPEG, 70, outTwo);
            outTwo.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // Created on the main thread inside onActivityResult, so handleMessage runs on the UI
        // thread where toasts and the ImageView can be touched. what == 1 means the server
        // reported status 1.
        Handler changeFace = new Handler() {

            @Override
            public void handleMessage(android.os.Message msg) {

                if (msg.what == 1) {
                    RegisterNameActivity.this.showMsg(OrgUtils.getString(RegisterNameActivity.this, R.string.upload_face_success));
                    // Adding a timestamp query makes the avatar URL differ from the last load, so
                    // the image loader fetches the new picture instead of reusing an old one.
                    MyApplication.userData.login.facePath += "?" + System.currentTimeMillis();

                    // The image is loaded only while the presenter is not destroyed, so it is not
                    // shown into a closed screen.
                    if (mPresenter!=null&&!mPresenter.isOnDestroy())
                        ImageLoad.getInstance().loadImage(RegisterNameActivity.this, 3, MyApplication.userData.login.facePath, imageViewRegisterSet,true);

                } else {
                    RegisterNameActivity.this.showMsg(OrgUtils.getString(RegisterNameActivity.this,R.string.upload_face_fail));
                }
                // The camera temp file is removed after both success and failure.
                deleteFile();
                return;
            }
        };
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread because it is a blocking network call; the files go
                    // in the order full image, 72x72, 40x40, with the login token in the query
                    // string.
                    String str = UpLoad.upLoadHead(MyApplication.webConfig.apiBaseNew+ "?action=upload_avatar&token=" + MyApplication.userData.login.token, "UTF-8", myFile, myFiletwo, myFileone);
                    // No message is posted once the presenter is destroyed, so a finished activity
                    // gets no callback.
                    if (mPresenter!=null&&!mPresenter.isOnDestroy()) {
                        android.os.Message msg = changeFace.obtainMessage();
                        try {
                            // Success needs a JSON reply whose status is 1; any other status or a
                            // reply that cannot be parsed counts as failure.
                            JSONObject jsonall = new JSONObject(str);
                            if (jsonall.getInt("status") == 1) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.what = 0;
                        }
                        changeFace.sendMessage(msg);
                    }
                }
            });
            thread.start();

        } catch (InternalError e) {

            e.printStackTrace();
        }
    }

    public static void deleteFile() {
        // Looks under LheadView.FilePath for the camera capture name; a failed delete is only
        // logged.
        File file = new File(LheadView.FilePath + "/" + fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new touch hides the soft keyboard when a focused view has a window token, and the
        // event is then dispatched as usual, so taps still reach their targets.
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(getCurrentFocus()!=null&&
                    getCurrentFocus().getWindowToken()!=null){
                InputMethodManager manager = ((InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }



}
