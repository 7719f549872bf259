/*
 * Collects an application to manage a service team: a description, an ID card photo, a business
 * licence photo and a licence code. Tapping either photo records the slot it fills in index and
 * opens the photo dialog. Permission results start the camera or the gallery, and onActivityResult
 * sends either source through cropping. afterTakePhoto then encodes the cropped file into imgStr
 * at that slot and shows it. commit validates everything, requires a logged-in user and posts the
 * form with the user's token, keeping the button disabled until the server answers.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.img.TAkePhotos;
import com.alvivio.ken.volunteers.utils.imgLoad.ImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SaveImage;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.io.File;
import java.util.HashMap;

public class CreatOrgApplyActivity extends BaseActivity {

    /**
     * These codes are matched in onActivityResult.
     */
    public static final int REQUEST_PICTURE_CODE = 4001; //选择本地图片
    public static final int PHOTO_REQUEST_CAMERA = 4002;// 拍照
    public static final int PHOTO_REQUEST_CUT = 4003;// 结果
    @Bind(R.id.tvt_org_info)
    HWEditText tvtOrgInfo;
    @Bind(R.id.btn_photo_idcard)
    ImageView btnPhotoIdcard;
    @Bind(R.id.btn_photo_yyzhizhao)
    ImageView btnPhotoYyzhizhao;
    @Bind(R.id.btn_commit)
    TextView btnCommit;
    @Bind(R.id.edit_code_yyzhizhao)
    HWEditText edit_code;

    ToolHeader toolHeader = null;

    /**
     * Camera output location, set through setUri and read when the camera returns.
     */
    private Uri sCurrentUri ;

    /**
     * The two arrays run in parallel: slot 0 is the ID card photo and slot 1 the business licence
     * photo. This matches the order set in initBeforeData and checked in commit.
     */
    private ImageView[] imgViews = new ImageView[2];
    private String[] imgStr = new String[2];

    /**
     * Slot the next cropped photo is written to; onClick must set it before the picture flow
     * starts.
     */
    private int index = 0;

    @Override
    protected void setMainLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_creat_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "创建服务团队");
        toolHeader.setRightTvt("说明", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CreatOrgHelpActivity.class);
            }
        });

        imgViews[0] = btnPhotoIdcard;
        imgViews[1] = btnPhotoYyzhizhao;
    }

    @Override
    protected void initEvents() {}


    @Override
    protected void initAfterData() {}

    //    SD卡是否存在
    private boolean hasSdcard() {
        // Only mounted external storage counts; read-only or removed storage returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    public void setUri(Uri targetUri) {
        sCurrentUri = targetUri;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_CODE://从相册选择之后
                    Uri uri = data.getData();
                    if (uri != null) {
                        new TAkePhotos(this).startPhotoZoomTwo(uri, PHOTO_REQUEST_CUT);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA:// 调用照相机返回图片文件
                    if (hasSdcard()) {
                        Log.e("拍照相片路径", "" + sCurrentUri);
                        // Cropping starts only when the camera returns no Intent; the photo is
                        // then taken from sCurrentUri.
                        if (data == null) {
                            new TAkePhotos(this).startPhotoZoomTwo(sCurrentUri, PHOTO_REQUEST_CUT);
                        }

                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case PHOTO_REQUEST_CUT:// 裁剪之后
                    // 将保存在本地的图片取出并缩小后显示在界面上
                    String path = SaveImage.getRealFilePath(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop.jpg")));

                    afterTakePhoto(path);

                    break;
                default:
                    break;
            }
        }

    }

    private void afterTakePhoto(String path) {

        // A null path leaves both the slot string and its image unchanged.
        if (path!=null){

            imgStr[index] =  ImageUtils.getImageToView(path);
            SetImage.setimage(this,"file://" + path,imgViews[index]);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            // Request 0 answers the camera permission and request 1 the gallery permission; any
            // other code falls through to the base class.
            if (requestCode == 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {
                    showShortToast("您拒绝了相机权限，不能拍照哦");
                }
                return;
            }

            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).localPicture(REQUEST_PICTURE_CODE);
                } else {
                    showShortToast("您拒绝了相册权限，不能读取相册哦");
                }
                return;
            }
        } catch (Exception e) {
            new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private void commit(){

        String info = tvtOrgInfo.getText().toString();
        String code = edit_code.getText().toString();

        // Checks run in form order and stop at the first failure, so one tap shows at most one
        // toast.
        if (TextUtils.isEmpty(info)){
            showShortToast("请输入您服务团队说明");
            return;
        }
        if (TextUtils.isEmpty(imgStr[0])){
            showShortToast("请上传身份证照片");
            return;
        }
        if (TextUtils.isEmpty(imgStr[1])){
            showShortToast("请上传营业执照照片");
            return;
        }

        if (TextUtils.isEmpty(code)){
            showShortToast("请输入您营业执照码");
            return;
        }
        // Only codes of 15 to 18 characters pass: 15 and 18 are accepted, 14 and 19 rejected.
        if (code.length()<=14 || code.length()>=19){
            showShortToast("营业执照码不正确");
            return;
        }

        // Without a saved login the login screen opens and nothing is sent; the user has to tap
        // commit again afterwards.
        if (SharedPreferencesUtil.getLoginUser(this) == null){
            startActivity(LoginActivity.class);

            return;
        }


        // Blocks further submits while the request runs; the response handler re-enables the
        // button for every outcome, success included.
        btnCommit.setClickable(false);

        String  token = SharedPreferencesUtil.getUserToken(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("content",info);
        map.put("cardimage",imgStr[0]);
        map.put("orgimage",imgStr[1]);
        map.put("orgcode",code);
        map.put("token",token);

        NetWorkUtilTwo.getDataCode("申请组织管理者",this, InterfaceUrl.applyOrgManager,map,new Handler(){

            @Override
            public void handleMessage(Message msg) {

                // Besides success, three server codes each get their own message: already applied
                // as a member, already applied as manager, and must join as a volunteer first.
                // Every other code gets a generic failure toast.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {

                    showShortToast("您已成功提交服务团队管理员申请");
                    finish();

                } else  if (msg.what == 5001 ) {
                    showShortToast("您已经申请服务团队成员，不能再次申请");

                 } else  if (msg.what == 5002 ) {
                    showShortToast("您已申请服务团队管理员，不能再次申请");

                }   else  if (msg.what == 600001 ) {
                    showShortToast("请先加入志愿者");

                }else {
                    showShortToast("提交失败，请稍后再试");
                }

               super.handleMessage(msg);
                btnCommit.setClickable(true);

            }
        } );


    }


    @OnClick({R.id.btn_photo_idcard, R.id.btn_photo_yyzhizhao,R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {

            // Both photo buttons open the same dialog and differ only in the slot index they set.
            case R.id.btn_photo_idcard://身份证照片：拍照、从相册选择
                index = 0;
                new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);


                break;
            case R.id.btn_photo_yyzhizhao://拍照、从相册选择
                index = 1;
                new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);

                break;
            case R.id.btn_commit://提交
                commit();


                break;
        }
    }

}
