/*
 * Collects a volunteer application (name, ID card number, city, service category and a cropped
 * avatar), checks each field and posts it with the saved token to InterfaceUrl.joinVolunteers.
 * City and category come from two CityPickerView wheels, which fill both the visible text and the
 * code fields addressNum and typeNum. The avatar arrives in steps: onClick opens the TAkePhotos
 * dialog, the permission and activity results start a crop, and afterTakePhoto stores the result
 * in imgStr, which commit requires. The network Handler re-enables the submit button after every
 * response and, on success, saves the returned user and closes the screen.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.pickcitymodule.Interface.OnCityItemClickListener;
import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.pickcitymodule.bean.DistrictBean;
import com.alvivio.ken.pickcitymodule.bean.ProvinceBean;
import com.alvivio.ken.pickcitymodule.citywheel.CityConfig;
import com.alvivio.ken.pickcitymodule.style.citypickerview.CityPickerView;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 加入志愿者
 */
public class JoinVolunteersActivity extends BaseActivity{
    @Bind(R.id.tvt_you_name)   HWEditText tvtYouName;//姓名
    @Bind(R.id.tvt_you_cnume)   HWEditText tvtYouCnume;//身份证
    @Bind(R.id.tvt_you_address)   TextView tvtYouAddress;//城市
    @Bind(R.id.tvt_you_server)   TextView tvtYouServer;//类别
    @Bind(R.id.btn_photo_unsick) ImageView btnPhotoUnsick;//头像
    @Bind(R.id.btn_commit)   TextView btnCommit;//提交
    /**
     * Stays empty until afterTakePhoto receives a non-null crop path; commit refuses to submit
     * while it is empty.
     */
    String imgStr = "";
    /**
     * Joined province and city ids from the city picker, sent as addressNo; empty until a city is
     * picked.
     */
    String addressNum = "";
    /**
     * Category code from the type picker, sent as typeNo; see selectType for how a "00" sub-id is
     * dropped.
     */
    String typeNum = "";
    ToolHeader toolHeader = null;
    String token;
    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_join_volunteer);
        // ButterKnife.bind must follow setContentView, because the binder looks up each bound view
        // by id in the inflated layout and fails on any that is missing.
        ButterKnife.bind(this);
    }
    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "加入志愿者");
        // Both picker fields are created by their initializers when the activity is constructed,
        // so they exist here; each is initialised before its select method can show it.
        mCityPickerView.init(this);//城市
        mTypePickerView.init(this);//类别
    }
    @Override
    protected void initEvents() {

    }
    @Override
    protected void initAfterData() {

    }
    /**
     * 提交
     */
    private void commit() {
        // Checks run in field order and stop at the first failure, so only one toast shows per
        // tap.
        String name = tvtYouName.getText().toString();
        String card = tvtYouCnume.getText().toString();
        String city = tvtYouAddress.getText().toString();
        String type = tvtYouServer.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            showShortToast("请输入您的身份证");
            return;
        }else {
            // A non-empty card number must also pass StringUtil.isIDCard before the later fields
            // are checked.
            if (!StringUtil.isIDCard(card)) {
                showShortToast("身份证号码格式不正确");
                return;
            }
        }
        if (TextUtils.isEmpty(city)) {
            showShortToast("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            showShortToast("请选择服务类别");
            return;
        }
        if (TextUtils.isEmpty(imgStr)) {
            showShortToast("请上传头像");
            return;
        }
        // With no saved user the login screen opens instead; the button was not yet disabled, so
        // it stays clickable.
        User loginUser = SharedPreferencesUtil.getLoginUser(this);
        if (loginUser==null) {
            startActivity(LoginActivity.class);
            return;
        }

        // Disabled so repeated taps cannot send duplicate requests while one is pending; the
        // response handler re-enables it for every result code.
        btnCommit.setClickable(false);
        token = SharedPreferencesUtil.getUserToken(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("name",name);
        map.put("card",card);
        map.put("city",city);
        map.put("type",type);
        map.put("avatar",imgStr);
        map.put("addressNo",addressNum);
        map.put("typeNo",typeNum);
        map.put("token",token);

        L.e("志愿者信息",addressNum+"   "+typeNum);
        // The Handler is created on the thread running onClick, so handleMessage runs there and
        // can update views directly. msg.what carries the result code and msg.obj the response
        // body or message text.
        NetWorkUtilTwo.getDataCode("加入志愿者", this, InterfaceUrl.joinVolunteers, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {//成功
                    showShortToast("您已成功申请加入志愿者");
                    try {
                        // On success msg.obj is parsed as JSON and mapped to a User; a parse
                        // failure is only printed and the screen still finishes.
                        JSONObject json = new JSONObject((String) msg.obj);
                        User loginUser = JsonUtils.getInstance(User.class,json);
                        if (loginUser!=null) {
                            SharedPreferencesUtil.saveLoginUser(JoinVolunteersActivity.this,loginUser);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (msg.what == 600002) {  //已经加入过志愿者
                    showShortToast("您已加入过志愿者，不用重复加入");
                }else if (msg.what == 600007) {  //身份证号已存在
                    showShortToast("身份证已存在");
                }else {
                    showShortToast(msg.obj+"");
                }
                // Runs for every result code, so the button is re-enabled even after finish() on
                // success.
                super.handleMessage(msg);
                btnCommit.setClickable(true);
            }
        });
    }
    /**
     * 判断手机是否有SD卡。
     * 使用 {@link Environment#getExternalStorageState()} 判断。
     * SD卡已挂载则有SD卡 否则无SD卡。
     */
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as present; any other state, such as a card mounted read-only,
        // returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 图像的uri
     */
    private Uri sCurrentUri;
    /**
     * 备份uri
     */
    public void setUri(Uri uri) {
        // Keeps the capture target between launching the camera and handling its result; the field
        // starts null.
        this.sCurrentUri = uri;
    }
    /** * 开启activity用的requestCode
     */
    public static final int PHOTO_REQUEST_CAMERA = 2002;// 从Camera获取图片
    public static final int PHOTO_REQUEST_CUT = 2003;// 结果
    public final static int REQUEST_PICTURE_CODE = 2001;
    @Override
    public void onActivityResult(
            final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, so imgStr and the shown avatar keep their
        // previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_CODE://让用户从本地选择图片,获得图片的uri
                    // A picked result without a URI is dropped silently and no crop starts.
                    Uri uri = data.getData();
                    if (uri != null) {
                        // 开启系统裁剪功能
                        new TAkePhotos(this).startPhotoZoom7_9(uri, PHOTO_REQUEST_CUT);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA://让用户通过相机得到照片,获得图片的uri
                    if (hasSdcard()) {
                        Log.e("拍照相片路径", sCurrentUri + "");
                        // The image comes from sCurrentUri, which setUri must have set
                        // beforehand, whether or not the camera returns an intent.
                        // 开启系统裁剪功能
                        new TAkePhotos(this).startPhotoZoom7_9(sCurrentUri, PHOTO_REQUEST_CUT);
                    } else {
                        showShortToast("未找到存储卡，无法存储照片！");
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // The cropped image is read from the fixed file crop.jpg in the external
                    // storage root, not from data, so the crop step and this line must use the
                    // same name.
                    String realFilePath = SaveImage.getRealFilePath(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop.jpg")));
                    afterTakePhoto(realFilePath);//真实路劲
                    break;
            }
        }
    }
    /**
     * 照片裁剪后的回调
     *
     * @param pathImg 裁剪后的头像
     */
    private void afterTakePhoto(String pathImg) {
        if (pathImg != null) {
            imgStr = ImageUtils.getImageToView(pathImg);
            SetImage.setimage(this, "file://"+pathImg, btnPhotoUnsick);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Request code 0 leads to the camera and 1 to the local album; each branch returns
            // early, so only other codes reach the superclass.
            if (requestCode == 0) {
                if (grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {
                    showShortToast("您拒绝了相机权限，不能拍照哦");
                }
                return;
            }else if (requestCode == 1) {
                if (grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(this).localPicture(REQUEST_PICTURE_CODE);
                } else {
                    showShortToast("您拒绝了相册权限，不能读取相册哦");
                }
                return;
            }
        } catch (Exception e) {
            // Any exception in the branches above, such as reading grantResults[0] from an empty
            // array, reopens the photo-source dialog, after which the superclass is still called.
            new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void selectAddress() {
        //自定义默认属性
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .showBackground(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示选择的类型
                .setShowGAT(true).province("北京市").city("丰台区")
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The ids are joined without a separator, e.g. province "11" and city "01" give
                // addressNum "1101", while the label joins the names with "--".
                addressNum = province.getId()+city.getId();
                tvtYouAddress.setText(province.getName()+"--"+city.getName());
            }
            @Override
            public void onCancel() {
            }
        });
        mCityPickerView.showCityPicker();
    }
    private void selectType() {
        //自定义默认属性
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择类别")//标题
                .showBackground(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示选择的类型
                .setShowGAT(true).province("法律援助").city("法律咨询")
                .build();
        mTypePickerView.setConfig(cityConfig);
        mTypePickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // When the sub-id is "00" only the top-level id is kept, e.g. "03" with "00" gives
                // typeNum "03", while "03" with "02" gives "0302".
                if (city.getId().equals("00")) {
                    typeNum = province.getId();
                } else {
                    typeNum = province.getId() +city.getId();
                }
                tvtYouServer.setText(province.getName()+"--"+city.getName());
            }
            @Override
            public void onCancel() {
            }
        });
        mTypePickerView.showCityPicker();
    }
    /**
     * Both pickers are the same widget loaded from different JSON data files; each keeps its own
     * config and listener, replaced every time its select method runs.
     */
    CityPickerView mCityPickerView = new CityPickerView("city_data.json");
    CityPickerView mTypePickerView = new CityPickerView("type_data.json");

    /**
     * The four ids share this method; their debounced clicks arrive here and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.tvt_you_address, R.id.tvt_you_server, R.id.btn_photo_unsick, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvt_you_address://所在城市
                selectAddress();
                break;

            case R.id.tvt_you_server://服务类别
                selectType();
                break;

            case R.id.btn_photo_unsick://上传头像
                // The choice made in this dialog leads to onRequestPermissionsResult or
                // onActivityResult above; PHOTO_REQUEST_CAMERA is passed as the request code for a
                // camera capture.
                new TAkePhotos(this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
                break;

            case R.id.btn_commit://提交
                commit();
                break;
        }
    }
}
