/*
 * Collects user feedback: content plus a contact, prefilled with the stored phone number, and
 * optionally one image. An image comes either from request code 1 (a file at the static imagePath)
 * or request code 0 (a content URI resolved through its _data column). It is then copied into an
 * imageloader/Cache folder under a name built from userId and a timestamp. Submission runs
 * FeedBackTask with a flag saying whether the feedback is text only. startUpload shows a
 * LoadingDialog, records the start time and runs FeedbackUploadTask on a new thread; the static
 * accessors expose the dialog, file and timestamps.
 */
package net.peltavel.activity;

import net.peltavel.R;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.FeedbackUploadTask;
import unnamed.FeedbackHandler;
import unnamed.FeedBackTask;
import unnamed.DateUtils;
import unnamed.ImageFileUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;

public class FeedBackActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView submitText;
	
	private EditText contentEdit;
	private EditText contactEdit;
	
	private String userId = "";

	private File imageFile = null;
	/**
	 * -1 means no image has been accepted; onActivityResult sets it to 0 after copying one.
	 */
	private int selectedType = -1;
	
	public Handler resultHandler = new FeedbackHandler(FeedBackActivity.this); // 回调变量
	private LoadingDialog progressDialog;
	private long uploadStartTime;
	private long uploadEndTime;

	public static long setUploadEndTime(FeedBackActivity activity, long time) {
		activity.uploadEndTime = time;
		return time;
	}

	public static LoadingDialog getProgressDialog(FeedBackActivity activity) {
		return activity.progressDialog;
	}

	public static void startUpload(FeedBackActivity activity, File file, int type, String fileName) {
		activity.uploadFile(file, type, fileName);
	}

	public static long getUploadEndTime(FeedBackActivity activity) {
		return activity.uploadEndTime;
	}

	public static long getUploadStartTime(FeedBackActivity activity) {
		return activity.uploadStartTime;
	}

	public static File getImageFile(FeedBackActivity activity) {
		return activity.imageFile;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		String tel = PreferenceStore.getInstance(this).getString("userTelephone", "");
		contactEdit.setText(tel);
	}

	private void initViews() {
		submitText = (TextView) findViewById(R.id.submit);
		contentEdit = (EditText) findViewById(R.id.content);
		contactEdit = (EditText) findViewById(R.id.telephone);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		userId = PreferenceStore.getInstance(this).getString("userId", "");

		backLayout.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}
	
	/**
	 * Read for request code 1; a null or empty value ends handling with imageFile unchanged.
	 */
	private static String imagePath;
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == RESULT_OK && arg0 == 1) {
			Log.e("FeedBackActivity", "获取图片成功，path=" + imagePath);
			if (TextUtils.isEmpty(imagePath))
				return;
			imageFile = new File(imagePath);
			
		} else if (arg1 == RESULT_OK && arg0 == 0) {
			File pickedFile = getFileFromUri(arg2.getData());
			if (pickedFile == null)
				return;
			imageFile = pickedFile;
		} else {
			// Any other request or result code, cancellation included, leaves all state untouched.
			return;
		}
		selectedType = 0;
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/imageloader/Cache";
		// With userId "42" the name is "42_" followed by the compact timestamp and ".jpg".
		String newFileName = userId + "_" + DateUtils.getNowCompact() + ".jpg";
		String newPath = path + "/" + newFileName;
		ImageFileUtil.save(imageFile.getPath(), newPath);
		// From here on imageFile points at the cached copy, not at the picked source.
		imageFile = new File(newPath);
	}

	private void uploadFile(File file, int type, String fileName) {
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		progressDialog.setMessage("图片上传中...");
		// Recorded before the thread starts, so the elapsed time is the end time, set via
		// setUploadEndTime, minus this value.
		uploadStartTime = System.currentTimeMillis();
		new Thread(new FeedbackUploadTask(this, type, fileName, file)).start();
	}
	
	private File getFileFromUri(Uri uri) {
		// Returns null when there is no cursor, no first row or an empty path;
		// getColumnIndexOrThrow throws IllegalArgumentException if the column is missing.
		Cursor cursor = managedQuery(uri, new String[] { "_data" }, null, null,
				null);
		if (cursor == null)
			return null;
		int column_index = cursor.getColumnIndexOrThrow("_data");
		if (!cursor.moveToFirst())
			return null;
		String imagePath = cursor.getString(column_index);
		if (TextUtils.isEmpty(imagePath))
			return null;
		return new File(imagePath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.submit:
			String content = contentEdit.getText().toString().trim();
			String contact = contactEdit.getText().toString().trim();

			if (TextUtils.isEmpty(content)) {
				ToastUtil.show(this, "请输入您的建议或意见!");
				return;
			}
			if (TextUtils.isEmpty(contact)) {
				ToastUtil.show(this, "请输入您的EMail或手机号码!");
				return;
			}
			
			// The feedback is sent as text only unless an image was both picked and copied.
			boolean isTextOnly = (imageFile == null || selectedType == -1); 
			new FeedBackTask(
						this,
						resultHandler, isTextOnly, content, contact).execute();
			break;
		}
	}
}
