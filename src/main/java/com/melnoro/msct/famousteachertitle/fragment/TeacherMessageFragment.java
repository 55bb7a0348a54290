/*
 * Shows a teacher's profile tab, using the teacher object held by the app. onCreateView finds the
 * views first, because the next steps use them. It then fills the five text sections, binds the
 * retry button and starts loadData. Each section is hidden together with its title when its value
 * is null, empty or "0", and is otherwise rendered as HTML. loadData fetches students and an
 * assistant by the teacher's mid. TeacherMessageCallback writes the result back into the
 * package-visible fields and switches between three layouts: retry when offline or failed, loading
 * while waiting, and content once answered.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.StudentAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousStudents;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacheAssistant2;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.view.LinearListView;

import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;

public class TeacherMessageFragment extends BaseFragment {
    private FamousTeacher teacher;
    /**
     * Written by TeacherMessageCallback when a response carries an assistant.
     */
    FamousTeacheAssistant2 assistant;
    /**
     * Replaced as a whole by each response that carries a student array.
     */
    List<FamousStudents> students;
    LinearListView assistantListView, studentListView;
    StudentAdapter studentAdapter;
    private View rootView;
    private GloableParams app;
    private TextView personalInfoText,
            changeNetButton, achievementText, otherText,
            personalExperienceText, gloryText;
    /**
     * The student list's heading, hidden by the callback when the array is empty.
     */
    TextView heavenTitle;
    private TextView personalInfoTitle, achievementTitle, otherTitle,
            experienceTitle, gloryTitle;
    Context context;
    /**
     * wifiLayout holds the retry button. dialogLayout holds the rotating loading icon.
     */
    RelativeLayout wifiLayout, dialogLayout;
    LinearLayout contentLayout;
    private ImageView loginIcon;
    /**
     * The teacher's mid, sent as fmid.
     */
    private int mid;
    private FinalHttp http = FinalHttpHolder.getHttp();

    private void bindListeners() {
        changeNetButton.setOnClickListener(this);
    }

    private void fillData() {

        // The five sections are filled once, from the teacher object, before any network reply
        // arrives.
        showPersonalInfo();// 个人简介

        showSuccess();// 教育成就

        showOthers();// 其他

        showExperience();// 个人经历

        showGlory();// 所获荣誉

    }

    private void showGlory() {
        // "0" counts as absent, like null or an empty string, and hides both the text and its
        // title.
        if (StringUtils.isEmpty(teacher.getGlory())
                || teacher.getGlory().equals("0")) {
            gloryText.setVisibility(View.GONE);
            gloryTitle.setVisibility(View.GONE);
        } else {
            // Html.fromHtml renders markup in the stored value instead of showing it as plain
            // text.
            gloryText.setText(Html.fromHtml(teacher.getGlory()));
        }
    }

    private void showExperience() {
        if (StringUtils.isEmpty(teacher.getPersonal_experience())
                || teacher.getPersonal_experience().equals("0")) {
            personalExperienceText.setVisibility(View.GONE);
            experienceTitle.setVisibility(View.GONE);
        } else {
            personalExperienceText.setText(Html.fromHtml(teacher
                    .getPersonal_experience()));
        }
    }

    private void showOthers() {
        if (StringUtils.isEmpty(teacher.getPersonal_others())
                || teacher.getPersonal_others().equals("0")) {
            otherText.setVisibility(View.GONE);
            otherTitle.setVisibility(View.GONE);

        } else {
            otherText.setText(Html.fromHtml(teacher.getPersonal_others()));
        }
    }

    private void showSuccess() {
        if (StringUtils.isEmpty(teacher.getPersonal_success())
                || teacher.getPersonal_success().equals("0")) {
            achievementText.setVisibility(View.GONE);
            achievementTitle.setVisibility(View.GONE);
        } else {
            achievementText.setText(Html.fromHtml(teacher.getPersonal_success()));
        }
    }

    private void showPersonalInfo() {
        if (StringUtils.isEmpty(teacher.getPersonal_info())
                || teacher.getPersonal_info().equals("0")) {
            personalInfoText.setVisibility(View.GONE);
            personalInfoTitle.setVisibility(View.GONE);
        } else {
            personalInfoText.setText(Html.fromHtml(teacher.getPersonal_info()));
        }
    }

    /**
     * Must run before fillData, bindListeners and loadData, which all use these fields.
     */
    private void findViews() {
        wifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wifi);
        dialogLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
        changeNetButton = (TextView) rootView
                .findViewById(R.id.change_net_btn);
        personalInfoText = (TextView) rootView.findViewById(R.id.sessionTv);
        loginIcon = (ImageView) rootView.findViewById(R.id.loginsp);
        heavenTitle = (TextView) rootView.findViewById(R.id.heavenTitle);
        achievementText = (TextView) rootView.findViewById(R.id.achievement);
        otherText = (TextView) rootView.findViewById(R.id.other);
        personalExperienceText = (TextView) rootView
                .findViewById(R.id.classHonor);
        gloryText = (TextView) rootView.findViewById(R.id.honor);
        personalInfoTitle = (TextView) rootView
                .findViewById(R.id.sessionTvTitle);
        achievementTitle = (TextView) rootView
                .findViewById(R.id.achievementTitle);
        otherTitle = (TextView) rootView.findViewById(R.id.otherTitle);
        experienceTitle = (TextView) rootView.findViewById(R.id.classHonorTitle);
        gloryTitle = (TextView) rootView.findViewById(R.id.honorTitle);
        assistantListView = (LinearListView) rootView
                .findViewById(R.id.famousAssistant_listView);
        studentListView = (LinearListView) rootView
                .findViewById(R.id.famousSteudents_listView);
    }


    public void loadData() {
        // With no network, the retry layout replaces both the content and the loading layout.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            wifiLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
        } else {
            // contentLayout is left as it is here. The callback shows it once any answer arrives.
            wifiLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.rotate_loading_anim);
            // A linear interpolator keeps the loading icon spinning at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            loginIcon.setAnimation(operatingAnim);
            String url = "http://app.example/service/msct/teacherInfo/getStudentAndAssistant?fmid="
                    + mid;
            http.get(url,
                    new TeacherMessageCallback(this));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_net_btn:
                // Retrying goes through the same network check and loading state as the first
                // load.
                loadData();
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        app = (GloableParams) context.getApplicationContext();
        // getTeacher must return a teacher here, because its mid is read on the next line.
        teacher = app.getTeacher();
        mid = teacher.getMid();
        rootView = inflater.inflate(R.layout.fragment_teacher_message1, null);
        findViews();
        fillData();
        bindListeners();
        loadData();
        return rootView;
    }
}
