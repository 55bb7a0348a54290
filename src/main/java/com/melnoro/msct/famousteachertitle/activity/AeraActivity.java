/*
 * Lists provinces from the area database. onCreate selects the basic_area rows whose parent is 0
 * and stores their names and ids in parallel lists, in cursor order. init binds the names to an
 * AreaAdapter and sets an item click listener that receives this activity. count is read as a
 * drill-down depth. At depth 0, the back arrow and the hardware back key both finish the screen;
 * at any other depth they restore the province adapter and title and decrement count.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.AreaAdapter;
import com.melnoro.msct.famousteachertitle.database2.DatabaseHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AeraActivity extends BaseActivity {
    @ViewInject(id = R.id.lv_aera)
    ListView lv_aera;
    @ViewInject(id = R.id.rl_btn_list)
    RelativeLayout rl_btn_list;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.iv_mainupordown)
    ImageView iv_mainupordown;
    @ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
    LinearLayout ll_btn_back;
    AreaAdapter adapter;
    /**
     * Depth below the province list; this class only reads and decrements it.
     */
    int count;
    int tempPosition;
    List<String> provinces;
    /**
     * Parallel to provinces: the entry at index i is the id of the name at index i.
     */
    List<Integer> provinceId;


    SQLiteDatabase db;

    private void init() {
        adapter = new AreaAdapter(this, provinces, 1);
        lv_aera.setAdapter(adapter);
        lv_aera.setOnItemClickListener(new AreaItemClickListener(this));
    }

    public void ll_btn_back(View v) {
        if (count == 0) {
            this.finish();
        } else {
            adapter = new AreaAdapter(this, provinces, 1);
            lv_aera.setAdapter(adapter);
            tv_title.setText("省份");
            --count;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aera);
        rl_btn_list.setVisibility(View.INVISIBLE);
        iv_mainupordown.setVisibility(View.GONE);
        tv_title.setText("省份");
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        db = databaseHelper.getDatabase();
        // Only top-level rows, those with parent 0, are loaded here.
        String sql = "select id,name from basic_area where parent=0";
        Cursor cursor = db.rawQuery(sql, null);
        provinces = new ArrayList<String>();
        provinceId = new ArrayList<Integer>();
        while (cursor.moveToNext()) {
            // Column indexes are looked up on each row, though they give the same result every
            // time.
            int addIndex = cursor.getColumnIndex("name");
            int id = cursor.getColumnIndex("id");
            String addStr = cursor.getString(addIndex);
            int idStr = cursor.getInt(id);
            provinces.add(addStr);
            provinceId.add(idStr);
        }
        // The cursor is closed once all rows are copied, but db stays open in its field.
        cursor.close();
        init();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run;
        // other keys go to the superclass and return its result.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same steps as ll_btn_back, so the on-screen arrow and the hardware key move up a
            // level in the same way.
            if (count == 0) {
                this.finish();
            } else {
                adapter = new AreaAdapter(this, provinces, 1);
                lv_aera.setAdapter(adapter);
                tv_title.setText("省份");
                --count;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
