/*
 * Checks the image preview screen two ways: from a local file path, and from a chat message whose
 * content points at a server image. The second case uploads a generated PNG through the app's IM
 * connection and saves a message carrying the image's view URL. It then opens the preview and
 * waits for the message DAO to record a local path. The saved file must be named after the file id
 * and hold the uploaded bytes.
 */
package com.selnorex.gzsj_internalversion.common.view;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.different.im.model.IMFile;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Preview a local image, or a server image whose original is downloaded and recorded on its message. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

	/**
	 * Opens the preview activity with the given intent and waits up to 10 seconds for its
	 * ZoomImageView to get a drawable, which happens once loading has finished.
	 */
	private static ZoomImageView preview(Intent intent) {
		ZoomImageView view = (ZoomImageView) Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get()
				.findViewById(R.id.zoom_image_view);
		waitFor(() -> view.getDrawable() != null, 10000);
		return view;
	}

	@Test
	public void localOrDownloadedImageIsShown() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File png = new File(App.getAppInstance().getCacheDir(), "photo.png");
		// An 8 by 8 PNG written with the JVM's ImageIO, small but a real image to decode.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		preview(new Intent().putExtra(ImagePreviewActivity.ISCOMEFORMRCC, true).putExtra("path", png.getPath()));

		// a chat image on the server (uploaded as the chat screen does), tapped in the chat
		IMManager im = App.getAppInstance().getXmppConnection();
		String[] fileId = new String[1];
		im.sendImage(png, new IMCallback() {
			public void onSuccess(Object file) { fileId[0] = ((IMFile) file).getFileid(); }
			public void onFailure(Result result) { }
			public void onStart() { }
			public void onLoadIng(long count, long current, boolean isUploading) { }
		});
		// onSuccess fills fileId from the upload callback, so the test polls for it rather than
		// blocking.
		waitFor(() -> fileId[0] != null, 10000);
		IMMessage message = new IMMessage();
		message.setId("preview-" + System.currentTimeMillis());
		message.setDate(System.currentTimeMillis());
		// The message content is img@ followed by the view URL for the uploaded file.
		message.setContent("img@" + im.buildViewUrl(fileId[0], "med"));
		new MessageDao().saveMessage(message);
		preview(new Intent().putExtra("img_msg", message));
		MessageDao dao = new MessageDao();
		waitFor(() -> {
			try {
				return dao.findMessageByDate(message).getLocalImgPath() != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, 10000);
		File saved = new File(dao.findMessageByDate(message).getLocalImgPath());
		assertEquals(fileId[0] + ".jpg", saved.getName());
		// Byte-for-byte equal: the downloaded original is the uploaded file unchanged, even though
		// its name ends in .jpg.
		assertTrue(Arrays.equals(Files.readAllBytes(png.toPath()), Files.readAllBytes(saved.toPath())));
	}
}
