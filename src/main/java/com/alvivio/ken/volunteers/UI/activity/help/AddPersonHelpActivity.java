/*
 * Screen where a user files a personal help request: four text fields, four photo slots and an
 * agreement toggle feed one submission. Tapping a photo slot records its index in imgStrKey and
 * opens a picker. Gallery and camera results come back through onActivityResult and go through a
 * crop step, and afterTakePhoto stores the cropped image's string form in imgStr at that index and
 * previews it in the matching slot. commit checks every field and all four images, posts them with
 * the user token, and reacts to the result code in a Handler.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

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
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.img.TAkePhotos;
import com.alvivio.ken.volunteers.utils.imgLoad.ImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SaveImage;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.io.File;
import java.util.HashMap;

/**
 * AddPersonHelpActivity
 * <p>
 * depict : 个人发布求助
 */

public class AddPersonHelpActivity extends BaseActivity {

    /**
     * Request codes passed to the picker and crop helpers so onActivityResult can tell gallery,
     * camera and crop results apart; the three values only need to differ.
     */
    public static final int REQUEST_PICTURE_CODE = 1001;
    public static final int PHOTO_REQUEST_CAMERA = 1002;
    public static final int PHOTO_REQUEST_CUT = 1003;

    @Bind(R.id.tvt_sicker_name)
    HWEditText tvtSickerName;
    @Bind(R.id.tvt_sicker_cnume)
    HWEditText tvtSickerCnume;
    @Bind(R.id.tvt_sicker_money)
    HWEditText tvtSickerMoney;
    @Bind(R.id.tvt_sicker_info)
    HWEditText tvtSickerInfo;

    @Bind(R.id.btn_photo_unsick)
    ImageView btnPhotoUnsick;
    @Bind(R.id.btn_photo_sicked)
    ImageView btnPhotoSicked;
    @Bind(R.id.btn_photo_sicking)
    ImageView btnPhotoSicking;
    @Bind(R.id.btn_photo_sickcard)
    ImageView btnPhotoSickcard;

    @Bind(R.id.btn_commit)
    TextView btnCommit;

    @Bind(R.id.check_xieyi)
    ImageView check_xieyi;

    /**
     * Indexes 0 to 3 line up with imgStr and with the keys beforeImg, nowImg, hospitalImg and
     * govimage that commit sends.
     */
    ImageView[] imgViews = null;
    /**
     * One string per slot, null until an image is picked for it; commit refuses to submit while
     * any entry is empty.
     */
    String[] imgStr = new String[4];
    /**
     * Slot the next picked image belongs to, set by onClick before the picker opens, so a result
     * always lands in the slot tapped last. Example: tapping btn_photo_sicking sets 2, so the crop
     * goes into imgStr[2] and is sent as hospitalImg.
     */
    int imgStrKey = 0;

    @Override
    protected void initEvents() {
    }


    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_add_personhelp);
        // Binding here fills the @Bind fields that initBeforeData copies into imgViews; building
        // that array before binding would capture nulls.
        ButterKnife.bind(this);
    }

    ToolHeader toolHeader = null;

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "个人求助");
        imgViews = new ImageView[]{btnPhotoUnsick, btnPhotoSicked, btnPhotoSicking, btnPhotoSickcard};
    }

    @Override
    protected void initAfterData() {

    }


    /**
     * 判断是否有SD卡
     */
    private boolean hasSdcard() {
        // Only the fully mounted state counts; read-only or absent storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uri where the camera photo is expected; it holds whatever was last passed to setUri and is
     * used when the camera result carries no intent.
     */
    private Uri sCurrentUri;

    public void setUri(Uri current) {
        sCurrentUri = current;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so a slot keeps its previous image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_CODE:
                    // A gallery pick is handed to the crop step rather than used directly.
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        new TAkePhotos(this).startPhotoZoom(imageUri, PHOTO_REQUEST_CUT);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA:
                    // 有sd 卡
                    if (hasSdcard()) {
                        Log.e("拍照相片路径", "" + sCurrentUri);
                        // The crop starts from sCurrentUri only when the camera returned no
                        // intent; a non-null intent leaves the slot unchanged.
                        if (data == null) {
                            new TAkePhotos(this).startPhotoZoom(sCurrentUri, PHOTO_REQUEST_CUT);
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // The crop result is read from crop.jpg in the external storage root, not from
                    // the returned intent, so it depends on the crop helper writing there.
                    String path = SaveImage.getRealFilePath(this, Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "crop.jpg")));
                    afterTakePhoto(path);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求图片返回后执行方法
     */
    private void afterTakePhoto(String path) {
        // A null path leaves the slot untouched; otherwise both the stored string and the preview
        // at imgStrKey are replaced.
        if (path != null) {
            imgStr[imgStrKey] = ImageUtils.getImageToView(path);
            SetImage.setimage(this, "file://" + path, imgViews[imgStrKey]);
        }
    }

    /**
     * 请求相机、相册权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If grantResults is empty, indexing it throws and the catch reopens the source picker
        // dialog instead.
        try {
            // Code 0 answers the camera permission request and 1 the gallery one; granting
            // continues straight into that capture path.
            if (requestCode == 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {     //拍照权限申请回调
                    new TAkePhotos(this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {
                    showShortToast("您拒绝了相机权限，不能拍照哦");
                }
                return;
            } else if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {     //相册权限申请回调
                    new TAkePhotos(this).localPicture(REQUEST_PICTURE_CODE);
                } else {
                    showShortToast("您拒绝了相册权限，不能读取相册哦");
                }
                return;
            }
        } catch (Exception ex) {
            new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
        }
        // Only request codes other than 0 and 1, or a failure in the catch path, reach the
        // superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 发布个人求助
     */
    private void commit() {

        // Checks run in order and stop at the first failure with its own message: name, ID number
        // present and passing StringUtil.isIDCard, amount, description, then all four images. The
        // amount is sent as typed.
        String name = tvtSickerName.getText().toString();
        String card_num = tvtSickerCnume.getText().toString();
        String need_money = tvtSickerMoney.getText().toString();
        String content = tvtSickerInfo.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入被救助人姓名");
            return;
        } else if (TextUtils.isEmpty(card_num)) {
            showShortToast("请输入被救助人身份证号");
            return;
        } else if (!StringUtil.isIDCard(card_num)) {
            showShortToast("身份证号有误");
            return;
        } else if (TextUtils.isEmpty(need_money)) {
            showShortToast("请输入目标金额");
            return;
        } else if (TextUtils.isEmpty(content)) {
            showShortToast("请填写情况说明");
            return;
        } else if (TextUtils.isEmpty(imgStr[0]) || TextUtils.isEmpty(imgStr[1]) || TextUtils.isEmpty(imgStr[2]) ||
                TextUtils.isEmpty(imgStr[3])) {
            showShortToast("请上传完整照片");
            return;
        }

        // Disabled until the Handler below runs, so a second tap cannot send a duplicate while the
        // request is in flight; every result branch re-enables it.
        btnCommit.setClickable(false);

        HashMap<String, String> map = new HashMap<>();
        String token = SharedPreferencesUtil.getUserToken(this);
        map.put("name", name);
        map.put("card", card_num);
        map.put("needMoney", need_money);
        map.put("content", content);
        map.put("beforeImg", imgStr[0]);
        map.put("nowImg", imgStr[1]);
        map.put("hospitalImg", imgStr[2]);
        map.put("govimage", imgStr[3]);
        map.put("token", token);

        // The Handler is created on the calling UI thread, so its callback can touch views; the
        // request's result code arrives as msg.what.
        NetWorkUtilTwo.getDataCode("发布个人求助", AddPersonHelpActivity.this, InterfaceUrl.addPersonHelp,
                map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Success closes the screen. Two specific server codes get their own
                        // messages, and any other code gets a generic failure, after which the
                        // user can retry.
                        if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                            showShortToast("个人求助发布成功");
                            finish();
                        } else if (msg.what == 600001) {
                            showShortToast("您还不是志愿者，不能募捐");
                        } else if (msg.what == 600005) {
                            showShortToast("该身份证持有者不是志愿者，不能募捐");
                        } else {
                            showShortToast("个人求助发布失败，请稍后再试");
                        }
                        super.handleMessage(msg);
                        // Runs after finish() as well, which leaves the button usable if the
                        // screen is still shown.
                        btnCommit.setClickable(true);
                    }
                });
    }

    //是否同意协议
    private boolean agree = true;

    /**
     * The four photo slots differ only in the index they store; all open the same picker dialog
     * with PHOTO_REQUEST_CAMERA.
     */
    @OnClick({R.id.btn_photo_unsick, R.id.btn_photo_sicked, R.id.btn_photo_sicking, R.id.btn_photo_sickcard,
            R.id.btn_commit, R.id.lin_help_agreement, R.id.btn_agreement_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_photo_unsick:
                imgStrKey = 0;
                //点击图片选择拍照方式
                new TAkePhotos(AddPersonHelpActivity.this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;
            case R.id.btn_photo_sicked:
                imgStrKey = 1;
                //点击图片选择拍照方式
                new TAkePhotos(AddPersonHelpActivity.this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;
            case R.id.btn_photo_sicking:
                imgStrKey = 2;
                //点击图片选择拍照方式
                new TAkePhotos(AddPersonHelpActivity.this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;
            case R.id.btn_photo_sickcard:
                imgStrKey = 3;
                //点击图片选择拍照方式
                new TAkePhotos(AddPersonHelpActivity.this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;
            case R.id.btn_commit:
                // agree starts true, so the agreement counts as accepted until the user toggles it
                // off.
                if (agree) {  //同意
                    //发布个人求助
                    commit();
                } else {     //不同意
                    showShortToast("请先同意协议");
                }
                break;
            case R.id.lin_help_agreement:
                // Each tap flips agree and swaps the icon to match, keeping the flag and the
                // picture in step.
                if (agree) {
                    agree = false;
                    check_xieyi.setImageResource(R.drawable.check_xieyi_no);
                } else {
                    agree = true;
                    check_xieyi.setImageResource(R.drawable.check_xieyi_selected);
                }
                break;
        }
    }


}
