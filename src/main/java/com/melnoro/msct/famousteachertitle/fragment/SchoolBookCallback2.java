/*
 * Receives the textbook list from an HTTP request and fills the textbook picker of a
 * VideoFragment2 with it. onSuccess passes the response string to loadSchoolBooks, which parses a
 * JSON array into SchoolBook entries, appends those with a non-zero id to the fragment's
 * schoolBooks, selects the first, sets up the grid with its click listener, then loads specials
 * for that book. Bad responses and request failures still call loadSpecialsForBook with whatever
 * book the fragment already holds.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.adapter.SchoolBookAdapter;
import com.melnoro.msct.famousteachertitle.adapter.SubjectGridAdapter;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class SchoolBookCallback2 extends AjaxCallBack
{
	final VideoFragment2 screen;

    SchoolBookCallback2(VideoFragment2 videofragment2)
    {
        super();
        screen = videofragment2;
    }

    public void loadSchoolBooks(String s)
    {
        // Anything that is not a non-empty JSON array falls back: the label shows the default
        // edition, popupLayout and hideClickView are hidden, and specials load for the previously
        // selected book.
        if(StringUtils.isEmpty(s) || "[]".equals(s) || !s.startsWith("["))
        {
            screen.textbookText.setText("人教版");
            screen.popupLayout.setVisibility(View.GONE);
            screen.hideClickView.setVisibility(View.GONE);
            ToastUtil.showQuickToast(screen.activity, "获取教材信息错误");
            screen.loadSpecialsForBook(screen.selectedBook);
            return;
        }
        List list = JSON.parseArray(s, SchoolBook.class);
        // A parse that yields null or no items leaves the screen unchanged and loads no specials.
        if(list != null && list.size() > 0)
        {
            SchoolBook schoolbook;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); )
            {
                schoolbook = (SchoolBook)iterator.next();
                // Entries with id 0 are skipped, and schoolBooks is appended to without being
                // cleared here, so repeated calls add to earlier books.
                if(schoolbook.getSchoolbook_id() != 0)
                    screen.schoolBooks.add(schoolbook);
                // This is checked after every item. If schoolBooks is still empty after the last
                // item, the toast shows and the method returns.
                if(screen.schoolBooks != null && screen.schoolBooks.size() != 0 || iterator.hasNext())
                    continue;
                // 还没有可用的教材时提示并停止
                Toast.makeText(screen.getActivity().getApplicationContext(), "还没有添加的科目\u201C\u4FE1\u606F\u6280\u672F\u201D", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when at least one book was kept; index 0 becomes both the selected book
            // and the highlighted grid cell, which is why tabState is set to 0.
            screen.selectedBook = (SchoolBook)screen.schoolBooks.get(0);
            screen.specialAdapter = new SchoolBookAdapter(screen.activity, screen.schoolBooks);
            screen.textbookGrid.setAdapter(new SubjectGridAdapter(screen.activity, screen.extractBookNames(screen.schoolBooks), 0));
            screen.tabState = 0;
            screen.selectedSubjectName = ((SchoolBook)screen.schoolBooks.get(0)).getSchoolbook_name();
            screen.textbookText.setText(screen.selectedSubjectName);
            screen.textbookGrid.setOnItemClickListener(new SchoolBookItemClickListener(this));
            screen.loadSpecialsForBook(screen.selectedBook);
        }
    }

    /**
     * On request failure specials still load, using the selectedBook the fragment already holds.
     */
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        ToastUtil.showQuickToast(screen.activity.getApplicationContext(), "加载教材信息失败");
        screen.loadSpecialsForBook(screen.selectedBook);
    }

    public void onSuccess(Object obj)
    {
        loadSchoolBooks((String)obj);
    }
}
