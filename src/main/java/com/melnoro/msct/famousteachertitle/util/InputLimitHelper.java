/*
 * Attaches an InputLimitWatcher to an EditText so text that InputValidator refuses is removed with
 * a toast.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.widget.EditText;

public class InputLimitHelper {
	public InputLimitHelper() {
	}

	public void attachWatcher(EditText editText, Context context) {
		editText.addTextChangedListener(new InputLimitWatcher(this, editText,
				context));
	}
}
