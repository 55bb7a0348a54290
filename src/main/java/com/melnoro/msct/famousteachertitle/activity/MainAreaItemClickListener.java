/*
 * Returns the tapped area from a sectioned pinned-header list to the calling activity with result
 * code 35, passing its name and id. It then finishes with a custom exit animation; taps on section
 * headers are ignored.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Area;

import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

class MainAreaItemClickListener extends PinnedHeaderListView.OnItemClickListener {
    final MainAeraActivity activity;
    private final Map areaMap;

    MainAreaItemClickListener(MainAeraActivity mainAeraActivity, Map map) {
        this.activity = mainAeraActivity;
        this.areaMap = map;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, int i2, long j) {
        // areaMap keys are the section index plus one, so section 0 reads list 1. For example,
        // section 2, row 4 picks item 4 of list 3.
        Area area = (Area) ((List) this.areaMap.get(Integer.valueOf(i + 1))).get(i2);
        Intent intent = new Intent();
        intent.putExtra("privince", area.getName());
        intent.putExtra("privinceId", area.getId());
        this.activity.setResult(35, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.activity_out, R.anim.activity_finish_in);
    }

    @Override
    public void onSectionClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
