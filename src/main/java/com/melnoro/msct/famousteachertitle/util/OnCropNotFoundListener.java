/*
 * Invoked by CropResultCallback with a directory path and URI when doCropImage returns false.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.net.Uri;

public interface OnCropNotFoundListener {
	boolean onCropNotFound(String path, Uri uri);
}
