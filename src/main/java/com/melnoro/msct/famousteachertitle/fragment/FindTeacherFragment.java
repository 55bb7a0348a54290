/*
 * Finds teachers by region and subject: it restores the user's last choice from a local habit
 * table or builds one from the user profile, fills the province's city grid from a local SQLite
 * area table, and requests the teacher list over HTTP for the chosen subject, province and city. A
 * city panel and a subject panel share a cover view and one click throttle. The fields subject,
 * provinceId and cityId hold the current selection; selection methods update them, the habit
 * record and the labels before sending a request.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.AreaAdapter2;
import com.melnoro.msct.famousteachertitle.adapter.SubjectGridAdapter;
import com.melnoro.msct.famousteachertitle.adapter.TeacherListAdapter;
import com.melnoro.msct.famousteachertitle.activity.MainAeraActivity;
import com.melnoro.msct.famousteachertitle.bean.Area;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.bean.UserHabit;
import com.melnoro.msct.famousteachertitle.database2.DatabaseHelper;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.DensityUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.HideClickView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Taps on the refresh link and the three selector rows all go to onClick, because initViews
 * registers the fragment itself as their click listener.
 */
public class FindTeacherFragment extends BaseFragment {
    ImageView loadingImage;
    private TextView refreshText;
    private TextView chooseAreaText;
    private RelativeLayout chooseAreaRow;
    RelativeLayout chooseAreaPanel, chooseSubjectPanel;
    /** 城市、学科对应的滑动布局 */
    private LinearLayout chooseAreaContainer, chooseSubjectContainer;
    /** 城市、学科视图切换的动画 */
    Animation fadeInAnim;
    private Animation fadeOutAnim, showAnim;
    /** 封面 */
    HideClickView coverView;
    ImageView areaLine, subjectLine;
    /** 地区，当前城市，科目 */
    TextView areaText, provinceText, subjectText;
    /**
     * Two-slot tap history shared by all three rows in onClick. Slot 1 holds the newest tap time
     * and slot 0 the tap before it, so a tap passes only when the previous tap on any of those
     * rows is old enough.
     */
    long[] mHits = new long[2];
    /**
     * Set true by loadHabit and by the refresh link. While it is true, loadTeachers sends a
     * request even when the selection has not changed.
     */
    boolean isRequest = false;
    private boolean isLoaded = false;
    PinnedHeaderListView pinnedListView;
    /** 地区 */
    RelativeLayout areaLayout, subjectLayout;
    /**
     * Current subject code, such as YW. loadTeachers and selectSubject compare incoming codes
     * against it.
     */
    String subject;
    String provinceName;
    /**
     * Current province id; the fallback province 北京 uses 1.
     */
    int provinceId;
    /**
     * Current city id; 0 means the whole province with no city chosen.
     */
    int cityId;
    /** 无网 */
    LinearLayout noNetLayout;
    private FinalHttp http9;
    GloableParams app;
    Activity activity;
    private FinalDb db;
    private List<UserHabit> habitList;
    private UserHabit habit;
    LinearLayout noTeaLayout;
    Drawable selectArrow2, selectArrow, teacherIcon, teacherIcon2, bookIcon,
             bookIcon2;
    /**
     * User id taken from the profile in onCreateView and sent as the umid query parameter.
     */
    int mid;
    /**
     * Education level sent as currentEdu in every teacher request and used to build the subject
     * list. It is the user's current education, or the base education when that is 0.
     */
    int currentEdu;
    /**
     * Display height in pixels, read lazily by loadAreas to pick the grid row height; 0 means it
     * has not been read yet.
     */
    private int screenHeight;
    private List<String> subjectNames;
    private User user;
    AreaAdapter2 areaAdapter;
    List<Area> areaList;
    GridView areaGrid;
    GridView subjectGrid;
    Handler handler;
    TeacherListAdapter teacherListener;
    /**
     * Position in subjectNames of the label shown in subjectText, or 0 when no entry matches; it
     * is handed to SubjectGridAdapter.
     */
    int subjectIndex; // 选中的位置

    /**
     * Compares the trimmed subjectText label with each name in order and returns the first
     * matching position. When nothing matches, it falls back to 0, the first subject.
     */
    private int findSubjectIndex(List<String> subjects) {
        String currentSubject = subjectText.getText().toString().trim();
        for (int i = 0; i < subjects.size(); i++) {
            if (currentSubject.equals(subjects.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds the ordered subject labels for an education level. Level 1 gets 思想品德 at position 6
     * and an extra 科学 at position 9, ten entries in all. Any other level gets 政治 at position 6 and
     * stops at nine entries. resolveAndSelect remaps saved subject codes so they stay within these
     * lists.
     */
    private List<String> buildSubjectList(int education) {
        List<String> subjectNamesLocal = new ArrayList<String>();
        subjectNamesLocal.clear();
        subjectNamesLocal.add(0, "语文");
        subjectNamesLocal.add(1, "数学");
        subjectNamesLocal.add(2, "英语");
        subjectNamesLocal.add(3, "物理");
        subjectNamesLocal.add(4, "化学");
        subjectNamesLocal.add(5, "生物");
        if (education == 1) {
            subjectNamesLocal.add(6, "思想品德");
        } else {
            subjectNamesLocal.add(6, "政治");
        }

        subjectNamesLocal.add(7, "历史");
        subjectNamesLocal.add(8, "地理");
        if (education == 1) {
            subjectNamesLocal.add(9, "科学");
        }

        return subjectNamesLocal;
    }

    /**
     * Stores the display height in pixels from the activity's default display. loadAreas calls
     * this only while screenHeight is still 0.
     */
    private void readScreenHeight(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

    }

    /**
     * Finds every view, wires the listeners and prepares the drawables that style the selector
     * rows. Each drawable gets bounds equal to its minimum size, because setCompoundDrawables
     * draws a drawable only within its own bounds, and those start empty. The city grid starts
     * with an empty list and adapter; loadAreas replaces them later. This must run before
     * loadHabit, which writes into these labels and starts the loading animation on loadingImage.
     */
    @SuppressLint("HandlerLeak")
    private void initViews(View rootView) {
        selectArrow2 = getResources().getDrawable(
                R.drawable.iv_select_arrow2);
        selectArrow = getResources().getDrawable(R.drawable.iv_select_arrow);
        teacherIcon = getResources().getDrawable(R.drawable.iv_teacher_icon);
        teacherIcon2 = getResources().getDrawable(R.drawable.iv_teacher_icon2);
        bookIcon = getResources().getDrawable(R.drawable.iv_book);
        bookIcon2 = getResources().getDrawable(R.drawable.iv_book2);
        selectArrow2.setBounds(0, 0, selectArrow2.getMinimumWidth(),
                selectArrow2.getMinimumHeight());
        selectArrow.setBounds(0, 0, selectArrow.getMinimumWidth(),
                selectArrow.getMinimumHeight());
        teacherIcon2.setBounds(0, 0, teacherIcon2.getMinimumWidth(),
                teacherIcon2.getMinimumHeight());
        teacherIcon
                .setBounds(0, 0, teacherIcon.getMinimumWidth(),
                        teacherIcon.getMinimumHeight());
        bookIcon2.setBounds(0, 0, bookIcon2.getMinimumWidth(),
                bookIcon2.getMinimumHeight());
        bookIcon.setBounds(0, 0, bookIcon.getMinimumWidth(),
                bookIcon.getMinimumHeight());

        provinceText = (TextView) rootView
                .findViewById(R.id.tv_show_province);
        pinnedListView = (PinnedHeaderListView) rootView
                .findViewById(R.id.phlv_find_tea);
        pinnedListView.setPinHeaders(true);
        noTeaLayout = (LinearLayout) rootView.findViewById(R.id.ll_noTea);
        noNetLayout = (LinearLayout) rootView.findViewById(R.id.ll_noNet);
        refreshText = (TextView) rootView.findViewById(R.id.refresh);
        chooseAreaText = (TextView) rootView
                .findViewById(R.id.tv_chooseArea);
        chooseAreaRow = (RelativeLayout) rootView
                .findViewById(R.id.rl_chooseArea);

        areaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_area);
        chooseAreaPanel = (RelativeLayout) rootView
                .findViewById(R.id.rl_choose_area);
        chooseSubjectPanel = (RelativeLayout) rootView
                .findViewById(R.id.rl_choose_subjuct);
        chooseAreaContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_choose_area);
        areaText = (TextView) rootView.findViewById(R.id.area);
        coverView = (HideClickView) rootView.findViewById(R.id.iv_cover);
        areaLine = (ImageView) rootView.findViewById(R.id.iv_line_area);
        subjectLine = (ImageView) rootView.findViewById(R.id.iv_line_subject);
        coverView.setOnTouchListener(new RapidTouchListener(this));
        subjectText = (TextView) rootView.findViewById(R.id.tv_subject);
        subjectLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_subject);
        chooseSubjectContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_choose_subjuct);
        subjectGrid = (GridView) rootView
                .findViewById(R.id.my_gridView_subject);

        areaList = new ArrayList<Area>();
        areaAdapter = new AreaAdapter2(getActivity(), areaList);
        areaGrid = (GridView) rootView.findViewById(R.id.my_gridView);
        areaGrid.setAdapter(areaAdapter);
        // 一开始设置 分区的父布局为不显示
        chooseAreaPanel.setVisibility(View.GONE);
        // This handler receives the delayed message that selectSubject posts when the subject
        // changes.
        handler = new LoadMessageHandler(this);
        areaGrid.setOnItemClickListener(new CityItemClickListener(this));
        refreshText.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
        chooseAreaRow.setOnClickListener(this);
        loadingImage = (ImageView) rootView
                .findViewById(R.id.iv_loading_anim);
        // 监听
        pinnedListView
                .setOnItemClickListener(new TeacherItemClickListener(this));
    }

    /**
     * Edits the user's first stored habit row in place; if the user has no row, nothing is
     * written. Callers pass the display name as id and the code as name. For province, name is
     * parsed as the province id and the city is cleared to 0 and "". For city, name is parsed as
     * the city id. For subject, id is stored as the label and name as the code. A non-numeric name
     * for province or city makes Integer.parseInt throw NumberFormatException.
     */
    void updateHabit(String id, String name, String sort) {
        List<UserHabit> list = db.findAllByWhere(UserHabit.class, "mid="
                + user.getMid());
        if (list != null && list.size() > 0) {
            habit = list.get(0);
            habit.setMid(user.getMid());
            if (sort == "province") {
                habit.setProvinceId(Integer.parseInt(name));
                habit.setCityId(0);
                habit.setProvinceName(id);
                habit.setCityName("");
            } else if (sort == "subject") {
                habit.setSubject(id);
                habit.setSubjectId(name);
            } else if (sort == "city") {
                habit.setCityId(Integer.parseInt(name));
                habit.setCityName(id);
            }
            db.update(habit);
        }
    }

    /**
     * Settles the province and subject to show, then hands them to applySelection. A saved
     * province name wins. Otherwise the user's province is used, and it falls back to 北京 with id 1
     * when the profile has no province id or no province name. The saved subject code is then
     * mapped into the list for the education level: level 2 turns KX into YW and SP into ZZ, and
     * level 1 turns ZZ into SP. For example, a level-2 user whose habit says KX is shown 语文.
     */
    private void resolveAndSelect(String savedSubjectId,
            String savedSubjectName, String savedProvinceName,
            int savedProvinceId, String savedCityName, int savedCityId) {
        // The level is computed the same way as currentEdu in onCreateView: the current education,
        // or the base education when the current one is 0.
        int edu = user.getCurrentEdu();
        if (edu == 0) {
            edu = user.getEducation();
        }
        String resolvedProvince;
        int resolvedProvinceId;
        if (!StringUtils.isEmpty(savedProvinceName) && !"".equals(savedProvinceName)) {
            resolvedProvince = savedProvinceName;
            resolvedProvinceId = savedProvinceId;
        } else {
            resolvedProvinceId = user.getProvince();
            if (resolvedProvinceId == 0) {
                areaText.setText("北京");
                resolvedProvince = "北京";
                resolvedProvinceId = 1;
            } else if (org.apache.commons.lang3.StringUtils.isEmpty(user
                    .getProvinceName())) {
                areaText.setText("北京");
                resolvedProvince = "北京";
                resolvedProvinceId = 1;
            } else {
                areaText.setText(user.getProvinceName());
                resolvedProvince = user.getProvinceName();
            }
        }

        if (edu == 2 && "KX".equals(savedSubjectId)) {
            applySelection("YW", "语文", resolvedProvince, resolvedProvinceId,
                    savedCityName, savedCityId);
        } else if (edu == 1 && "ZZ".equals(savedSubjectId)) {
            applySelection("SP", "思想品德", resolvedProvince, resolvedProvinceId,
                    savedCityName, savedCityId);
        } else if (edu == 2 && "SP".equals(savedSubjectId)) {
            applySelection("ZZ", "政治", resolvedProvince, resolvedProvinceId,
                    savedCityName, savedCityId);
        } else {
            applySelection(savedSubjectId, savedSubjectName, resolvedProvince,
                    resolvedProvinceId, savedCityName, savedCityId);
        }
    }

    /**
     * Makes the given values current. It copies them into the selection fields, updates the
     * labels, rewrites the habit record and asks loadTeachers for the list. Because the fields are
     * set before loadTeachers compares them, loadTeachers sees no change and sends a request only
     * while isRequest is true, as it is during loadHabit. The labels stay untouched when
     * provinceName is empty.
     */
    private void applySelection(String subjectId, String subjectName,
            String provinceName, int provinceId, String cityName, int cityId) {
        subject = subjectId;
        this.cityId = cityId;
        this.provinceName = provinceName;
        subjectText.setText(subjectName);
        this.provinceId = provinceId;
        if (!TextUtils.isEmpty(provinceName)) {
            provinceText.setText("当前城市：" + provinceName);
            if (!TextUtils.isEmpty(cityName)) {
                areaText.setText(provinceName + "-" + cityName);
            } else {
                areaText.setText(provinceName);
            }
        }
        // The habit is saved before the request, so it records the selection even when the network
        // is unavailable.
        saveHabitRecord(subjectName, subjectId, provinceName, provinceId,
                cityName, cityId);
        loadTeachers(subjectId, provinceId, cityId);
    }

    /**
     * Deletes every habit row for this user and saves one new row with the full selection. Unlike
     * updateHabit, it works whether or not a row existed before.
     */
    private void saveHabitRecord(String subjectName, String subjectId,
            String provinceName, int provinceId, String cityName, int cityId) {
        db.deleteByWhere(UserHabit.class, "mid=" + user.getMid());
        UserHabit userHabit = new UserHabit();
        userHabit.setMid(user.getMid());
        userHabit.setCityId(cityId);
        userHabit.setCityName(cityName);
        userHabit.setProvinceName(provinceName);
        userHabit.setProvinceId(provinceId);
        userHabit.setSubject(subjectName);
        userHabit.setSubjectId(subjectId);
        db.save(userHabit);
    }

    /**
     * Uses currentEdu, which already falls back to the user's base education when the current
     * one is 0. Must run after loadHabit, because findSubjectIndex
     * reads the subject label that applySelection sets.
     */
    private void initSubjectGrid() {
        subjectNames = buildSubjectList(currentEdu);
        subjectIndex = findSubjectIndex(subjectNames);
        subjectGrid.setAdapter(new SubjectGridAdapter(activity, subjectNames,
                subjectIndex));
        subjectGrid.setOnItemClickListener(new SubjectClickListener(this));
    }

    /**
     * Loads the panel animations from the application context. showAnim plays when a panel opens
     * and fadeOutAnim when it closes; fadeInAnim and fadeOutAnim each carry their own end
     * listener. This must run before any tap or getBottomLayout call, since those start these
     * animations.
     */
    private void initAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.icon_fade);
        showAnim = AnimationUtils.loadAnimation(
                activity.getApplicationContext(),
                R.anim.icon_animation);
        fadeOutAnim = AnimationUtils.loadAnimation(
                activity.getApplicationContext(),
                R.anim.icon_out_animation);
        // 界面切换动画
        fadeInAnim.setAnimationListener(new CoverHideAnimationListener(this));
        fadeOutAnim.setAnimationListener(new PanelShowAnimationListener(this));
    }

    /**
     * Restores the selection at startup and sends the first teacher request. isRequest is raised
     * first so that loadTeachers cannot skip the request. With a stored habit, its values go
     * straight to resolveAndSelect. Without one, the profile supplies them: a province id of 0 or
     * an empty province name gives 北京 with id 1. A city name adds the city to the label and uses
     * the profile's city id. Type-1 users get YW/语文; other users get their profile subject, with
     * YW/语文 as the default.
     */
    private void loadHabit() {
        isRequest = true;
        habitList = db.findAllByWhere(UserHabit.class, "mid="
                + user.getMid());
        // A blank habit is kept when the table has no row for this user.
        habit = new UserHabit();
        if (habitList != null && habitList.size() > 0) {
            habit = habitList.get(0);
            resolveAndSelect(habit.getSubjectId(), habit.getSubject(),
                    habit.getProvinceName(), habit.getProvinceId(),
                    habit.getCityName(), habit.getCityId());
        } else {
            int savedProvinceId = user.getProvince();
            String savedProvinceName;
            String savedCityName = "";
            // In both 北京 fallback branches, cityId keeps its current value, which is 0 in a new
            // fragment.
            if (savedProvinceId == 0) {
                areaText.setText("北京");
                savedProvinceName = "北京";
                provinceId = 1;
            } else if (org.apache.commons.lang3.StringUtils.isEmpty(user
                    .getProvinceName())) {
                areaText.setText("北京");
                savedProvinceName = "北京";
                provinceId = 1;
            } else {
                savedProvinceName = user.getProvinceName();
                if (!org.apache.commons.lang3.StringUtils.isEmpty(user
                        .getCityName())) {
                    savedCityName = user.getCityName();
                    areaText.setText(savedProvinceName + "-" + savedCityName);
                    cityId = user.getCity();
                } else {
                    areaText.setText(user.getProvinceName());
                    cityId = 0;
                }
                provinceId = savedProvinceId;
            }

            String savedSubject;
            String savedSubjectName;
            if (user.getType() == 1) {
                savedSubject = "YW";
                savedSubjectName = "语文";
            } else {
                savedSubject = StringUtils.isEmpty(user.getSubjectId()) ? "YW"
                        : user.getSubjectId();
                savedSubjectName = StringUtils.isEmpty(user.getSubject()) ? "语文"
                        : user.getSubject();
            }
            // savedProvinceName is never empty at this point, so resolveAndSelect keeps it, along
            // with the provinceId and cityId just written to the fields.
            resolveAndSelect(savedSubject, savedSubjectName, savedProvinceName,
                    provinceId, savedCityName, cityId);
        }
    }

  /**
   * Fills the city grid with the child areas of a province and sizes the grid. It stores
   * provinceId and cityId as current, reads the basic_area rows whose parent equals the province
   * id, and maps each row's name, areaCode and id into an Area. If the province has no children,
   * the previous grid contents stay. Otherwise a new adapter replaces the old one, the grid height
   * is capped, and the stored city is marked as selected.
   */
  @SuppressLint("UseSparseArrays")
    public void loadAreas(int provinceId, final int cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        DatabaseHelper databaseHelper = new DatabaseHelper(
                activity.getApplicationContext());
        SQLiteDatabase database = databaseHelper.getDatabase();
        List<Area> areaList = new ArrayList<Area>();

        Cursor cursor = database
                .rawQuery(
                        "select * from  basic_area where parent =  " + provinceId,
                        null);

        while (cursor.moveToNext()) {

            Area area = new Area();
            String name = cursor.getString(cursor.getColumnIndex("name"));

            String areaCode = cursor.getString(cursor
                    .getColumnIndex("areaCode"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            area.setName(name);
            area.setAreaCode(areaCode);
            area.setId(id);
            areaList.add(area);
        }
        if (cursor != null) {
            cursor.close();
        }

        if (areaList != null && areaList.size() > 0) {
            this.areaList = areaList;
            areaAdapter = new AreaAdapter2(activity, areaList);
            areaGrid.setAdapter(areaAdapter);
            int height = 0;
            if (screenHeight == 0) {
                readScreenHeight(activity);

            }

            // Row height follows the display height: 30 dp up to 800 px, 36 dp up to 1280 px, and
            // 38 dp above that.
            if (screenHeight <= 800) {
                height = DensityUtil.dip2px(activity, 30.0F);
            } else if (screenHeight > 800 && screenHeight <= 1280) {
                height = DensityUtil.dip2px(activity, 36.0F);
            } else if (screenHeight > 1280) {
                height = DensityUtil.dip2px(activity, 38.0F);
            }
            final int px_hight = DensityUtil.dip2px(activity, 40.0F);
            int px = DensityUtil.dip2px(activity, 15.0F);
            // Row count for three columns holding the area count plus one, rounded up. For 11
            // areas that is 12 cells and 4 rows, so the grid wraps its content. For 12 areas it is
            // 13 cells and 5 rows, so the height is fixed at five rows plus four 15 dp gaps plus
            // 40 dp.
            int rows = (areaList.size() + 1) % 3 == 0 ? (areaList.size() + 1)
                    / 3
                    : (areaList.size() + 1) / 3 + 1;
            RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) areaGrid
                    .getLayoutParams();
            if (rows > 4) {
                lp.height = height * 5 + px * 4 + px_hight;
            } else {
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            areaGrid.setLayoutParams(lp);
            // 判断cityId,让adapter中的该城市被选中
            if (cityId != 0) {
                for (int i = 0; i < areaList.size(); i++) {
                    if (cityId == areaList.get(i).getId()) {
                        areaAdapter.selectedIndex = i + 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 查看教师
     */
    public void onTeacherSelected(FamousTeacher teacher) {
        // Does nothing while teacherListener is null.
        if (teacherListener != null) {
            teacherListener.updateTeacher(teacher);
        }
    }

    /**
     * 设置subjectText的text
     */
    public void setSubjectText(String subject) {
        if (subjectText != null) {
            subjectText.setText(subject);
        }
    }

    /**
     * Switches to a whole province and clears any city. It acts only when the id differs from the
     * current one or a city is selected, so reselecting the same province with no city does
     * nothing. It updates the habit, closes the open panel, sets the fields and hides the list and
     * empty states. Then it either shows the offline state with a toast or requests the list with
     * cityId 0. It keeps the current subject and passes the response to TeacherListRetryCallback.
     */
    public void changeProvince(String provinceName, int provinceId) {
        if (provinceId != this.provinceId || cityId != 0) {
            // The name goes first and the id second, the order updateHabit expects for province.
            updateHabit(provinceName, String.valueOf(provinceId), "province");
            getBottomLayout();
            this.provinceName = provinceName;
            this.provinceId = provinceId;
            this.cityId = 0;
            pinnedListView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
            noTeaLayout.setVisibility(View.GONE);
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                noNetLayout.setVisibility(View.VISIBLE);
                noTeaLayout.setVisibility(View.GONE);
                ToastUtil.showQuickToast(activity, R.string.no_net);
            } else {
                AnimationHelper
                        .startLoadingAnimation(activity, loadingImage);
                String url = "http://api.example/service/msct/"
                        + "home/phoneTeacherList?subject=" + subject
                        + "&areaId=" + provinceId + "&cityId=0" + "&umid="
                        + mid + "&currentEdu=" + currentEdu;
                DebugLog.log(url);
                http9.get(url, new TeacherListRetryCallback(this));
            }
        }
    }

    /**
     * Requests the teacher list. The request is skipped when the subject (ignoring case), province
     * and city all equal the current ones and isRequest is false. Otherwise the fields take the
     * new values and the list and both empty states are hidden. Then either the offline state is
     * shown with a toast, or the loading animation starts and a GET carrying currentEdu and the
     * user id goes out, with TeacherListCallback handling the response. subject must already be
     * non-null, or the comparison throws.
     */
    public void loadTeachers(final String subjectCode, final int provinceId,
            final int cityId) {
        DebugLog.log(subjectCode);
        DebugLog.log(subject);
        DebugLog.log("" + subject.equals(subjectCode));
        if (subject.equalsIgnoreCase(subjectCode) && this.provinceId == provinceId
                && this.cityId == cityId && !isRequest) {
            return;
        }
        // 为请求新数据做准备
        this.subject = subjectCode;
        this.provinceId = provinceId;
        this.cityId = cityId;

        pinnedListView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noTeaLayout.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            noNetLayout.setVisibility(View.VISIBLE);
            noTeaLayout.setVisibility(View.GONE);
            ToastUtil.showQuickToast(activity.getApplicationContext(),
                    R.string.no_net);

        } else {
            AnimationHelper.startLoadingAnimation(
                    activity.getApplicationContext(), loadingImage);
            String url = "http://api.example/service/msct/"
                    + "home/phoneTeacherList?subject=" + subjectCode
                    + "&areaId=" + provinceId + "&cityId=" + cityId + "&umid="
                    + mid + "&currentEdu=" + currentEdu;
            DebugLog.log(url);
            http9.get(url, new TeacherListCallback(this));
        }
    }

    /**
     * 设置areaText和当前城市的text
     */
    public void setAreaText(String province, String city) {
        // An empty province leaves both labels and provinceName unchanged. A city is appended
        // after a hyphen, the same format applySelection uses.
        if (areaText != null && !TextUtils.isEmpty(province)) {
            if (TextUtils.isEmpty(city)) {
                areaText.setText(province);
            } else {
                areaText.setText(province + "-" + city);
            }
        }
        if (provinceText != null && !TextUtils.isEmpty(province)) {
            provinceName = province;
            provinceText.setText("当前城市：" + province);
        }

    }

    /**
     * 收起正在显示的城市或学科面板
     */
    public void getBottomLayout() {
        // Only starts the fade-out on whichever panel is visible, checking the city panel first;
        // the listener set on fadeOutAnim in initAnimations handles its end. With neither panel
        // visible, nothing happens.
        if (chooseAreaPanel.getVisibility() == View.VISIBLE) {
            chooseAreaPanel.startAnimation(fadeOutAnim);
        } else if (chooseSubjectPanel.getVisibility() == View.VISIBLE) {
            chooseSubjectPanel.startAnimation(fadeOutAnim);
        }
    }

    /**
     * @param subject
     *            String型的subject，是用户所选中的对象,便于后面控制显示何种数据
     * @param subjectName
     *            科目名称，用于设置被选中后显示的文字
     */
    public void selectSubject(String subject, String subjectName) {
        // Reselecting the current code is ignored. The list is not requested here: a message with
        // what 0 and the code as obj reaches the handler 500 ms later. The habit and the label
        // change at once.
        if (!subject.equals(this.subject)) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = subject;
            handler.sendMessageDelayed(message, 500);
            updateHabit(subjectName, subject, "subject");
            setSubjectText(subjectName);
        }
    }

    /**
     * 重置布局，保证每次只显示城市或是学科
     * 
     */
    public void resetLayouts() {
        // Hides both panels and the cover, and returns both selector rows to their closed look:
        // grey text, plain icons, a white background and a visible divider. Each group is guarded
        // by a null check on one of its views.
        if (chooseAreaPanel != null) {
            chooseAreaPanel.setVisibility(View.GONE);
        }
        if (chooseSubjectPanel != null) {
            chooseSubjectPanel.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }

        // 所在行
        if (areaLine != null) {
            areaLine.setVisibility(View.VISIBLE);
            areaText.setTextColor(0xff333333);
            areaText.setCompoundDrawables(teacherIcon, null,
                    selectArrow, null);
        }
        // 科目所在行
        if (subjectLine != null) {
            subjectLine.setVisibility(View.VISIBLE);
            subjectText.setTextColor(0xff333333);
            subjectText.setCompoundDrawables(bookIcon, null,
                    selectArrow, null);
        }
        // 设置所在行颜色
        if (areaLayout != null) {
            areaLayout.setBackgroundColor(0xffffffff);
        }
        if (subjectLayout != null) {
            subjectLayout.setBackgroundColor(0xffffffff);
        }

    }

    /**
     * 判断本地选择的panel是否处于显示状态
     */
    public boolean isPanelShowing() {
        // A panel that has not been found yet counts as hidden.
        if ((chooseAreaPanel != null && chooseAreaPanel.getVisibility() == View.VISIBLE)
                || (chooseSubjectPanel != null && chooseSubjectPanel
                        .getVisibility() == View.VISIBLE)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Refresh raises isRequest so that loadTeachers requests the unchanged selection,
            // which it would otherwise skip.
            case R.id.refresh :
            isRequest = true;
            loadTeachers(subject, provinceId, cityId);
            break;
        case R.id.rl_area:
            // 防止快速点击
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] <= SystemClock.uptimeMillis() - 700) {
                // A tap while either panel is open closes that panel. Only when both are closed
                // does it open the city panel, show the cover and highlight the row.
                if (chooseSubjectPanel.getVisibility() == View.VISIBLE) {
                    chooseSubjectPanel.startAnimation(fadeOutAnim);
                } else if (chooseAreaPanel.getVisibility() == View.VISIBLE) {
                    chooseAreaPanel.startAnimation(fadeOutAnim);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    chooseAreaPanel.setVisibility(View.VISIBLE);
                    chooseAreaPanel.startAnimation(showAnim);
                    areaLayout.setBackgroundColor(0xfff0f0f0);
                    subjectLayout.setBackgroundColor(0xffffffff);
                    areaLine.setVisibility(View.INVISIBLE);
                    areaText.setTextColor(0xff16aff1);
                    // 左右字样
                    areaText.setCompoundDrawables(teacherIcon2,
                            null, selectArrow2, null);

                }
            }
            break;
        case R.id.rl_subject:
            // 防止快速点击
            System.arraycopy(mHits, 1, mHits, 0,
                    mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock
                    .uptimeMillis();
            if (mHits[0] <= SystemClock.uptimeMillis() - 600) {

                // Mirrors the area row: an open panel closes first, and only with both closed does
                // the subject panel open.
                if (chooseAreaPanel.getVisibility() == View.VISIBLE) {
                    chooseAreaPanel.startAnimation(fadeOutAnim);
                } else if (chooseSubjectPanel.getVisibility() == View.VISIBLE) {
                    chooseSubjectPanel.startAnimation(fadeOutAnim);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    chooseSubjectPanel.setVisibility(View.VISIBLE);
                    chooseSubjectPanel.startAnimation(showAnim);
                    subjectLayout.setBackgroundColor(0xfff0f0f0);
                    subjectLine.setVisibility(View.INVISIBLE);
                    // 左右字样
                    subjectText.setCompoundDrawables(bookIcon2,
                            null, selectArrow2, null);
                    subjectText.setTextColor(0xff16aff1);
                }
            }
            break;
        case R.id.rl_chooseArea:
            // 防止快速点击
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] <= SystemClock.uptimeMillis() - 500) {
                getBottomLayout();
                Intent intent = new Intent(activity, MainAeraActivity.class);
                intent.putExtra("province", provinceName);
                startActivityForResult(intent, 35);
                activity.overridePendingTransition(
                        R.anim.activity_start_in,
                        R.anim.activity_out);
            }
            break;

            default :
            break;
        }
    }

    /**
     * Caches the activity, HTTP client, user and habit database, and works out currentEdu before
     * any helper reads them. Order matters: initViews must precede loadHabit, which fills the
     * labels and may start a request through http9. loadHabit must precede loadAreas, because it
     * sets provinceId and cityId. initSubjectGrid comes last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_find_tea, container, false);
        activity = getActivity();
        http9 = new FinalHttp();
        app = (GloableParams) activity.getApplication();
        mid = app.getUserInfo().getMid();
        user = app.getUserInfo();
        db = DbHelper.getDatabase(activity.getApplicationContext());

        // 年级
        currentEdu = app.getUserInfo().getCurrentEdu();
        if (currentEdu == 0) {
            currentEdu = app.getUserInfo().getEducation();
        }

        initViews(rootView);
        initAnimations();
        loadHabit();
        loadAreas(provinceId, cityId);
        initSubjectGrid();
        return rootView;
    }

}
