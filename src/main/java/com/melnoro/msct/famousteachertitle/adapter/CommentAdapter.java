/*
 * Feeds a ListView for a video page. Three fixed header rows come first: an online-classroom row,
 * a row with up to three downloadable preview files, and a comment-count row. After them comes one
 * row per entry of comments, or a single placeholder row when comments is empty. getView inflates
 * one layout per view type, stores its views in a holder set as the view tag, and fills that
 * holder on every call, so recycled rows are re-bound each time. Posting and deleting go through
 * the shared FinalHttp instance, with callback and dialog objects that receive this adapter.
 * Lookups into comments from a row position subtract 3.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Row kinds: positions 0, 1 and 2 map to the first three, and every later position maps to
	 * commentType, including the placeholder row shown when there are no comments.
	 */
	private final int classroomType = 0;
	private final int previewType = 1;
	private final int countType = 2;
	private final int commentType = 3;
	/**
	 * The video id given to the constructor, sent as parentId when a comment is posted.
	 */
	private int parentId;
	Context context;
	private List<VideoPreview> previews;
	/**
	 * Public and changed in place; removeComment edits it and then calls notifyDataSetChanged, and
	 * any other change to it needs the same call to reach the list.
	 */
	public List<CommentDetail> comments;
	/**
	 * Set by sendComment when a post starts, and kept in a field so it can be dismissed after the
	 * request returns.
	 */
	ProgressDialog loadingDialog;
	/**
	 * These four holder fields only keep the holder most recently created or fetched in getView;
	 * each row's own holder lives in its view tag.
	 */
	RowHolder classroomHolder;
	DownloadItemHolder previewHolder;
	TextViewHolder countHolder;
	CommentViewHolder commentHolder;
	CommentDetail selectedComment;// 选中的评论
	EditText replyEdit;// 回复框
	/**
	 * Total shown in the count row, tracked apart from comments.size(). It starts at the
	 * constructor value, and removeComment decrements it with each removal.
	 */
	public int commentCount;// 视频评论的总数
	private GloableParams appParams;// 全局变量
	private FinalHttp http;
	/**
	 * Compared with each comment's umid to choose the delete or reply label, and sent as umid when
	 * posting.
	 */
	int myMid;// 用户ID

	public CommentAdapter(Context context, List<CommentDetail> comments, int videoId,
			List<VideoPreview> previews, EditText replyEdit,int commentCount) {
		this.context = context;
		this.previews = previews;
		this.comments = comments;
		this.replyEdit = replyEdit;
		this.parentId = videoId;
		this.commentCount = commentCount;
		// The application object must be a GloableParams, or this cast throws ClassCastException.
		appParams = (GloableParams) context.getApplicationContext();
		// A logged-in user is required here; getUserInfo() is dereferenced without a check.
		myMid = appParams.getUserInfo()
				.getMid();
		http = new FinalHttp();
	}


	/**
	 * 显示删除评论Diaog
	 * 
	 * @param index
	 */
	final void showDeleteDialog(int index) {
		// context must be an Activity for this cast; the dialog receives this adapter and the
		// index it acts on.
		new CommentAdapterDeleteDialog(this,(Activity) context, 1001, index);
	}

	/**
	 * 显示重发评论的dialog
	 * 
	 * @param comment
	 * @param index
	 */
	void showResendDialog(CommentDetail comment, int index) {
		new ResendCommentDialog2(this,(Activity) context, 1001, comment, index);
	}
	/**
	 * 给下载按钮绑定监听器
	 * 
	 * @param preview
	 * @param button
	 */
	private void bindDownloadButton(VideoPreview preview, Button button,
			ProgressBar progressBar) {
		button.setOnClickListener(new VideoDownloadListener(this,progressBar, preview));
	}
	/**
	 * 设置文档图标
	 * 
	 * @param fileType
	 * @param imageView
	 */
	private void setFileIcon(String fileType, ImageView imageView) {
		// Substring tests run in order and the first match wins: "report.pptx" hits "pp" and gets
		// the ppt icon, and "notes.docx" hits "do". When nothing matches, the background is not
		// changed.
		if (fileType.contains("po") || fileType.contains("pp")) {
			imageView.setBackgroundResource(R.drawable.ppt);
		} else if (fileType.contains("pdf")) {
			imageView.setBackgroundResource(R.drawable.pdf);
		} else if (fileType.contains("ht")) {
			imageView.setBackgroundResource(R.drawable.shijuanab);
		} else if (fileType.contains("do")) {
			imageView.setBackgroundResource(R.drawable.word);
		} else if (fileType.contains("xl")) {
			imageView.setBackgroundResource(R.drawable.book);
		} else if (fileType.contains("txt")) {
			imageView.setBackgroundResource(R.drawable.txt);
		}
	}

	/**
	 * 确认移除失败的评论
	 * 
	 * @param index
	 */
	final void confirmRemove(int index) {
		new CommentAdapterRemoveDialog(this, (Activity) context, 1001, index);
	}



	/**
	 * 开始回复
	 */
	final void startReply(int position) {
		// position is used directly as an index into comments, not as a row position.
		String name = comments.get(position).getName();
		if (StringUtils.isEmpty(name)) {
			replyEdit.setHint("回复 用户名：");
		} else {
			// Long names are cut to their first 12 characters plus "...": a 15-character name
			// shows its first 12 and then the dots. A null or empty name gets a generic hint
			// instead.
			if (name.length() > 12) {
				name = name.substring(0, 12) + "...";
			}
			replyEdit.setHint("回复 " + name + "：");
		}
		// The field is made focusable before requestFocus, since requestFocus does nothing on a
		// view that cannot take focus. The keyboard is shown last, once the field holds focus.
		replyEdit.setText("");
		replyEdit.setFocusable(true);
		replyEdit.setFocusableInTouchMode(true);
		replyEdit.requestFocus();
		KeyboardUtil.showKeyboard(context.getApplicationContext(), replyEdit);
	}

	/**
	 * 移除失败的评论
	 * 
	 * @param position
	 */
	final void removeComment(int position) {
		// With a single comment, index 0 is removed whatever position is, and an
		// update_comment_video broadcast goes out as the list becomes empty. Otherwise a position
		// past the end changes nothing, commentCount included.
		if (comments.size() == 1) {
			comments.remove(0);
			commentCount--;
			notifyDataSetChanged();
			Intent intent = new Intent();
			intent.setAction("update_comment_video");
			context.sendBroadcast(intent);
		} else if (position < comments.size()) {
			commentCount--;
			comments.remove(position);
			notifyDataSetChanged();
		}
		
	}
	/**
	 * 删除评论
	 * 
	 * @param position
	 * @param dto
	 */
	public void deleteComment(final int position, CommentDetail dto) {
		// Without a network only a toast is shown and no request is made. Otherwise a GET carries
		// the comment's id, and DeleteCallBack receives this adapter and position.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showQuickToast(context, context.getResources().getString(R.string.no_net));
		} else {
			String url = "http://server.example/service/msct/comment/deleteComment?commentId="
					+ dto.getId();
			DebugLog.log("删除的url---------->" + url);
			http.get(url, new DeleteCallBack(this,position));
		}
	}
	/**
	 * 发布评论
	 * 
	 * @param content
	 * @param position
	 */
	public void sendComment(String content, int position) {
		// The loading dialog is shown before the POST. The body carries the video id as parentId,
		// a fixed type of "1", the user id and the raw content, and the callback receives this
		// adapter and position.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showQuickToast(context,context.getResources().getString(R.string.no_net));
		} else {
			loadingDialog = ProgressDialogHelper.showDialog((Activity) context);
			AjaxParams params = new AjaxParams();
			params.put("parentId", parentId + "");
			params.put("type", "1");
			params.put("umid", myMid + "");
			params.put("content", content);
			http.post("http://server.example/service/msct/comment/addComment", params,
					new CommentAdapterSendCallBack(this, position));
		}
	}



	@Override
	public int getCount() {
		// Three header rows plus one per comment, or plus one placeholder when there are none: 0
		// comments give 4 rows, and 5 comments give 8.
		int count = 0;
		// 没有评论时，多出一行用来显示无评论提示
		if (comments.size() == 0) {
			count = comments.size() + 4;
		} else {
			count = comments.size() + 3;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// comment rows start after the three header rows
		int k = position - 3;
		// Header rows return null, and so does the placeholder row: with no comments, position 3
		// gives k = 0, which is not below size 0.
		if (k < 0 || k >= comments.size()) {
			return null;
		}
		return comments.get(k);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		if (position == 0) {
			viewType = classroomType;
		} else if (position == 1) {
			viewType = previewType;
		} else if (position == 2) {
			viewType = countType;
		} else {// 网络课堂，预览资料以及评论总数占3行
			viewType = commentType;
		}
		return viewType;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		int type = getItemViewType(i);
		// A layout is inflated only for a fresh view. A recycled view is expected to come from the
		// same view type, so the tag casts in the fill switch below match.
		if (view == null) {
			switch (type) {
			case classroomType:// 网上课堂
				classroomHolder = new RowHolder(this);
				view = View.inflate(context, R.layout.activity_vedio_detail_vedio_classroom,
						null);
				classroomHolder.layout = (RelativeLayout) view
						.findViewById(R.id.rl_vedion_tc);
				view.setTag(classroomHolder);
				break;
			case previewType:// 资料预览
				previewHolder = new DownloadItemHolder(this);
				view = View.inflate(context, R.layout.new_activity_vedio_detail_preview,
						null);
				previewHolder.row1 = (RelativeLayout) view
						.findViewById(R.id.rl_download_title_1);
				previewHolder.icon1 = (ImageView) view
						.findViewById(R.id.iv_download_image_1);
				previewHolder.text1 = (TextView) view
						.findViewById(R.id.tv_download_title_1);
				previewHolder.button1 = (Button) view
						.findViewById(R.id.btn_vedio_button_1);
				previewHolder.progress1 = (ProgressBar) view
						.findViewById(R.id.pb_progress_1);

				previewHolder.row2 = (RelativeLayout) view
						.findViewById(R.id.rl_download_title_2);
				previewHolder.icon2 = (ImageView) view
						.findViewById(R.id.iv_download_image_2);
				previewHolder.text2 = (TextView) view
						.findViewById(R.id.tv_download_title_2);
				previewHolder.button2 = (Button) view
						.findViewById(R.id.btn_vedio_button_2);
				previewHolder.progress2 = (ProgressBar) view
						.findViewById(R.id.pb_progress_2);

				previewHolder.row3 = (RelativeLayout) view
						.findViewById(R.id.rl_download_title_3);
				previewHolder.icon3 = (ImageView) view
						.findViewById(R.id.iv_download_image_3);
				previewHolder.text3 = (TextView) view
						.findViewById(R.id.tv_download_title_3);
				previewHolder.button3 = (Button) view
						.findViewById(R.id.btn_vedio_button_3);
				previewHolder.progress3 = (ProgressBar) view
						.findViewById(R.id.pb_progress_3);
				previewHolder.row4 = (RelativeLayout) view
						.findViewById(R.id.rl_marginTop);
				view.setTag(previewHolder);
				break;
			case countType:// 评论总数
				countHolder = new TextViewHolder(this);
				view = View.inflate(context, R.layout.new_activity_vedio_detail_count,
						null);
				countHolder.textView = (TextView) view
						.findViewById(R.id.tv_addtitle_video);
				view.setTag(countHolder);
				break;
			default:// 评论详情
				commentHolder = new CommentViewHolder(this);
				view = View.inflate(context, R.layout.new_comment_list_item_video, null);
				// Field names do not follow the ids. timeView is bound to the delete-or-reply id
				// and carries that label, replyView is bound to the date id and carries the date,
				// and deleteView serves as the separator.
				commentHolder.timeView = (TextView) view
						.findViewById(R.id.tv_comment_deleteOrreply);
				commentHolder.contentView = (TextView) view
						.findViewById(R.id.tv_comment_content);
				commentHolder.replyView = (TextView) view
						.findViewById(R.id.tv_comment_date);
				commentHolder.avatarView = (CircleImageView) view
						.findViewById(R.id.iv_comment_icon);
				commentHolder.nameView = (TextView) view
						.findViewById(R.id.tv_comment_name);
				commentHolder.replyRow = (LinearLayout) view
						.findViewById(R.id.ll_no_comment);
				commentHolder.iconView = (ImageView) view
						.findViewById(R.id.loading_black_wrong);
				commentHolder.container = (LinearLayout) view
						.findViewById(R.id.ll_comment);
				commentHolder.deleteView = (ImageView) view
						.findViewById(R.id.lines);
				// The status icon starts hidden; the fill step shows it only for comments whose
				// isSuccess is 1.
				commentHolder.iconView.setVisibility(View.INVISIBLE);
				view.setTag(commentHolder);
				break;
			}
		}
		// 填充数据
		switch (type) {
		case classroomType:// 网上课堂
			classroomHolder = (RowHolder) view.getTag();
			// The classroom row is visible only when there is at least one preview; a null list
			// and an empty list both hide it.
			if (previews != null && previews.size() > 0) {
				classroomHolder.layout.setVisibility(View.VISIBLE);
			} else {
				classroomHolder.layout.setVisibility(View.GONE);
			}
			break;
		case previewType:// 资料预览
			previewHolder = (DownloadItemHolder) view.getTag();
			// Only the first three previews are bound, to slots one to three; further previews
			// fall into the default branch and are not shown. A slot is made visible here only
			// when a preview fills it.
			if (previews != null && previews.size() > 0) {
				previewHolder.row4.setVisibility(View.VISIBLE);
				for (int m = 0; m < previews.size(); m++) {
					VideoPreview preview = previews.get(m);
					String path = preview.getFilePath();
					String fileType = path;
					// 考虑到上传资料时，有jyt后缀名的情况
					if ("jyt".equals(path.substring(path.lastIndexOf(".") + 1,
							path.length()))) {
						String substring = path.substring(0,
								path.lastIndexOf("."));
						fileType = substring.substring(
								substring.lastIndexOf(".") + 1,
								substring.length());
					}
					String fileName = preview.getFileName();
					switch (m) {
					case 0:
						previewHolder.row1.setVisibility(View.VISIBLE);
						setFileIcon(fileType, previewHolder.icon1);
						previewHolder.text1.setText(fileName);
						bindDownloadButton(preview, previewHolder.button1, previewHolder.progress1);
						break;
					case 1:
						setFileIcon(fileType, previewHolder.icon2);
						previewHolder.text2.setText(fileName);
						previewHolder.row2.setVisibility(View.VISIBLE);
						bindDownloadButton(preview, previewHolder.button2, previewHolder.progress2);
						break;
					case 2:
						setFileIcon(fileType, previewHolder.icon3);
						previewHolder.text3.setText(fileName);
						previewHolder.row3.setVisibility(View.VISIBLE);
						bindDownloadButton(preview, previewHolder.button3, previewHolder.progress3);
						break;

					default:
						break;
					}
				}
			} else {
				// With no previews, all three slots and the margin row are hidden.
				previewHolder.row1.setVisibility(View.GONE);
				previewHolder.row2.setVisibility(View.GONE);
				previewHolder.row3.setVisibility(View.GONE);
				previewHolder.row4.setVisibility(View.GONE);
			}
			break;
		case countType:// 评论总数
			countHolder = (TextViewHolder) view.getTag();
			// An empty list always shows 0, whatever commentCount holds; otherwise commentCount is
			// shown, not comments.size().
			if (comments.size() == 0) {
				countHolder.textView.setText("0");
			} else {
				countHolder.textView.setText(commentCount + "");
			}
			break;
		default:// 评论详情
			commentHolder = (CommentViewHolder) view.getTag();
			// 当没有评论时，显示无任何评论
			if (comments.size() == 0) {
				commentHolder.replyRow.setVisibility(View.VISIBLE);
				commentHolder.container.setVisibility(View.GONE);
			} else {
				commentHolder.container.setVisibility(View.VISIBLE);
				commentHolder.replyRow.setVisibility(View.GONE);
				// 最后一条评论不显示分隔线
				int listSize = comments.size() - (i - 3);
				if (comments.size()==1||listSize == 1) {
					commentHolder.deleteView.setVisibility(View.GONE);
				}else {
					commentHolder.deleteView.setVisibility(View.VISIBLE);
				}
				// A comment with isSuccess 1 shows the status icon and gets a long-press listener
				// holding the row position i. Other comments clear the listener, so a recycled
				// view does not keep the one bound for an earlier row.
				if (comments.get(i - 3).getIsSuccess() == 1) {
					commentHolder.iconView.setVisibility(View.VISIBLE);
				}
				else {
					commentHolder.iconView.setVisibility(View.INVISIBLE);
				}
				if (commentHolder.iconView.getVisibility() == View.VISIBLE) {
					commentHolder.container
							.setOnLongClickListener(new CommentAdapterLongClickListener(this,i));
				} else {
					commentHolder.container.setOnLongClickListener(null);
				}
				String photoUrl = comments.get(i - 3).getPhotopath();
				if (photoUrl != null&&!photoUrl.startsWith("http://")) {
					photoUrl = "http://server.example"
							+ comments.get(i - 3).getPhotopath();
				}
				try {
					Picasso.with(context)
							.load(photoUrl)
							.placeholder(R.drawable.people)
							.error(R.drawable.people).into(commentHolder.avatarView);
				} catch (Exception e) {
					commentHolder.avatarView
							.setBackgroundResource(R.drawable.people);
				}
				// 设置评论人名字名字过长处理
				if (!StringUtils.isEmpty(comments.get(i - 3).getName())) {
					if (comments.get(i - 3).getName().length() > 12) {
						commentHolder.nameView
								.setText(comments.get(i - 3).getName()
										.substring(0, 12)
										+ "...");
					} else {
						commentHolder.nameView
								.setText(comments.get(i - 3).getName());
					}
				} else {
					commentHolder.nameView.setText("用户名");
				}
				// 格式化时间
				String time = comments.get(i - 3).getCreate_time() + "";
				commentHolder.replyView.setText(DateUtil
						.formatDateTime(time));
				// Content passes through HtmlImageLoader.toHalfWidth and is then rendered with
				// Html.fromHtml, so markup in a comment is interpreted, not shown literally.
				String content = HtmlImageLoader.toHalfWidth(comments
						.get(i - 3).getContent());
				commentHolder.contentView.setText(Html.fromHtml(content));
				// Own comments (umid equals myMid) get a red delete label and others a blue reply
				// label. The click listener receives the row position i, not the comment index.
				if (comments.get(i - 3).getUmid() == myMid) {
					commentHolder.timeView.setText("删除");
					commentHolder.timeView.setTextColor(Color.parseColor("#FF3828"));
				} else {
					commentHolder.timeView.setText("回复");
					commentHolder.timeView.setTextColor(Color.parseColor("#16AFF1"));
				}
				commentHolder.timeView.setOnClickListener(new CommentAdapterClickListener(this, i));
			}
			break;
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Returns the same value as getCount. That is at least 4, so the types 0 to 3 that
		// getItemViewType returns all fall inside the range.
		int typeCount = 0;
		// 没有评论时，多出一行用来显示无评论提示
		if (comments.size() == 0) {
			typeCount = comments.size() + 4;
		} else {
			typeCount = comments.size() + 3;
		}
		return typeCount;
	}

}
