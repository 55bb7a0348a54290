/*
 * Fills the students and assistant section of TeacherMessageFragment from a JSON response, writing
 * directly into that fragment's package-visible fields. An "assistant" object becomes a single row
 * in the assistant list. A "student" array replaces the fragment's students and adapter, and the
 * list and its heading are hidden when the array is empty. Any success then shows the content and
 * hides the no-network and loading layouts. A failure toasts, shows the retry layout and hides the
 * loading one.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.adapter.StudentAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousStudents;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacheAssistant2;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

 class TeacherMessageCallback extends AjaxCallBack {
     final TeacherMessageFragment fragment;

     TeacherMessageCallback(TeacherMessageFragment fragment) {
         this.fragment = fragment;
     }

     public void handleResponse(String t) {
         // Only a non-empty JSON object fills the lists; any answer shows the content.
         if (!StringUtils.isEmpty(t) && t.startsWith("{") && !"{}".equals(t)) {
             JSONObject jobj = JSON.parseObject(t);
             // getString is used first as a presence test: a missing or empty key leaves that part
             // of the screen untouched.
             String assistant = jobj.getString("assistant");
             String student = jobj.getString("student");
             if (!StringUtils.isEmpty(assistant)) {
                 // The object is serialized again and parsed into the bean class, so the bean
                 // takes its fields straight from the JSON keys.
                 String assist = jobj.getJSONObject("assistant").toString();
                 fragment.assistant = JSON.parseObject(assist, FamousTeacheAssistant2.class);
                 // The assistant shows in its own list in the students' row: name, school, words, photo.
                 FamousStudents row = new FamousStudents();
                 row.setStudentName(fragment.assistant.getName());
                 row.setSchoolName(fragment.assistant.getSchoolName());
                 row.setContent(fragment.assistant.getContent());
                 row.setPicPath(fragment.assistant.getPicPath());
                 // The assistant list always gets exactly one row, backed by an immutable
                 // singleton list.
                 fragment.assistantListView.setAdapter(new StudentAdapter(java.util.Collections.singletonList(row), fragment.context));
             }
             if (!StringUtils.isEmpty(student)) {
                 String string = jobj.getJSONArray("student").toString();
                 // This replaces the fragment's list and adapter, so a retry never appends to old
                 // data.
                 fragment.students = JSON.parseArray(string, FamousStudents.class);
                 fragment.studentAdapter = new StudentAdapter(fragment.students, fragment.context);
                 fragment.studentListView.setAdapter(fragment.studentAdapter);
                 // For example, "student":[] parses to an empty list, which hides both the heading
                 // and the list.
                 if ((fragment.students != null) && (fragment.students.size() == 0)) {
                     fragment.heavenTitle.setVisibility(View.GONE);
                     fragment.studentListView.setVisibility(View.GONE);
                 } else {
                     fragment.heavenTitle.setVisibility(View.VISIBLE);
                     fragment.studentListView.setVisibility(View.VISIBLE);
                 }
             }
         }
         fragment.contentLayout.setVisibility(View.VISIBLE);
         fragment.wifiLayout.setVisibility(View.GONE);
         fragment.dialogLayout.setVisibility(View.GONE);
     }

     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {
         super.onFailure(t, errorNo, strMsg);

         ToastUtil.showQuickToast(fragment.context, "网络出错，请检查您的网络连接");
         // The retry button in this layout calls loadData again.
         fragment.wifiLayout.setVisibility(View.VISIBLE);
         fragment.dialogLayout.setVisibility(View.GONE);
     }

     @Override
     public void onSuccess(Object o) {
         handleResponse((String) o);
     }

 }
