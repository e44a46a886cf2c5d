/* Stand-in for Aurora IMUI's SelectPhotoView (not served here): the gallery panel, here a line counting the device's pictures. */
package cn.jiguang.imui.chatinput.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoView extends TextView {
    private final List<String> photos = new ArrayList<>();

    public SelectPhotoView(Context context) {
        super(context);
    }

    /** Reloads the paths of the pictures in the media store. */
    public void updateData() {
        photos.clear();
        try (Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) photos.add(c.getString(0));
        } catch (SecurityException noPermission) {
            // without the read permission the panel stays empty
        }
        setText(photos.size() + " photos");
    }
}
