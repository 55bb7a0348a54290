/*
 * Shows a teacher's personal classroom: a header with the teacher's name and photo, taken from the
 * application-wide GloableParams, above a content area where exactly one of three fragments (微课堂
 * video, 指津, 资料 materials) is visible at a time. Tapping the title rebuilds a popup list of the
 * three section labels, and choiceFlag switches the title text and the visible fragment. Results
 * from child activities are routed by result code to whichever fragment owns the data. Leaving by
 * either back path sets result 45 and resets the shared count to zero.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.PopupItemAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;
import com.melnoro.msct.famousteachertitle.fragment.CourseListFragment;
import com.melnoro.msct.famousteachertitle.fragment.VideoFragment;
import com.melnoro.msct.famousteachertitle.fragment.ZhiJinFragment;
import com.melnoro.msct.famousteachertitle.util.DensityUtil;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人课堂页面
 *
 */
public class TeacherClassRoomActivity extends FragmentActivity implements View.OnClickListener {

    private ListView lv_popup;// 个人课堂下拉列表
    private TextView tv_class_room, tv_teacherName;// 个人课堂，老师姓名
    private RelativeLayout rl_teacherImg;// 老师头像布局
    private LinearLayout ll_title, ll_back;//课堂标题，返回键布局
    private ImageView iv_teacherImg;// 老师头像
    private CourseListFragment newRestsFragment;// 资料fragment
    private VideoFragment newVideoFragment;//微课堂fragment
    private ZhiJinFragment newZhiJinFragment;//指津fragment
    /**
     * Rebuilt together with lv_popup on every title tap by initPopuWindow, so each opening uses a
     * fresh window and list.
     */
    private PopupWindow popupWindow;//自定义弹出框
    private PopupItemAdapter popupAdapter;//下拉列表适配器
    private FragmentManager fragmentManager;
    private GloableParams gloableParams;//全局变量
    private FamousTeacher famousTeacher;//名优教师的信息
    /**
     * Created in initData and refilled on each popup. Item order matches showAndHideFragment's
     * positions: 0 video, 1 指津, 2 materials.
     */
    List<String> itemList;//下拉列表内容

    /**
     * Arrow beside the title; it is switched to the up icon when the popup opens.
     */
    ImageView iv_mainupordown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room);
        initView();//初始化界面内容
        initData();//加载数据
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode. Each branch reads extras from data, so data
        // must be non-null whenever one of these codes arrives. For 1001, the RestsSpecial and its
        // position (default 0) are forwarded only when both the extra and the materials fragment
        // exist.
        if (resultCode == 1001) {//资料
            RestsSpecial restSpecial = (RestsSpecial) data.getSerializableExtra("information");
            int resultPosition = data.getIntExtra("resultPosition", 0);
            if (restSpecial != null && newRestsFragment != null) {
                newRestsFragment.selectSpecial(restSpecial, resultPosition);
            }
        } else if (resultCode == 1002) {//微课堂章节选择
            // 1002 and 1003 read the same three extras and differ only in the code passed as the
            // last argument to selectBook. The book itself comes from VedioTextBookActivity's
            // static schoolBook, not from the intent.
            String vedioSpecialName = data.getStringExtra("vedioSpecialName");//专题名字
            int vedioSpecialId = data.getIntExtra("vedioSpecialId", 0);//专题id
            int source = data.getIntExtra("source", 0);//来源
            if (newVideoFragment != null) {
                newVideoFragment.selectBook(VedioTextBookActivity.schoolBook, vedioSpecialName, vedioSpecialId, source, 1002);
            }
        } else if (resultCode == 1003) {//微课堂
            String vedioSpecialName = data.getStringExtra("vedioSpecialName");//专题名字
            int vedioSpecialId = data.getIntExtra("vedioSpecialId", 0);//专题id
            int source = data.getIntExtra("source", 0);//来源
            if (newVideoFragment != null) {
                newVideoFragment.selectBook(VedioTextBookActivity.schoolBook, vedioSpecialName, vedioSpecialId, source, 1003);
            }
        } else if (resultCode == 1100) {//指津返回的intent

            // Missing extras default to false and 0, so an intent without them is treated as "no
            // operation, zero comments".
            FamousZhiJin famousZhiJin = (FamousZhiJin) data.getSerializableExtra("famousZhiJin");
            boolean isOperation = data.getBooleanExtra("isOperation", false);//是否做了操作
            int recordCommentSum = data.getIntExtra("recordCommentSum", 0);//评论的个数
            if (newZhiJinFragment != null) {
                newZhiJinFragment.onItemUpdated(famousZhiJin, isOperation, recordCommentSum);
            }
        } else if (resultCode == 1200) {//微视屏页 intent
            // The returned video is passed on for the video fragment to refresh its entry.
            FamousVideo famousVideo = (FamousVideo) data.getSerializableExtra("famousVideo");
            if (newVideoFragment != null) {
                newVideoFragment.updateVideo(famousVideo);
            }
        } else if (resultCode == 1300) {//返回指津页面
            // Unlike 1100, which updates an existing item, this code hands over a newly created
            // item to be added.
            FamousZhiJin newZhiJin = (FamousZhiJin) data.getSerializableExtra("famousZhiJin");
            if (newZhiJinFragment != null) {
                newZhiJinFragment.addItem(newZhiJin);
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Same result code and count reset as the ll_back click, so both ways of leaving report
        // identically.
        setResult(45);
        gloableParams.setCount(0);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back://返回
                setResult(45);
                gloableParams.setCount(0);
                finish();
                break;
            case R.id.ll_title://个人课堂标题点击事件
                // The popup is rebuilt on every tap before it is filled and shown, so no state
                // carries over from the previous opening.
                iv_mainupordown.setBackgroundResource(R.drawable.circle_arrow_up);
                initPopuWindow();
                showMainPopuWindow(v);
                break;
            case R.id.rl_teacherImg://老师简介
                intent = new Intent();
                intent.setClass(this, TeacherSynopsisActivity.class);
                // Opens the teacher synopsis with request code 45. Whatever it returns reaches
                // onActivityResult, which acts only on the result codes listed there.
                startActivityForResult(intent, 45);
                break;
        }

    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Must run before initData, which writes into tv_teacherName and iv_teacherImg.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_class_room = (TextView) findViewById(R.id.tv_class_room);
        iv_mainupordown = (ImageView) findViewById(R.id.iv_mainupordown);
        rl_teacherImg = (RelativeLayout) findViewById(R.id.rl_teacherImg);
        tv_teacherName = (TextView) findViewById(R.id.tv_teacherName);
        iv_teacherImg = (ImageView) findViewById(R.id.iv_teacherImg);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        rl_teacherImg.setOnClickListener(this);
    }

    /**
     * 数据加载
     */
    private void initData() {
        // The application object doubles as global state. If it holds no teacher, the header keeps
        // its layout defaults.
        gloableParams = (GloableParams) getApplicationContext();
        famousTeacher = gloableParams.getTeacher();
        if (famousTeacher != null) {
            tv_teacherName.setText(famousTeacher.getTname());
            try {
                // The URL is the fixed host followed by the photo path. Picasso shows the people
                // drawable while loading and on load failure. The catch covers only exceptions
                // thrown while building the request, and then sets the same drawable as the
                // background.
                Picasso.with(this).load("http://server.example" + famousTeacher.getPhotoPath()).placeholder(R.drawable.people).
                        transform(new CropSquareTransformation()).error(R.drawable.people).into(iv_teacherImg);
            } catch (Exception e) {
                iv_teacherImg.setBackgroundResource(R.drawable.people);
            }
        }
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag lets a recreated activity reuse the instances the
        // FragmentManager restored instead of adding duplicates. These tags must match the ones
        // used in showAndHideFragment.
        newVideoFragment = (VideoFragment) fragmentManager.findFragmentByTag("video");
        newZhiJinFragment = (ZhiJinFragment) fragmentManager.findFragmentByTag("zhijin");
        newRestsFragment = (CourseListFragment) fragmentManager.findFragmentByTag("rests");
        itemList = new ArrayList<>();
        // Position 0 selects the video fragment.
        showAndHideFragment(0);//默认显示微课堂，参数传0表示微课堂
    }

    /**
     * 显示弹出列表
     */
    private void showPopup(View view) {
        // The currently shown section title is handed to the adapter along with the labels.
        String type = tv_class_room.getText().toString();
        popupAdapter = new PopupItemAdapter(this, itemList, type);
        lv_popup.setAdapter(popupAdapter);
        // Offsets are given in dp and multiplied by density; at density 2.0 this gives 12px right
        // and 132px down. Focus and outside-touch are set after showing, which is why update()
        // follows to apply them to the visible window.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER, (int) (6 * DensityUtil.getDensity(this)), (int) (66 * DensityUtil.getDensity(this)));// 设置layout在PopupWindow中显示的位置
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        // 弹出框关闭时的监听
        popupWindow.setOnDismissListener(new ClassRoomDismissListener(this));
    }

    /**
     * 初始化弹出窗口
     */
    private void initPopuWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, since the view's only container is the PopupWindow.
        View popupWindow_view = layoutInflater.inflate(R.layout.popuwindow_classroom, null);
        lv_popup = (ListView) popupWindow_view.findViewById(R.id.lv_popuWindow);
        // Width is 160dp converted to pixels. Height -2 is WRAP_CONTENT, so the popup grows with
        // the number of items.
        popupWindow = new PopupWindow(popupWindow_view, (int) (160 * DensityUtil.getDensity(this)), -2);
        // A transparent background (color 0) is set so the window has a background without drawing
        // one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        lv_popup.setOnItemClickListener(new ClassRoomItemClickListener(this));
    }

    /**
     * 显示主页面的点击内容
     */
    private void showMainPopuWindow(View view) {
        // Clearing first keeps repeated taps from appending the three labels again.
        itemList.clear();
        itemList.add("微课堂");
        itemList.add("指津");
        itemList.add("资料");
        showPopup(view);
    }

    /**
     * 根据选中的下拉项切换页面
     */
    final void choiceFlag(String flag, int position) {
        // The flag sets the title while position alone picks the fragment, so callers must pass a
        // label and position that agree. An unknown flag changes nothing except dismissing the
        // popup, which therefore must already exist.
        if ("微课堂".equals(flag)) {//微课堂
            tv_class_room.setText("微课堂");
            showAndHideFragment(position);//改变fragment进入相应的fragment
        } else if ("指津".equals(flag)) {//指津
            showAndHideFragment(position);
            tv_class_room.setText("指津");
        } else if ("资料".equals(flag)) {//资料
            showAndHideFragment(position);
            tv_class_room.setText("资料");
        }
        popupWindow.dismiss();//下拉框消失

    }

    /**
     * 判断显示哪一页面
     */
    private void showAndHideFragment(int position) {
        // Every switch hides all existing fragments and then shows or adds the target in a single
        // transaction. Out-of-range positions fall to the default branch and show the video
        // fragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFrament(ft);
        switch (position) {
            case 0:
                // Created lazily on first selection and added under its tag. Later selections only
                // show it, so each fragment keeps its state between switches.
                if (newVideoFragment == null) {
                    newVideoFragment = new VideoFragment();
                    ft.add(R.id.rl_content, newVideoFragment, "video");
                } else {
                    ft.show(newVideoFragment);
                }
                break;
            case 1:
                if (newZhiJinFragment == null) {
                    newZhiJinFragment = new ZhiJinFragment();
                    ft.add(R.id.rl_content, newZhiJinFragment, "zhijin");
                } else {
                    ft.show(newZhiJinFragment);
                }

                break;
            case 2:
                if (newRestsFragment == null) {
                    newRestsFragment = new CourseListFragment();
                    ft.add(R.id.rl_content, newRestsFragment, "rests");
                } else {
                    ft.show(newRestsFragment);
                }
                break;
            default:
                if (newVideoFragment == null) {
                    newVideoFragment = new VideoFragment();
                    ft.add(R.id.rl_content, newVideoFragment, "video");
                } else {
                    ft.show(newVideoFragment);
                }
                break;
        }
        // Allows the commit even after state has been saved, at the cost that the switch may not
        // survive a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 在这里进行隐藏fragment
     */
    private void hideFrament(FragmentTransaction ft) {
        // Fragments not yet created are null and skipped, so hiding works before all three exist.
        if (newVideoFragment != null) {
            ft.hide(newVideoFragment);
        }
        if (newZhiJinFragment != null) {
            ft.hide(newZhiJinFragment);
        }
        if (newRestsFragment != null) {
            ft.hide(newRestsFragment);
        }
    }

}
