/*
 * Hands the tapped RestsSpecial back to the calling activity with result code 1001, passing both
 * the whole object as a Serializable extra and its id under "resultPosition", then closes the
 * screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;

import java.io.Serializable;

class InformationClassItemClickListener implements AdapterView.OnItemClickListener {
    final InformationClassActivity activity;

    InformationClassItemClickListener(InformationClassActivity informationClassActivity) {
        this.activity = informationClassActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Intent intent = new Intent();
        intent.putExtra("information", (Serializable) this.activity.restsSpecials.get(position));
        // This key carries the item's id from getId(), not the list position.
        intent.putExtra("resultPosition", ((RestsSpecial) this.activity.restsSpecials.get(position)).getId());
        this.activity.setResult(1001, intent);
        this.activity.finish();
    }
}
