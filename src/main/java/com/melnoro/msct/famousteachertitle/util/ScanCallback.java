/*
 * Receives the content Uri from MediaScanHelper once a scan completes.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.net.Uri;

public interface ScanCallback {
	public boolean onResult(Uri uri);
}
