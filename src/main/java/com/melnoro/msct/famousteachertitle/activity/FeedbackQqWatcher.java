/*
 * Follows the same flow as the other feedback watchers, for the QQ number field: validate with
 * InputValidator.isQqNumber, store the result in the activity's qq flag, then set the submit
 * text's colour and clickability.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoro.msct.famousteachertitle.util.InputValidator;

class FeedbackQqWatcher implements TextWatcher
{
	final FeedbackIdeaActivity activity;

	FeedbackQqWatcher(FeedbackIdeaActivity activity1)
	{
		super();
		activity = activity1;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		if(InputValidator.isQqNumber(editable.toString()))
		{
			activity.qq = true;
		}
		else
		{
			activity.qq = false;
		}
		// Colours as in the other watchers (-1 white, -3355444 grey 0xFFCCCCCC); the text is
		// enabled only when content is true and at least one contact flag is true.
		if(activity.content && (activity.phone || activity.qq || activity.email))
		{
			activity.tv_ok.setTextColor(-1);
			activity.tv_ok.setClickable(true);
		}
		else
		{
			activity.tv_ok.setTextColor(-3355444);
			activity.tv_ok.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
