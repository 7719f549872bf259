/*
 * Shows the device's image albums in a grid and opens a picture picker for the tapped album,
 * carrying the caller's current selection in and back out. The selection lives in currentList. It
 * is seeded from the launching intent, replaced by each picker result, and returned on back, on
 * the header's left button, or when the picker reports a commit. initEvents builds the adapter
 * from dataList, which initBeforeData loads.
 */
package com.alvivio.ken.volunteers.utils.img.classfy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.utils.StatusBarUtil.StatusBarUtil;
import com.alvivio.ken.volunteers.utils.img.LocalZImageActivity;

import java.util.ArrayList;
import java.util.List;

public class TestPicActivity extends BaseActivity {
	// 显示手机里的所有图片的列表控件
	GridView gridView;
	// gridView的adapter
	ImageBucketAdapter adapter;
	// 用来导入外部图片
	AlbumHelper helper;
	/**
	 * Held on the class rather than the instance; decoded in initBeforeData and set to null in
	 * onStop.
	 */
	public static Bitmap bitmap ;
	private List<String> currentList = new ArrayList<String>();
	List<ImageBucket> dataList;
	ToolHeader toolHeader;
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	@Override
	protected void setMainLayout() {
		setContentView(R.layout.activity_image_bucket);
		toolHeader = new ToolHeader(this, "相册");
		StatusBarUtil.setColor(this, Color.WHITE);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Replaces the initial empty list with the caller's selection, read under the same key as
		// EXTRA_IMAGE_LIST.
		currentList = getIntent().getStringArrayListExtra("imagelist");
		toolHeader.setLeftListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishMe();
			}
		});
	}

	@Override
	protected void initBeforeData() {
		// 获取图片列表
		dataList = helper.getImagesBucketList(false);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_add_photo2);
	}

	@Override
	protected void initEvents() {
		gridView = findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<String> mList = new ArrayList<String>();
				for (int i = 0 ; i < dataList.get(position).imageList.size() ; i++){
					mList.add("file://" + dataList.get(position).imageList.get(i).imagePath);
				}
				Intent intent = new Intent(TestPicActivity.this,LocalZImageActivity.class);
				// The picker is capped at 9 pictures; request code 101 is the one onActivityResult
				// checks.
				intent.putExtra("img_max_size",9);
				intent.putExtra("key_title", dataList.get(position).bucketName);
				intent.putStringArrayListExtra("all_pics",(ArrayList)mList);
				intent.putStringArrayListExtra("current_pics",(ArrayList<String>)currentList);
				startActivityForResult(intent,101);
			}
		});
	}

	@Override
	protected void initAfterData() {

	}

	/**
	 * Linear scan by equals; an empty selection gives false.
	 */
	private boolean hadSelected(String item) {
		for (String string : currentList) {
			if (item.equals(string)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onStop() {
		bitmap = null;
		helper = null;
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The selection is returned before super handles the key as usual.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finishMe();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK&&requestCode==101){
			ArrayList<String> listExtra = data.getStringArrayListExtra("current_pics");
			if(listExtra!=null){
				// Cleared and refilled in place, and only when the picker sent a list, so a
				// missing extra keeps the old selection.
				currentList.clear();
				currentList.addAll(listExtra);
				boolean commit = data.getBooleanExtra("commit", false);
				// Without commit the screen stays open so another album can be browsed.
				if(commit){
					// Reusing the launching intent returns the caller's own extras along with
					// current_pics.
					Intent intent = getIntent();
					intent.putExtra("commit",true);
					intent.putStringArrayListExtra("current_pics",(ArrayList)currentList);
					setResult(Activity.RESULT_OK,intent);
					finish();
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Always reports RESULT_OK, so leaving by back or the header still hands the selection to the
	 * caller.
	 */
	private void finishMe(){
		Intent intent = getIntent();
		intent.putStringArrayListExtra("current_pics", (ArrayList) currentList);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
