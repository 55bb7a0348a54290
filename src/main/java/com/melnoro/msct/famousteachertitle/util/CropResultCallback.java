/*
 * Tries the owner's crop for a scanned URI; when doCropImage returns false and a not-found
 * listener is set, it passes that listener the directory path and crop URI. It always returns
 * false.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.net.Uri;

class CropResultCallback implements ScanCallback {  
  
	final PhotoTaker owner;
	
    CropResultCallback(PhotoTaker owner) {
		this.owner = owner;
	}

	@Override  
    public boolean onResult(Uri uri) {  
        if (!owner.doCropImage(uri) && owner.mNotFoundCropIntentListener != null) {  
        	owner.mNotFoundCropIntentListener.onCropNotFound(owner.mDirectory.getAbsolutePath(), owner.mCropUri);  
        }  
        return false;  
    }  
      
}
