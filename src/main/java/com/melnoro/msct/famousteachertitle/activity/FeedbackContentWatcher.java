/*
 * Enables the feedback submit text only when the message body has at least five characters and at
 * least one contact flag (phone, QQ or email) is true; this watcher sets only the content flag,
 * and the other flags come from the sibling watchers.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackContentWatcher implements TextWatcher {
final FeedbackIdeaActivity activity;

FeedbackContentWatcher(FeedbackIdeaActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Four characters or fewer count as too short: "help" (4) clears the flag, "hello" (5)
        // sets it.
        if (editable.length() < 5)
        {
            activity.content = false;
        } else
        {
            activity.content = true;
        }
        if (activity.content && (activity.phone || activity.qq || activity.email))
        {
            // -1 is opaque white (0xFFFFFFFF) and the disabled colour -3355444 is 0xFFCCCCCC, a
            // light grey; colour and clickability always change together.
            activity.tv_ok.setTextColor(-1);
            activity.tv_ok.setClickable(true);
            return;
        } else
        {
            activity.tv_ok.setTextColor(-3355444);
            activity.tv_ok.setClickable(false);
            return;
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
