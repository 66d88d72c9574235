/*
 * Shows one image in a ZoomImageView and picks its source from the launching intent. When the
 * boolean extra is set, it loads the "path" extra directly. Otherwise it reads an IMMessage and
 * tries, in order, the message's local image path, then a server URL carried in the content as
 * "img@<url>". For the server case it both displays the URL and starts LoadImgAsy to download the
 * file through ImageDownloader. Any missing or unrecognised source falls back to the same
 * placeholder drawable.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.ImageDownloader;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.ImageUtils;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.BitmapUtils;

/**
 * 图片预览界面
 * 
 * 
 */
public class ImagePreviewActivity extends Activity {

	private ZoomImageView zoomImageView;
	private BitmapUtils bitmapUtils;
	private Bitmap bitmap;
	private boolean isComeFrom = false;
	public static final String ISCOMEFORMRCC = "is_come_from_report_ch_com";

	private ImageUtils imageUtils;
	private ImageDownloader downImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepreview);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( dm);
		int widthPixels = dm.widthPixels;// 手机屏幕的宽度
		int heightPixels = dm.heightPixels;// 手机屏幕的高度

		zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
		bitmapUtils = new BitmapUtils(ImagePreviewActivity.this);

		// The extra defaults to false, so a launch without it always takes the message branch
		// below.
		isComeFrom = getIntent().getBooleanExtra(ISCOMEFORMRCC, false);

		String imgPath = getIntent().getStringExtra("path");
		if (isComeFrom) {
			if (!TextUtils.isEmpty(imgPath)) {
				bitmapUtils.display( zoomImageView, imgPath);
			} else {
				zoomImageView
						.setImageBitmap(BitmapFactory.decodeResource(getResources(),
										R.drawable.dangkr_no_picture_small));
			}
		} else {
			IMMessage message = getIntent().getParcelableExtra("img_msg");

			if (message == null) {
				zoomImageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.dangkr_no_picture_small));
			} else {
				// A local copy is preferred, so no network load or download starts when one is
				// already recorded.
				if (!TextUtils.isEmpty(message.getLocalImgPath())) {
					LogUtil.logDebug(ImagePreviewActivity.class, "图片在本地的路径："+ message.getLocalImgPath());
					bitmapUtils.display( zoomImageView, message.getLocalImgPath());
				} else {
					if (TextUtils.isEmpty(message.getContent())) {
						zoomImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
										R.drawable.dangkr_no_picture_small));
					} else {
						LogUtil.logDebug(ImagePreviewActivity.class, "图片在服务器上的路径："+ message.getContent());
						if (message.getContent().startsWith("img@")) {
							String[] url = message.getContent().split("@");
							String strUrl = url[1];
							if (strUrl.contains("?")) {
								strUrl = strUrl.substring(0,strUrl.lastIndexOf("?"));
							}
							LogUtil.logDebug(ImagePreviewActivity.class,"获取图片原图的url:" + strUrl);
							bitmapUtils.display(zoomImageView, strUrl);
							// This download runs in addition to the display call above, using the
							// same query-free URL.
							new LoadImgAsy(ImagePreviewActivity.this, message).execute(strUrl);
						} else {
							zoomImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
											R.drawable.dangkr_no_picture_small));
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where bitmap was never set; recycling frees its pixel
		// memory as the screen closes.
		if (null != bitmap) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
}
