package com.melnoro.msct.famousteachertitle.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.AreaSectionAdapter;
import com.melnoro.msct.famousteachertitle.bean.Area;
import com.melnoro.msct.famousteachertitle.database2.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Province picker of the find-teacher page. The provinces of the local basic_area table are
 * grouped under their region headers; a pick returns "privince" and "privinceId" with result code
 * 35 (MainAreaItemClickListener).
 */
public class MainAeraActivity extends BaseActivity {
	@ViewInject(id = R.id.phlv_main_aera)
	PinnedHeaderListView phlv_main_aera;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_aera);
		tv_title.setText("省份");
		Map<Integer, List<Area>> areas = loadProvinces();
		phlv_main_aera.setPinHeaders(true);
		phlv_main_aera.setAdapter(new AreaSectionAdapter(areas));
		phlv_main_aera.setOnItemClickListener(new MainAreaItemClickListener(this, areas));
	}

	/**
	 * Top-level rows (parent 0) keyed by region. AreaSectionAdapter reads keys 1..size, so every
	 * region up to the highest one gets a list, empty when it has no province.
	 */
	private Map<Integer, List<Area>> loadProvinces() {
		SQLiteDatabase db = new DatabaseHelper(this).getDatabase();
		Cursor cursor = db.rawQuery("select id,name,region from basic_area where parent=0 order by region,id", null);
		Map<Integer, List<Area>> areas = new HashMap<Integer, List<Area>>();
		int maxRegion = 0;
		while (cursor.moveToNext()) {
			Area area = new Area();
			area.setId(cursor.getInt(0));
			area.setName(cursor.getString(1));
			area.setRegion(cursor.getInt(2));
			if (!areas.containsKey(area.getRegion())) {
				areas.put(area.getRegion(), new ArrayList<Area>());
			}
			areas.get(area.getRegion()).add(area);
			maxRegion = Math.max(maxRegion, area.getRegion());
		}
		cursor.close();
		for (int region = 1; region <= maxRegion; region++) {
			if (!areas.containsKey(region)) {
				areas.put(region, new ArrayList<Area>());
			}
		}
		return areas;
	}

	public void ll_btn_back(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.activity_out, R.anim.activity_finish_in);
	}
}
