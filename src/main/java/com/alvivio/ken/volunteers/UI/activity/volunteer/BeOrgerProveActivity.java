/*
 * Collects another organisation's volunteer proof, consisting of organisation name, certificate
 * number and a photo, and posts it to the server. The photo button opens a TAkePhotos dialog.
 * Permission results start the camera or the gallery, and onActivityResult routes both into a crop
 * step. The crop result is read from crop.jpg in external storage, encoded into imgStr and
 * previewed. commit validates the inputs, requires a logged-in user and sends the request, moving
 * on to JoinHuiPayActivity on success. The header's skip action goes to JoinHuiPayActivity without
 * submitting.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.JoinHuiPayActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.img.TAkePhotos;
import com.alvivio.ken.volunteers.utils.imgLoad.ImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SaveImage;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.io.File;
import java.util.HashMap;

/**
 * 申请成为志愿者
 */
public class BeOrgerProveActivity extends BaseActivity {

    ToolHeader toolHeader = null;
    /**
     * These request codes are passed to TAkePhotos when starting the gallery, camera and crop
     * activities, and are dispatched on again in onActivityResult.
     */
    public static final int REQUEST_PICTURE_CODE = 5001;
    public static final int PHOTO_REQUEST_CAMERA = 5002;
    public static final int PHOTO_REQUEST_CUT = 5003;

    @Bind(R.id.tvt_org_name)
    HWEditText tvtOrgName;
    @Bind(R.id.tvt_org_num)
    HWEditText tvtOrgNum;
    @Bind(R.id.btn_photo_unsick)
    ImageView btnOrgPic;
    @Bind(R.id.btn_commit)
    TextView btnCommit;


    @Override
    protected void initEvents() {
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_orger_prove);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "验证信息");
        // Skipping finishes this screen before opening the payment screen, so back navigation does
        // not return here.
        toolHeader.setRightTvt("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(JoinHuiPayActivity.class);
            }
        });
    }

    @Override
    protected void initAfterData() {

    }

    /**
     * True only when the storage state equals MEDIA_MOUNTED; read-only or absent storage counts as
     * unavailable.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the camera output location. It is written only through setUri and read in the camera
     * branch of onActivityResult.
     */
    private Uri sCurrentUri;

    public void setUri(Uri uri) {
        this.sCurrentUri = uri;
    }

    /**
     * An empty string means no photo has been processed yet, and commit rejects the form in that
     * state.
     */
    private String imgStr = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through untouched, so a previous photo and imgStr
        // remain.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择相册回调
                case REQUEST_PICTURE_CODE:
                    // A gallery result is cropped only when the returned intent carries a URI.
                    Uri uri = data.getData();
                    if (uri != null) {
                        new TAkePhotos(this).startPhotoZoom(uri, PHOTO_REQUEST_CUT);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA: {
                    if (hasSdcard()) {
                        //提取保存在手机里的照片
                        Log.e("拍照相片路径", sCurrentUri + "");
                        // The crop is started from sCurrentUri only when the result intent is
                        // null; otherwise the camera result is ignored.
                        if (data == null) {
                            new TAkePhotos(this).startPhotoZoom(sCurrentUri, PHOTO_REQUEST_CUT);
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case PHOTO_REQUEST_CUT:
                    //搞定照片处理回调...
                    String realPath = SaveImage.getRealFilePath(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop.jpg")));
                    afterTakePhoto(realPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拍照完成回调
     *
     * @param realPath
     */
    private void afterTakePhoto(String realPath) {
        // A null path leaves both imgStr and the preview as they were.
        if (realPath != null) {
            // imgStr is the image string that commit later sends as cardImg.
            imgStr = ImageUtils.getImageToView(realPath);
            SetImage.setimage(this, "file://" + realPath, btnOrgPic);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Code 0 handles the camera permission and code 1 the gallery permission, and only the
            // first grant result is checked. An empty grantResults throws, and the catch then
            // reopens the photo dialog.
            if (requestCode == 0) {
                // 申请权限结果回调
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {// Permission Denied
                    showShortToast("您拒绝了相机权限，不能拍照哦");
                }
                // Handled codes return early, so only other codes reach super.
                return;
            } else if (requestCode == 1) {
                // 申请权限结果回调
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).localPicture(REQUEST_PICTURE_CODE);
                } else {// Permission Denied
                    showShortToast("您拒绝了相册权限，不能读取相册哦");
                }
                return;
            }
        } catch (Exception e) {
            new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 提交验证信息
     */
    private void commit() {
        String orgName = tvtOrgName.getText().toString();
        String cardNum = tvtOrgNum.getText().toString();
        // The checks run as name, then number, then image; the first failure shows its toast and
        // stops without sending.
        if (TextUtils.isEmpty(orgName)) {
            showShortToast("请输入组织名称");
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            showShortToast("请输入志愿者证件号");
            return;
        }
        if (TextUtils.isEmpty(imgStr)) {
            showShortToast("请上传志愿者证件号");
            return;
        }
        User loginUser = SharedPreferencesUtil.getLoginUser(this);
        // Without a stored login the user is sent to login, and the entered fields stay as they
        // are.
        if (loginUser == null) {
            startActivity(LoginActivity.class);
            return;
        }
        // Disabled to block repeat submissions while the request is in flight; the handler
        // re-enables it whatever the outcome.
        btnCommit.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        // The numeric id is turned into text by string concatenation, so id 42 is sent as "42".
        params.put("userId", loginUser.getId() + "");
        params.put("orgName", orgName);
        params.put("card", cardNum);
        params.put("cardImg", imgStr);
        NetWorkUtil.getDataCode("其他组织志愿者证明", this, InterfaceUrl.addMyOrgerInfo, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any message code other than CODE_SUCCESS is treated as failure and shows the
                // retry toast.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    startActivity(JoinHuiPayActivity.class);
                    finish();
                } else {
                    showShortToast("加入失败，请稍后再试");
                }
                super.handleMessage(msg);
                // Runs even after finish on success, so the button never stays disabled.
                btnCommit.setClickable(true);
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.btn_photo_unsick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_photo_unsick:
                // The dialog receives the camera request code; the gallery path uses
                // REQUEST_PICTURE_CODE from onRequestPermissionsResult.
                new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;
        }
    }

}
