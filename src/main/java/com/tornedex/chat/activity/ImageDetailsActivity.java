/*
 * Shows one chat image full screen and lets the user save it. initData loads the passed path with
 * Glide and, when asked to, downloads the original image from the chat message and reloads it over
 * the first picture. A tap closes the screen; a long press opens a bottom sheet whose save action
 * writes the currently shown bitmap as a JPEG into the public Pictures directory.
 * saveBitmapByMediaStore is a second way to save a bitmap, one that goes through the MediaStore
 * content provider.
 */
package com.tornedex.chat.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.chat.R;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageDetailsActivity extends BaseActivity {
	public final static String IMAGE_PATH = "image_path";
	public static final String MESSAGE = "message";
	public static final String LOAD_ORIGIN = "load_origin";

	private ImageView imageView;
	private String imagePath = "";

	@Override
	public void setContent(Bundle bundle) {
		setContentView(R.layout.activity_image_details);
	}

	@Override
	public void initView() {
		imageView = findViewById(R.id.imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The dialog is pinned to the bottom of the window at full width and content
				// height, so it shows as a bottom sheet.
				final Dialog dialog = new Dialog(ImageDetailsActivity.this, R.style.DialogTheme);
				View view = View.inflate(ImageDetailsActivity.this, R.layout.dialog_save_layout, null);
				dialog.setContentView(view);
				Window window = dialog.getWindow();
				window.setGravity(Gravity.BOTTOM);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.show();
				dialog.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Nothing is saved while the picture is still loading or is not a still bitmap.
						if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
							ToastUtils.showShort("保存失败");
							dialog.dismiss();
							return;
						}
						BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
						Bitmap bm = bd.getBitmap();
						// The file name is the current time in milliseconds plus ".jpg", so two
						// saves made in different milliseconds do not overwrite each other.
						String imageName = System.currentTimeMillis() + ".jpg";
						saveImage(bm, imageName);
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				return true;
			}
		});
	}

	/**
	 * Inserts a MediaStore image row with a relative folder, name, MIME type and size, then writes
	 * the bitmap as JPEG at quality 100 into the URI the insert returns. RELATIVE_PATH is a
	 * MediaStore column from Android 10 on. If the insert returns null, it returns early with no
	 * toast.
	 */
	public void saveBitmapByMediaStore(Bitmap bitmap, final String filename) {

		ContentResolver resolver = getContentResolver();
		ContentValues media = new ContentValues();
		media.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/uritHealth/");
		media.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
		media.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		media.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
		media.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());

		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
		// 获取到uri后使用openOutputStream写入bitmap
		if (uri == null) {
			return;
		}
		OutputStream outputStream = null;
		try {
			outputStream = resolver.openOutputStream(uri);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			ToastUtils.showShort("保存成功");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtils.showShort("保存失败");
		} finally {
			// The stream is flushed and closed only if it was opened; close errors are logged and
			// not shown to the user.
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the bitmap as quality-100 JPEG straight into the public Pictures directory. It then
	 * broadcasts a media-scan request built from the file's parent folder path. The File object is
	 * returned whether or not the write worked.
	 */
	public File saveImage(Bitmap bmp, final String filename) {
		File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(appDir, filename);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getParent()));
			sendBroadcast(intent);
			ToastUtils.showShort("保存成功");
		} catch (IOException e) {
			ToastUtils.showShort("保存失败");
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public void initData() {
		// getStringExtra gives null when the extra is missing, replacing the empty default.
		imagePath = getIntent().getStringExtra(IMAGE_PATH);
		// The error drawable is shown if the path cannot be loaded.
		Glide.with(this).load(imagePath).apply(new RequestOptions().error(R.drawable.aurora_picture_not_found)).into(imageView);
		// The passed path is shown first, so something is on screen while the original downloads.
		Boolean isLoadOrigin = getIntent().getBooleanExtra(LOAD_ORIGIN, false);
		if (isLoadOrigin) {
			// The message is rebuilt from the JSON passed in the intent; its content is assumed to
			// be image content.
			Message message = Message.fromJson(getIntent().getStringExtra(MESSAGE));
			if (message != null) {
				((ImageContent) message.getContent()).downloadOriginImage(message, new DownloadCompletionCallback() {
					@Override
					public void onComplete(int responseCode, String responseMessage, File file) {
						// A screen closed before the original arrived loads nothing.
						if (isDestroyed()) {
							return;
						}
						// On a failed download imagePath keeps the earlier path, so the reload
						// shows the same picture again.
						if (responseCode == 0) {
							imagePath = file.getAbsolutePath();
						}
						Glide.with(ImageDetailsActivity.this).load(imagePath).apply(new RequestOptions().error(R.drawable.aurora_picture_not_found)).into(imageView);
					}
				});
			}
		}
	}

	@Override
	public void loadData(int i, String[] strings, String s, RequestMethod requestMethod) {

	}

	@Override
	public void click(int i) {

	}
}
