/*
 * Drives a two-step area picker inside AeraActivity's list. The first tap on a province loads that
 * province's child rows from the basic_area table and swaps the list over to those cities. The
 * second tap, on a city, returns both the chosen province and the chosen city to the caller and
 * finishes the activity. The activity's count field selects the step, and tempPosition remembers
 * which province was tapped.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.adapter.AreaAdapter;

import java.io.Serializable;
import java.util.ArrayList;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AeraActivity activity;

    AreaItemClickListener(AeraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // With count at 0 the list shows provinces, and position indexes provinces and provinceId
        // alike.
        if (activity.count == 0) {
            activity.count++;
            activity.tempPosition = position;
            activity.tv_title.setText(new StringBuilder(String.valueOf(activity.provinces.get(position))).toString());
            // Cities are the rows whose parent column equals the tapped province's id, passed as a
            // string bind argument.
            Cursor cityCursor = activity.db.rawQuery("select id,name from basic_area where parent=?",
                    new String[]{""
                            + activity.provinceId.get(position)});
            // New lists are built for each province and filled in the same order, so one list
            // position maps to both a name and an id.
            cityNames = new ArrayList<String>();
            cityIds = new ArrayList<Integer>();
            while (cityCursor.moveToNext()) {
                int name_column = cityCursor.getColumnIndex("name");
                int id_column = cityCursor.getColumnIndex("id");
                cityIds.add(cityCursor.getInt(id_column));
                cityNames.add(cityCursor.getString(name_column));
            }
            cityCursor.close();

            activity.adapter = new AreaAdapter(activity, cityNames, 2);
            activity.lv_aera.setAdapter(activity.adapter);
        } else if (activity.count == 1) {
            // This resets the step to 0, although the activity finishes right after.
            activity.count--;
            Intent intent = new Intent();
            // The province name comes from the title label set at the first step, and its id from
            // the remembered tempPosition.
            intent.putExtra("provinceStr", activity.tv_title.getText().toString());
            intent.putExtra("provinceId", (Serializable) activity.provinceId.get(activity.tempPosition));
            intent.putExtra("cityStr", cityNames.get(position));
            intent.putExtra("cityId", cityIds.get(position));
            // The result code is 25, and it carries the four extras provinceStr, provinceId,
            // cityStr and cityId.
            activity.setResult(25, intent);
            activity.finish();
        }
    }

    /**
     * These lists are filled by the first tap and read by the second, where the city position
     * indexes both.
     */
    private ArrayList<String> cityNames;
    private ArrayList<Integer> cityIds;

}
