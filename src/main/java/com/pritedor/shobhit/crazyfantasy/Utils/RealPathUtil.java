/*
 * Turns a Uri into a filesystem path. File Uris give their path directly; document Uris are
 * rewritten into an _ID query on the external images table; any other Uri is queried as given for
 * its DATA column.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil {

    // Throws a RuntimeException when the Uri has no file path.
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        // For a document Uri the part after the colon of its id becomes the _ID argument, and the
        // query moves to the external images table.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A media document id looks like "image:42".
            args = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
            selection = MediaStore.Images.Media._ID + "=?";
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        String[] column = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor once the first row's value has been read.
        try (Cursor cursor = context.getContentResolver().query(uri, column, selection, args, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
        }
    }
}
