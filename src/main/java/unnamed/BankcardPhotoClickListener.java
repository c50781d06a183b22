/*
 * Handles the choice in the bank-card photo dialog by starting a camera or gallery activity for a
 * result. AddBankcardActivity receives that result and tells the two apart by request codes 1 and
 * 2.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import net.peltavel.activity.AddBankcardActivity;

public class BankcardPhotoClickListener implements DialogInterface.OnClickListener {

	final AddBankcardActivity activity;

	public BankcardPhotoClickListener(AddBankcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 takes a photo into the camera file (request 1); item 1 picks one from the gallery
		// (request 2).
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// getUriForFile throws IllegalArgumentException if the authority or the file's folder
			// is not set up in the provider. The write grant lets the camera app fill the URI.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
					"net.peltavel.fileprovider", AddBankcardActivity.getCameraFile(activity)));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 2);
		}
	}
}
