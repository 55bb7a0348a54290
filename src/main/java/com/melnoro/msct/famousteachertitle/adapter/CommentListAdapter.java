/*
 * Backs a list that shows a title row, a comment-count row, and then one row per comment, or a
 * single placeholder row when there are none. Rows 0 and 1 are headers, so row n maps to comments
 * index n - 2 here and in the listeners. A tap on a comment's action text goes through
 * CommentClickListener2 to a reply hint, a busy notice or one of two delete dialogs, while a long
 * press on a failed comment opens RetrySendDialog. addComment posts to the server and
 * AddCommentCallback swaps the result into the list; deleteComment sends a GET handled by
 * ZhiJinDeleteCommentCallback, while removeComment edits only the local list. commentNum is copied
 * into zhijin whenever AddCommentCallback or removeComment changes it.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class CommentListAdapter extends BaseAdapter {


    /**
     * Row types returned by getItemViewType; getView switches on the same values 0, 1 and 2.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_COMMENT = 2;
    /**
     * Cast to Activity for every dialog and for the loading dialog, so it must be an Activity.
     */
    Context context;
    /**
     * Holds only the comments, not the header rows; row n shows comments.get(n - 2).
     */
    public List<CommentDetail> comments;
    
    private EditText replyInput;
    EditText commentInput;
    
    FamousZhiJin zhijin;
    FamousTeacher teacher;
    private FinalHttp http;
    ProgressDialog loadingDialog;

    private HtmlImageLoader htmlHelper;
    private GloableParams globalParams;
    /**
     * Set by AddCommentCallback to the comment the server returned.
     */
    CommentDetail selectedComment;
    /**
     * Current user's id, compared with each comment's umid to tell the user's own comments from
     * other people's.
     */
    int myUserId;
    /**
     * The total shown in the count row; it is kept separately from comments.size().
     */
    public int commentNum = 0;

    //标题
    TitleHolder titleHolder;
    //评论数量
    VideoCountHolder videoHolder;
    //评论
    CommentItemHolder commentHolder;
   
    /**
     * Reads the teacher and the user id from the application object, so the application must be a
     * GloableParams or the cast fails.
     */
    public CommentListAdapter(Context context,List<CommentDetail> comments,EditText replyInput,FamousZhiJin zhijin,
    		EditText commentInput,int commentNum) {
    	
    	this.context=context;
    	this.comments=comments;
    	this.replyInput = replyInput;
        this.zhijin = zhijin;
        this.replyInput = replyInput;
        this.commentInput = commentInput;
        this.commentNum = commentNum;
        
        this.globalParams = (GloableParams) context.getApplicationContext();
        this.teacher = this.globalParams.getTeacher();
        
        this.http = new FinalHttp();
        this.myUserId = this.globalParams.getUserInfo().getMid();
        
        // Renders the HTML content of the title row when getView binds it.
        this.htmlHelper = new HtmlImageLoader(false, zhijin.getDisabuseId(), 2, context, 1);
       
    }
    
    
    /**
     * Each show method only constructs its dialog; the adapter keeps no reference to it.
     */
    final void showBusyDialog() {
        new TeacherBusyDialog(this, (Activity) context);
    }

    final void showDeleteDialog(int i) {
        new DeleteCommentDialog2(this,  (Activity) context, 1001, i);
    }

    /**
     * Static forwarder that lets CommentLongClickListener2 reach the private showRetryDialog.
     */
    static void access$1900(CommentListAdapter commentlistadapter, CommentDetail commentdetail, int i)
    {
        commentlistadapter.showRetryDialog(commentdetail, i);
    }

    private void showRetryDialog(CommentDetail commentdetail, int i) {
        new RetrySendDialog(this,(Activity) context, 1001, commentdetail, i);
    }

    final void showRemoveDialog(int i) {
        new RemoveCommentDialog2(this, (Activity) context, 1001, i);
    }

    /**
     * Builds the hint from the author's name cut to 12 characters plus "..." (a 15-character name
     * keeps its first 12), or uses a fixed hint when the name is empty. It then clears the input
     * and makes it focusable before calling requestFocus, which fails on a view that is not
     * focusable, and only then opens the keyboard.
     */
    final void setReplyHint(int i) {
        String s = comments.get(i).getName();
        if (StringUtils.isEmpty(s)) {
            replyInput.setHint("\u56DE\u590D \u7528\u6237\u540D\uFF1A");
        } else {
            String s1;
            if (s.length() > 12)
                s1 = (new StringBuilder(String.valueOf(s.substring(0, 12)))).append("...").toString();
            else
                s1 = s;
            replyInput.setHint((new StringBuilder("\u56DE\u590D ")).append(s1).append("\uFF1A").toString());
        }
        replyInput.setText("");
        replyInput.setFocusable(true);
        replyInput.setFocusableInTouchMode(true);
        replyInput.requestFocus();
        KeyboardUtil.showKeyboard(context.getApplicationContext(), replyInput);
    }

    /**
     * Local removal with no server call. When one comment is left, index 0 is removed whatever i
     * is, and the "update_comment_zhijin" broadcast is sent only in that case. Otherwise an index
     * at or past the end is ignored. Each removal lowers commentNum by one and copies it into
     * zhijin.
     */
    final void removeComment(int i) {
        if (comments.size() == 1) {
            commentNum = -1 + commentNum;
            zhijin.setCommentNum(commentNum);
            comments.remove(0);
            notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("update_comment_zhijin");
            context.sendBroadcast(intent);
        } else if (i < comments.size()) {
            commentNum = -1 + commentNum;
            zhijin.setCommentNum(commentNum);
            comments.remove(i);
            notifyDataSetChanged();
        }
    }
    
   /**
    * When offline, shows a toast and sends nothing. Otherwise it sends a GET carrying the comment
    * id, and the reply goes to ZhiJinDeleteCommentCallback, which receives the index and
    * famouszhijin.
    */
   public synchronized void deleteComment(int i, CommentDetail  commentdetail, FamousZhiJin  famouszhijin) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showQuickToast(context, context.getResources().getString(R.string.no_net));
        } else {
        	
        	String url = (new StringBuilder("http://comments.example/service/msct/comment/deleteComment?commentId=")).append(commentdetail.getId()).toString();
            DebugLog.log((new StringBuilder("删除的url------------------------>")).append(url).toString());
            http.get(url, new ZhiJinDeleteCommentCallback(this, i, famouszhijin));
            
        }
    }
    
   /**
    * i is the comment index of the unsent entry that AddCommentCallback replaces on success. The
    * post carries parentId taken from zhijin's disabuseId, a fixed type "2", the user id and the
    * text.
    */
   public void addComment(String content, int i) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
        
            ToastUtil.showQuickToast(context, context.getResources().getString(R.string.no_net));
        } else {
        	
        	// Stored in the field before the post so that AddCommentCallback can dismiss it on
        	// every outcome.
        	loadingDialog = ProgressDialogHelper.showLoadingDialog((Activity) context);
            AjaxParams params = new AjaxParams();
            params.put("parentId", new StringBuilder(String.valueOf(zhijin.getDisabuseId())).toString());
            params.put("type", "2");
            params.put("umid", new StringBuilder(String.valueOf(myUserId)).toString());
            params.put("content", content);
            http.post("http://comments.example/service/msct/comment/addComment", params, new AddCommentCallback(this, i));
            
        }
    }
   
    // title row and count row, plus one placeholder row when there are no comments
    @Override
    public int getCount()
    {
        // For example, 0 comments give 3 rows and 5 comments give 7.
        if(comments.size() == 0)
            return 3 + comments.size();
        else
        	return 2 + comments.size();
    }

    @Override
    public Object getItem(int i)
    {
        // comment rows start after the title and count rows
        int k = i - 2;
        // The header rows 0 and 1, and the placeholder row 2 when the list is empty, return null.
        if (k < 0 || k >= comments.size())
            return null;
        return comments.get(k);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public int getItemViewType(int i)
    {
        // Every row from 2 on, including the placeholder row, is a comment row.
        int j = TYPE_COMMENT;
        if(i == 0)
            j = TYPE_TITLE;
        else
        if(i == 1)
            j = TYPE_VIDEO;
        return j;
        
    }

    @Override
    public View getView(int viewtype, View view, ViewGroup viewgroup) {
        // viewtype holds the row position, not a type; j is the type of that row.
        int j = getItemViewType(viewtype);
        // Holders are created only for fresh views; a recycled view brings its holder back through
        // getTag in the second switch. The three holder fields are overwritten on every call, so
        // they refer to the last row bound of each kind.
        if (view == null)
        {
            switch (j)
            {
            //标题
                case 0:
                	titleHolder = new TitleHolder(this);
                    view = View.inflate(context, R.layout.new_activity_zhijin_detail_title, null);
                    titleHolder.titleText = (TextView)view.findViewById(R.id.tv_zhijin_title);
                    titleHolder.contentText = (PatchedTextView)view.findViewById(R.id.tv_zhijin_content);
                    view.setTag(titleHolder);
                    break;
                //评论数量
                case 1:
                	videoHolder = new VideoCountHolder(this);
                    view = View.inflate(context, R.layout.new_activity_vedio_detail_count, null);
                    videoHolder.countText = (TextView)view.findViewById(R.id.tv_addtitle_video);
                    view.setTag(videoHolder);
                    break;
                case 2:
                default:
                	this.commentHolder = new CommentItemHolder(this);
                    view = View.inflate(context, R.layout.new_comment_list_item_zhijin, null);
                    this.commentHolder.deleteOrReplyText = (TextView)view.findViewById(R.id.tv_comment_deleteOrreply);
                    this.commentHolder.contentText = (TextView)view.findViewById(R.id.tv_comment_content);
                    this.commentHolder.dateText = (TextView)view.findViewById(R.id.tv_comment_date);
                    this.commentHolder.avatar = (CircleImageView)view.findViewById(R.id.iv_comment_icon);
                    this.commentHolder.nameText = (TextView)view.findViewById(R.id.tv_comment_name);
                    this.commentHolder.noCommentLayout = (LinearLayout)view.findViewById(R.id.ll_no_comment);
                    this.commentHolder.wrongIcon = (ImageView)view.findViewById(R.id.loading_black_wrong);
                    
                    this.commentHolder.commentLayout = (LinearLayout)view.findViewById(R.id.ll_comment);
                    this.commentHolder.replyNameText = (TextView)view.findViewById(R.id.tv_reply_name);
                    this.commentHolder.replyContentText = (TextView)view.findViewById(R.id.tv_reply_content);
                    
                    this.commentHolder.linesImage = (ImageView)view.findViewById(R.id.lines);
                    // Starts hidden; the binding step below sets it for each comment.
                    this.commentHolder.wrongIcon.setVisibility(View.INVISIBLE);
                    view.setTag(this.commentHolder);
                    break;
            }
        }
        switch (j)
        {
            case 0:
            	titleHolder = (TitleHolder)view.getTag();
                // A null title or null content falls back to a single space.
                if(zhijin.getTitle() != null)
                    titleHolder.titleText.setText(zhijin.getTitle());
                else
                    titleHolder.titleText.setText(" ");
                if(zhijin.getContent() != null)
                    htmlHelper.setHtml((new StringBuilder(String.valueOf(zhijin.getContent()))).append(" ").toString(), titleHolder.contentText);
                else
                    htmlHelper.setHtml(" ", titleHolder.contentText);
                break;
            case 1:
            	videoHolder = (VideoCountHolder)view.getTag();
                // The count row shows 0 whenever the list is empty, and otherwise shows commentNum
                // rather than comments.size().
                if(comments.size() == 0)
                    videoHolder.countText.setText("0");
                else
                	videoHolder.countText.setText((new StringBuilder(String.valueOf(commentNum))).toString());
                break;
            case 2:
            default:
                this.commentHolder = (CommentItemHolder)view.getTag();
                // With no comments, the only comment-type row is the placeholder, so the
                // no-comment layout replaces the comment layout.
                if(comments.size() == 0)
                {
                	this.commentHolder.noCommentLayout.setVisibility(View.VISIBLE);
                	this.commentHolder.commentLayout.setVisibility(View.GONE);
                } else
                {
                    // comment rows start after the title and count rows
                    if(comments.get(viewtype - 2).getIsSuccess() == 1)
                    	this.commentHolder.wrongIcon.setVisibility(View.VISIBLE);
                    else
                    	this.commentHolder.wrongIcon.setVisibility(View.INVISIBLE);
                    // Only comments showing the error icon (isSuccess 1) get the long-press
                    // listener for resending. Other rows have it cleared, because a recycled row
                    // may still carry the listener from an earlier comment.
                    if(this.commentHolder.wrongIcon.getVisibility() == View.VISIBLE)
                    	this.commentHolder.commentLayout.setOnLongClickListener(new CommentLongClickListener2(this, viewtype));
                    else
                    	this.commentHolder.commentLayout.setOnLongClickListener(null);
                    this.commentHolder.noCommentLayout.setVisibility(View.GONE);
                	this.commentHolder.commentLayout.setVisibility(View.VISIBLE);
                    // The divider is hidden when there is a single comment or this is the last
                    // one. With 3 comments, row 4 is index 2 and 3 - 2 = 1, so no line is drawn.
                    if(comments.size() != 1 && comments.size() - (viewtype - 2) != 1)
                    	this.commentHolder.linesImage.setVisibility(View.VISIBLE);
                    else
                    	this.commentHolder.linesImage.setVisibility(View.GONE);
                    String s1 = comments.get(viewtype - 2).getPhotopath();
                    if(s1 != null && !s1.startsWith("http://"))
                        s1 = (new StringBuilder("http://comments.example")).append(comments.get(viewtype - 2).getPhotopath()).toString();
                    // A failed load shows the people drawable through error(); an exception thrown
                    // while building the request sets it as the background instead.
                    try {
                        Picasso.with(context).load(s1).placeholder(R.drawable.people).error(R.drawable.people).into(this.commentHolder.avatar);
                    } catch (Exception exception1) {
                    	this.commentHolder.avatar.setBackgroundResource(R.drawable.people);
                    }

                    String s2 = comments.get(viewtype - 2).getName();
                    // Names longer than 12 characters are cut to 12 plus "...", and empty or null
                    // names show a fixed default label.
                    if(!StringUtils.isEmpty(s2))
                    {
                        if(s2.length() > 12)
                        	this.commentHolder.nameText.setText((new StringBuilder(String.valueOf(s2.substring(0, 12)))).append("...").toString());
                        else
                        	this.commentHolder.nameText.setText(s2);
                    } else
                    {
                    	this.commentHolder.nameText.setText("\u7528\u6237\u540D");
                    }
                    String s3 = comments.get(viewtype - 2).getCreate_time();
                    
                    this.commentHolder.dateText.setText(DateUtil.formatDateTime(s3));
                    
                    String s4 = HtmlImageLoader.toHalfWidth(comments.get(viewtype - 2).getContent());
                    
                    this.commentHolder.contentText.setText(Html.fromHtml(s4));
                  
                    // The user's own comments get the label in red (#FF3828) and others get it in
                    // blue (#16AFF1); CommentClickListener2 makes the same umid test to choose
                    // delete or reply.
                    if(comments.get(viewtype - 2).getUmid() == myUserId) {
                    	this.commentHolder.deleteOrReplyText.setText("\u5220\u9664");
                    	this.commentHolder.deleteOrReplyText.setTextColor(Color.parseColor("#FF3828"));
                    } else {
                    	this.commentHolder.deleteOrReplyText.setTextColor(Color.parseColor("#16AFF1"));
                    	this.commentHolder.deleteOrReplyText.setText("\u56DE\u590D");
                    }
                    // A new listener is made on each bind, so it carries this row's position even
                    // when the view is recycled.
                    this.commentHolder.deleteOrReplyText.setOnClickListener(new CommentClickListener2(this, viewtype));
                }
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount()
    {
        // Returns the same number as getCount, which is at least 3, so types 0 to 2 are always in
        // range.
        if(comments.size() == 0)
            return 3 + comments.size();
        else
        	return 2 + comments.size();
    }
}
