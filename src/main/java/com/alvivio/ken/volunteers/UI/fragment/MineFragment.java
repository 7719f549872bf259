/*
 * Shows the signed-in user's profile card (name, ID number, registering organization, issue date,
 * card number, account and bank value, plus a card photo) and routes taps to other screens. On
 * each resume, or when it becomes the visible pager page, it fills the card from the user stored
 * by SharedPreferencesUtil. It then asks the server for fresh user info, saves it and repaints on
 * success. Tapping the card photo starts a TAkePhotos camera-or-gallery flow; the results pass
 * through onActivityResult to a crop step and then to updateHeadImg, whose success triggers
 * another refresh. The view fields come from ButterKnife and are null outside onCreateView to
 * onDestroyView.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.JoinHuiPayActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyActivityListActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyDonationsActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyHelpActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyOrgDetailActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.SettingActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.TakePhotoWebView;
import com.alvivio.ken.volunteers.UI.activity.shop.MyshopActivity;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.img.TAkePhotos;
import com.alvivio.ken.volunteers.utils.imgLoad.ImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SaveImage;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.imageview.CircleImageView1;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    /**
     * Request codes shared with TAkePhotos: gallery pick, camera capture and crop all come back
     * through onActivityResult keyed by these values. The settings screen uses the literal 101,
     * and the permission callbacks use 0 and 1.
     */
    public static final int REQUEST_PICTURE_CODE = 3001;
    public static final int PHOTO_REQUEST_CAMERA = 3002;// 拍照
    public static final int PHOTO_REQUEST_CUT = 3003;// 结果




    @Bind(R.id.img_user_pic)
    CircleImageView1 imgUserPic;
    @Bind(R.id.tvt_user_name)
    TextView tvtUserName;
    @Bind(R.id.btn_vip_status)
    ImageView btnVipStatus;
    @Bind(R.id.btn_person_info)
    LinearLayout btnPersonInfo;
    @Bind(R.id.bg_un_login)
    TextView bgUnLogin;
    @Bind(R.id.tvt_user_timebank)
    TextView tvtTimebank;
    @Bind(R.id.mine_bgimg)
    ImageView mine_bgimg;
    @Bind(R.id.img_card_pic)
    ImageView imgCardPic;
    @Bind(R.id.img_card_pic1)
    ImageView imgCardNoPic;
    @Bind(R.id.tvt_volunteer_name)
    TextView tvtVolunteerName;
    @Bind(R.id.tvt_volunteer_idcard)
    TextView tvtVolunteerIdcard;
    @Bind(R.id.tvt_volunteer_comp)
    TextView tvtVolunteerComp;
    @Bind(R.id.tvt_volunteer_date)
    TextView tvtVolunteerDate;
    @Bind(R.id.tvt_card_num)
    TextView tvtCardNum;
    @Bind(R.id.timebank_lin)
    LinearLayout timebankLin;

    /**
     * Location of the camera photo, set through setUri and read when PHOTO_REQUEST_CAMERA returns
     * OK.
     */
    private Uri sCurrentUri;

    @Override
    protected void setLayoutId() {

        layoutId = R.layout.fragment_mine;
    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

        // Loads the card background into mine_bgimg with corners rounded at a 15 pixel radius.
        Glide.with(getActivity())
                .load(R.drawable.bg_mine_card)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .into(mine_bgimg);

    }

    @Override
    public void onResume() {
        // Logged in: hide the not-logged-in view, paint the card from the cached user at once,
        // then fetch a fresh copy, which repaints when it arrives. Logged out: that view is shown
        // and the card text is left as it was.
        if (SharedPreferencesUtil.hadLogon(getActivity())) {
            bgUnLogin.setVisibility(View.GONE);
            setPersonInfo();
            getUserInfo();
        } else {
            bgUnLogin.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same refresh as onResume, for when this page becomes the visible one in a pager. In that
        // case onResume does not fire again. Without its views (not yet created, or destroyed)
        // there is nothing to refresh.
        if (isVisibleToUser && bgUnLogin != null) {
            if (SharedPreferencesUtil.hadLogon(getActivity())) {
                setPersonInfo();

                getUserInfo();
                bgUnLogin.setVisibility(View.GONE);
            } else {
                bgUnLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * getLoginUser must return a user here; each caller either checks hadLogon first or has just
     * saved a non-null user. Appending "" turns the bank value into text, so a value such as 12
     * shows as "12".
     */
    private void setPersonInfo() {

        User user = SharedPreferencesUtil.getLoginUser(getActivity());


        tvtVolunteerName.setText("姓        名：" + user.getName());
        tvtVolunteerIdcard.setText("身份证号：" + user.getCard());
        tvtVolunteerComp.setText("注册机构：" + user.getRegisterOrganization());
        tvtVolunteerDate.setText("发卡日期：" + user.getTime());
        tvtCardNum.setText(user.getNum());
        tvtUserName.setText(user.getAccount());
        tvtTimebank.setText(user.getBank()+"");

        String urlImg = user.getImg();
        setCardPic(urlImg);


    }

    /**
     * 图片配置
     *
     * @param urlimg
     */
    private void setCardPic(String urlimg) {
        // When the stored image equals InterfaceUrl.iptwo, the placeholder view replaces the
        // photo. Both views open the same picker on tap, so the swap only changes what is shown.
        if (urlimg.equals(InterfaceUrl.iptwo)) {
            imgCardPic.setVisibility(View.GONE);
            imgCardNoPic.setVisibility(View.VISIBLE);
        } else {
            imgCardNoPic.setVisibility(View.GONE);
            imgCardPic.setVisibility(View.VISIBLE);
            L.e("aaaa", "urlimg:" + urlimg);
            SetImage.setimage(getActivity(), urlimg, imgCardPic);
        }

    }


    /**
     * 设备是否存在sdcard
     *
     * @return
     */
    private boolean hasSdcard() {
        // True only when external storage is mounted read-write; MEDIA_MOUNTED_READ_ONLY counts as
        // absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//判断设备是否有sd卡
            return true;
        } else {
            return false;
        }
    }

    public void setUri(Uri uri) {
        sCurrentUri = uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored for every request code, including 101.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_CODE:// 相册
                    // A picked image goes to TAkePhotos' crop step, which reports back as
                    // PHOTO_REQUEST_CUT.
                    Uri uri = data.getData();
                    if (uri != null) {
                        new TAkePhotos(getActivity(), this).startPhotoZoom7_9(uri, PHOTO_REQUEST_CUT);
                    }
                    break;
                case PHOTO_REQUEST_CAMERA:// 拍照
                    // 判断是否挂载了SD卡
                    if (hasSdcard()) {
                        Log.e("拍照相片路径",""+sCurrentUri);
                        // The photo is at sCurrentUri whether or not the camera returns an intent.
                        new TAkePhotos(getActivity(), this).startPhotoZoom7_9(sCurrentUri, PHOTO_REQUEST_CUT);
                    } else {
                        Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case PHOTO_REQUEST_CUT://结果
                    // The crop result is read from the fixed file crop.jpg at the root of external
                    // storage, not from data, so this path must match where the crop step writes.
                    Uri OUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop.jpg"));
                    String path = SaveImage.getRealFilePath(getActivity(), OUri);
                    afterTakePhoto(path);
                    break;
                // Settings returned OK, so MainActivity switches to its first page; the cast
                // requires this fragment to be hosted by MainActivity.
                case 101:
                    ((MainActivity) getActivity()).setCurrentPage(0);
                    break;
            }

        }
    }
    /**
     * A null path skips the upload; otherwise ImageUtils.getImageToView converts the file, and its
     * result is sent as the avatar value.
     */
    private void afterTakePhoto(String path){
        if (path!=null) {

            updateHeadImg(ImageUtils.getImageToView(path));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the camera request and 1 the gallery request. On grant the pending action
        // starts again; on denial a toast explains why, and both cases return before super. An
        // exception while handling, such as from an empty grantResults, falls back to reopening
        // the camera/gallery chooser.
        try{
            if (requestCode == 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(getActivity(), this).cameraphoto2(PHOTO_REQUEST_CAMERA);
                } else {
                    showShortToast("您拒绝了相机权限，不能拍照哦");
                }
                return;
            } else if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new TAkePhotos(getActivity(), this).localPicture(REQUEST_PICTURE_CODE);
                } else {
                    showShortToast("您拒绝了相册权限，不能读取相册哦");
                }
                return;
            }
        }catch (Exception e){
            new TAkePhotos(getActivity(), this).showlistviewdialog(PHOTO_REQUEST_CAMERA);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * 修改图像上传到服务端
     * @param avatar
     */
    private void updateHeadImg(final String avatar){
        // Sends the new avatar with the login token. On CODE_SUCCESS it refetches user info so
        // that the card shows the server's copy; other message codes cause no action here.
        String token = SharedPreferencesUtil.getUserToken(getActivity());
        HashMap<String ,String> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("token", token);
        NetWorkUtilTwo.getDataCode( "修改卡片头像", getActivity(), InterfaceUrl.edtCardPic, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NetWorkUtilTwo.CODE_SUCCESS:
                        showShortToast("头像修改成功");
                        getUserInfo();
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        String token = SharedPreferencesUtil.getUserToken(getActivity());
        HashMap<String ,String> map = new HashMap<>();

        map.put("token", token);
        // new Handler() binds to the calling thread's Looper, here the main thread, so
        // handleMessage runs there and may update views.
        NetWorkUtilTwo.getDataCode( "获取个人信息", getActivity(), InterfaceUrl.getUserInfo, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NetWorkUtilTwo.CODE_SUCCESS:
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            User user = JsonUtils.getInstance(User.class, jsonObject);
                            // A reply that does not parse into a User, or one that comes after
                            // the views are gone, leaves both the saved user and the card unchanged.
                            if (user!=null && bgUnLogin != null){
                                SharedPreferencesUtil.saveLoginUser(getActivity(),user);
                                setPersonInfo();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    @Override
    @OnClick({R.id.btn_vip_status, R.id.bg_un_login, R.id.btn_mine_org, R.id.btn_mine_setting,
        R.id.btn_mine_help, R.id.btn_mine_server, R.id.btn_mine_donationed,R.id.btn_mine_shop,
            R.id.img_card_pic1,R.id.img_card_pic,R.id.timebank_lin, R.id.btn_mine_personinfo})
    public void onClick(View view) {
        // Every tap reads the cached user first. getVolunteerId() > 0 gates the actions for
        // volunteers only: for example, with 0 a tap on btn_vip_status shows a toast and opens
        // JoinVolunteersActivity instead of JoinHuiPayActivity.
        User user = SharedPreferencesUtil.getLoginUser(getActivity());
        switch (view.getId()) {
            case R.id.btn_mine_personinfo://个人详情

                if (user.getVolunteerId()>0){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", InterfaceUrl.htmlPersonInfo+"?userId="+user.getId());
                    startActivity(TakePhotoWebView.class, bundle);
                }else {
                    showShortToast("请先成为志愿者");
                }

                break;
            case R.id.btn_vip_status://慧支付
                if (user.getVolunteerId() > 0) {
                    startActivity(JoinHuiPayActivity.class);
                } else {
                    showShortToast( "请先加入志愿者");

                    startActivity(JoinVolunteersActivity.class);
                }

                break;
            // Taps on the not-logged-in view are consumed with no action, so they do not fall
            // through to the card beneath it.
            case R.id.bg_un_login:
                break;
            // timebank_lin and btn_mine_shop open the same screen, each passing the user id as a
            // string extra.
            case R.id.timebank_lin://公益商场
                Intent timeintent = new Intent(getActivity(), MyshopActivity.class);
                timeintent.putExtra("id",user.getId()+"");
                startActivity(timeintent);
                break;
            case R.id.btn_mine_org://机构详情
                startActivity(MyOrgDetailActivity.class);
                break;
            case R.id.btn_mine_setting:
                // Started for a result with code 101, so onActivityResult can switch
                // MainActivity's page when settings returns OK.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 101);
                break;
            case R.id.btn_mine_help://我的求助
                startActivity(MyHelpActivity.class);
                break;
            case R.id.btn_mine_server://我的活动
                startActivity(MyActivityListActivity.class);

                break;
            case R.id.btn_mine_donationed://我的捐赠
                startActivity(MyDonationsActivity.class);
                break;
            case R.id.btn_mine_shop://我的商城
                Intent intent = new Intent(getActivity(), MyshopActivity.class);
                intent.putExtra("id",user.getId()+"");
                startActivity(intent);
                break;
            // The placeholder and the photo view share the same check and the same TAkePhotos
            // chooser.
            case R.id.img_card_pic1:
                if (user.getVolunteerId() > 0) {
                    //调用相机//相册
                    new TAkePhotos(getActivity(), this).showlistviewdialog(PHOTO_REQUEST_CAMERA);

                } else {
                    showShortToast( "请先加入志愿者");
                }
                break;
            case R.id.img_card_pic:
                if (user.getVolunteerId() > 0) {
                    //调用相机//相册
                    new TAkePhotos(getActivity(), this).showlistviewdialog(PHOTO_REQUEST_CAMERA);

                } else {
                    showShortToast( "请先加入志愿者");
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding here fills the fields and listeners
        // before onResume uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields; the bgUnLogin checks in setUserVisibleHint
        // and in getUserInfo's callback detect this.
        ButterKnife.unbind(this);
    }
}
