/*
 * Drives a video search screen. init reads the user's id and education level, loads saved searches
 * from VideoDao into historyList and wires the listeners. Typing calls requestSuggestions, and its
 * VideoListCallback fills suggestionList. Pressing search, or picking a suggestion or history
 * entry, saves the keyword to the local history table and calls loadVideos, whose
 * TeacherListCallback adds rows to payClasses and shows them in the XListView. The helper classes
 * receive this controller and read and write its package-visible fields, so keyword, pageNo,
 * loadingMore, noMore and skipWatch are state shared across them.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.SearchVideoAdapter;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter2;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.bean.SearchVideo;
import com.melnoro.msct.famousteachertitle.database.dao.VideoDao;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class SearchController implements OnClickListener{

    /**
     * Current search text, sent as the title parameter by both the suggestion request and the
     * result request.
     */
    String                         keyword = "";
    /**
     * Zero-based page index for loadVideos; each new search resets it to 0, and ListLoadListener
     * increments it before loading more.
     */
    int                            pageNo;
    /**
     * Rows requested per page by both requests.
     */
    private int pageSize = 15;
    private FinalHttp              http;
    private FinalDb                db;
    /**
     * Set by ListLoadListener before a follow-up page. It tells TeacherListCallback to append to
     * the existing adapter instead of building a new one, and is cleared once that page arrives.
     */
    boolean                        loadingMore = false;
    boolean                        refreshing  = false;
    /**
     * Set once a follow-up page comes back empty, after which ListLoadListener stops requesting
     * pages.
     */
    boolean                        noMore      = false;
    /**
     * While true, each text change requests suggestions. The click listeners set it false just
     * before filling searchInput themselves, so that one change skips the request, and
     * SearchTextWatcher then sets it back to true.
     */
    boolean                        skipWatch   = true;

    /**
     * Guards loadVideos so that two calls cannot interleave the payClasses reset with the request
     * setup.
     */
    private Object                 lock        = new Object();

    private VideoDao               historyDao;

    Context                        context;
    int                            mid;
    private int                    edu;
    private GloableParams          app;

    /**
     * Suggestions shown in suggestionList; SuggestItemClickListener indexes this list by row
     * position, so it must be the list the adapter shows.
     */
    List<SearchVideo>              videoResults;
    /**
     * Saved searches shown in historyList; TitleItemClickListener indexes this list by row
     * position.
     */
    List<SearchVideo>              historyVideos;
    /**
     * Result rows gathered across pages and shared with classAdapter; a refreshing load replaces
     * it with a new list.
     */
    List<PayClassEntity>           payClasses;
    SearchVideoAdapter             searchAdapter;
    VideoListAdapter2              classAdapter;
    /**
     * Entry written to the history table by saveVideo; a typed search reuses it with video id 0.
     */
    SearchVideo                    selectedVideo;

    /**
     * Delayed messages posted here stop the list refresh (1) and re-enable the search button (2).
     */
    @SuppressLint("HandlerLeak")
    public Handler                        handler     = new SearchHandler(this);

    ImageView                      clearButton;
    EditText                       searchInput;
    private RelativeLayout         loadingLayout;
    RelativeLayout                 emptyLayout;
    XListView                      listView;
    TextView                       errorHint;
    TextView                       emptyHint;

    TextView                       searchButton;
    private TextView               retryButton;
    ListView                       suggestionList;
    ListView                       historyList;


    public SearchController(Context context, ImageView clearButton,
                            EditText searchInput, TextView emptyHint,
                            TextView errorHint, RelativeLayout emptyLayout,
                            RelativeLayout loadingLayout, XListView listView,
                            TextView searchButton, TextView retryButton,
                            ListView suggestionList, ListView historyList) {
        this.context = context;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.emptyHint = emptyHint;
        this.errorHint = errorHint;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.listView = listView;
        this.searchButton = searchButton;
        this.retryButton = retryButton;
        this.suggestionList = suggestionList;
        this.historyList = historyList;
        init();
    }


    /**
     * Removes duplicates from history. The DAO query with mode 1 finds this user's entries for the
     * title, and each one is deleted by user id and title. Only then is the video saved with its
     * title and user id, so a repeated search leaves a single row. A title such as it's reaches
     * the delete as title='it''s'.
     */
    final void saveVideo(String title, SearchVideo video) {
        List<SearchVideo> searchVideos = historyDao.queryVideos(mid, title, 1);
        if (searchVideos != null && searchVideos.size() > 0) {
            for (int i = 0; i < searchVideos.size(); i++) {
                // 单引号转义，防止标题破坏 SQL 语句
                db.deleteByWhere(SearchVideo.class,
                        "umid=" + mid + " and title='" + String.valueOf(searchVideos.get(i).getTitle()).replace("'", "''") + "'");
            }
        }
        video.setTitle(title);
        video.setUmid(mid);
        db.save(video);
    }

    /**
     * A refreshing call (a new search or a retry) drops the old adapter, disables load-more and
     * starts a new payClasses list, so TeacherListCallback builds a fresh adapter. A
     * non-refreshing call keeps both, and the callback appends. The request carries the education
     * level, keyword, user id, pageNo and pageSize.
     */
    final void loadVideos(boolean refresh) {
        synchronized (lock) {
            if (refresh) {
                if (classAdapter != null) {
                    classAdapter = null;
                    listView.setPullLoadEnable(false);
                }
                // Replacing the list rather than clearing it leaves unchanged the list that any
                // earlier adapter still holds.
                if (payClasses.size() > 0) {
                    payClasses = new ArrayList<PayClassEntity>();
                }
            }

            AjaxParams params = new AjaxParams();
            params.put("edu", edu + "");
            params.put("title", keyword);
            params.put("umid", mid + "");
            params.put("pageNo", pageNo + "");
            params.put("pageSize", pageSize + "");
            // The loading overlay is hidden before the request; TeacherListCallback decides what
            // is shown afterwards.
            loadingLayout.setVisibility(View.GONE);

            http.post("http://api.example/service/msct/video/fVideoBySpecialIdForPhone", params,
                    new TeacherListCallback(this));
        }
    }

    /**
     * Order matters: the application object must be read before edu and mid, and historyDao, mid
     * and the lists must exist before loadHistory runs.
     */
    private void init() {
        historyDao = new VideoDao(context);
        app = (GloableParams) context.getApplicationContext();
        edu = app.getUserInfo().getCurrentEdu();
        http = new FinalHttp();
        db = DbHelper.getDatabase(context.getApplicationContext());
        mid = app.getUserInfo().getMid();
        selectedVideo = new SearchVideo();

        // A current education level of 0 falls back to the user's registered education level.
        if (edu == 0) {
            edu = app.getUserInfo().getEducation();
        }
        videoResults = new ArrayList<SearchVideo>();
        payClasses = new ArrayList<PayClassEntity>();
        loadHistory();

        historyList
                .setOnItemClickListener(new TitleItemClickListener(this));

        suggestionList.setOnItemClickListener(new SuggestItemClickListener(this));

        addTextWatcher();
        setupListeners();

    }

    /**
     * Queries the DAO with an empty title and mode 0. A non-empty result shows historyList with an
     * adapter in mode 1 whose clear callback leads to showEmpty; a null or empty result shows the
     * empty state directly.
     */
    private void loadHistory() {
        historyVideos = new ArrayList<SearchVideo>();
        historyVideos = historyDao.queryVideos(mid, "", 0);
        if (historyVideos != null && historyVideos.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
            searchAdapter = new SearchVideoAdapter(context.getApplicationContext(), historyVideos, 1);
            searchAdapter.setOnHistoryClearListener(new OnEmptyAdapterListener(this));
            historyList.setAdapter(searchAdapter);
        } else {
            showEmpty();
        }
    }


    /**
     * Each show method sets the visibility of every panel, so the one that ran last decides the
     * whole screen. This one shows only the empty layout with its empty hint.
     */
    final void showEmpty() {

        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(View.VISIBLE);
        suggestionList.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        errorHint.setVisibility(View.GONE);

    }

    private void addTextWatcher() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void setupListeners() {
        retryButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new ListLoadListener(this));
    }

    /**
     * This method, showError and showList each schedule message 1 one second later, which clears
     * refreshing and stops the list's refresh and load-more spinners.
     */
    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorHint.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * Error state: the empty layout with the error hint shown in place of the empty hint.
     */
    final void showError() {
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorHint.setVisibility(View.VISIBLE);
        emptyHint.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    final void showList() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        errorHint.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);
        suggestionList.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    final void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Always asks for the first page of titles matching keyword; VideoListCallback puts the answer
     * into suggestionList.
     */
    final void requestSuggestions() {
        AjaxParams params = new AjaxParams();
        params.put("edu", edu + "");
        params.put("title", keyword);
        params.put("pageNo", "0");
        params.put("pageSize", pageSize + "");
        DebugLog.log("url-----模糊查询 匹配的title--------->"
                + "http://api.example/service/msct/video/fVideoByTitle");
        http.post("http://api.example/service/msct/video/fVideoByTitle", params,
                new VideoListCallback(this));
    }

    // 同步视频关注数量
    public void syncAttention() {
        // Copies the current teacher's attention count into each row with the same mid whose count
        // differs. That row is then removed, reinserted at its own index and the adapter notified,
        // so the list order is unchanged. Each match is handled inside the loop before the next
        // row is checked.
        FamousTeacher teacher = app.getTeacher();

        if (payClasses != null) {
            int pos = 0;
            PayClassEntity bean = null;
            for (int i = 0; i < payClasses.size(); i++) {
                if (payClasses.get(i).getMid() == teacher.getMid()
                        && payClasses.get(i).getAttention_num() != teacher
                        .getAttention_num()) {
                    pos = i;
                    bean = payClasses.get(i);
                    bean.setAttention_num(teacher.getAttention_num());
                }

                if (bean != null) {
                    payClasses.remove(bean);
                    payClasses.add(pos, bean);
                    classAdapter.notifyDataSetChanged();
                    bean = null;
                }
            }
        }
    }

    /**
     * Copies the current video's play count into every row with the same video id whose count
     * differs. Only the last such row is removed and reinserted at its index, and a single notify
     * then redraws all changed rows. With matches at rows 2 and 5, both get the new count and row
     * 5 is reinserted at 5.
     */
    public void syncPlayCount() {
        FamousVideo video = app.getVideo();
        if (payClasses != null) {
            PayClassEntity bean = null;
            int index = 0;
            for (int i = 0; i < payClasses.size(); i++) {
                if (payClasses.get(i).getVedio_id() == video.getVedio_id()
                        && payClasses.get(i).getPlaycount() != video
                        .getPlaycount()) {
                    bean = payClasses.get(i);
                    bean.setPlaycount(video.getPlaycount());
                    index = i;
                }
            }
            if (bean != null) {
                payClasses.remove(bean);
                payClasses.add(index, bean);
                classAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the clear, search and retry buttons; any other view falls through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_deleteName:
                // 清空搜索框并显示历史记录
                searchInput.setText("");
                if (searchAdapter != null) {
                    searchAdapter = null;
                }
                suggestionList.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                // Re-reads history. When entries exist, the previous results are dropped and
                // loadHistory rebuilds the history adapter; otherwise only the empty layout is
                // shown.
                historyVideos = historyDao.queryVideos(mid, "", 0);
                if (historyVideos != null && historyVideos.size() > 0) {
                    historyList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    if (classAdapter != null) {
                        classAdapter = null;
                    }
                    if (payClasses.size() > 0) {
                        payClasses = new ArrayList<PayClassEntity>();
                    }
                    loadHistory();
                } else {
                    historyList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search:
                // 搜索

                keyword = searchInput.getText().toString().trim();
                // The trimmed text becomes keyword; empty input or a missing network stops here
                // with a toast, before anything is saved.
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtil.showQuickToast(context.getApplicationContext(), "请输入搜索内容");
                    return;

                }
                if (!NetworkUtils.isAvailable(context.getApplicationContext())) {
                    ToastUtil.showQuickToast(context.getApplicationContext(),
                            R.string.no_net);
                    return;
                }

                KeyboardUtil.hideKeyboard(context.getApplicationContext(), searchInput);
                suggestionList.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                // 保存至搜索记录表
                selectedVideo.setVideoId(0);
                // Saved with video id 0, the same value VideoListCallback uses for a keyword-only
                // suggestion.
                saveVideo(keyword, selectedVideo);
                // Stays unclickable until TeacherListCallback posts message 2, so a second tap
                // cannot start an overlapping search.
                searchButton.setClickable(false);

                pageNo = 0;
                loadVideos(true);
                break;

            // A retry while offline turns off both pull gestures; otherwise the first page is
            // reloaded as a fresh search with the current keyword.
            case R.id.tv_again:
                if (!NetworkUtils.isAvailable(context.getApplicationContext())) {
                    ToastUtil.showQuickToast(context.getApplicationContext(),
                            R.string.no_net);
                    listView.setPullRefreshEnable(false);
                    listView.setPullLoadEnable(false);
                    return;
                }

                pageNo = 0;
                loadVideos(true);

                break;
        }
    }
}
