/*
 * List adapter for a video detail screen. Rows 0 to 2 are a classroom header, a block of up to
 * three downloadable preview files and a comment count; each later row is a comment, or a single
 * no-comment placeholder when the list is empty. getView inflates one layout per row type and
 * caches its views in a holder kept as the view's tag. Tap and long-press listeners and dialogs in
 * this package call back into the package-visible methods here to reply, resend, delete on the
 * server or remove locally, and removals update comments, commentCount and the display together.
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
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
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

public class VideoCommentAdapter extends BaseAdapter {
	Context context;
	private List<VideoPreview> previews;
	/**
	 * Comments in display order; comment i appears at list position i + 3. Read and changed by the
	 * listeners, dialogs and callbacks in this package.
	 */
	public List<CommentDetail> comments;
	/**
	 * Reply input owned by the screen; startReply sets its hint, clears it and focuses it.
	 */
	EditText replyEdit;
	private int parentId;
	/**
	 * Total shown in the count row; kept apart from comments.size() and decremented on each local
	 * removal.
	 */
	public int commentCount;
	/**
	 * Current user's id, read once in the constructor; compared with a comment's umid to choose
	 * delete versus reply.
	 */
	int myMid;
	FamousTeacher teacher;
	private GloableParams appParams;
	private FinalHttp http;
	/**
	 * Progress dialog shared by sendComment and DeleteCommentCallBack; each new request overwrites
	 * it.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Read by the click listeners: for comments, 0 always allows replying to others; for previews,
	 * 0 turns on the teacher checks.
	 */
	int mode;
	/**
	 * Row type codes; Android expects getItemViewType values from 0 to getViewTypeCount() - 1.
	 */
	private final int classroomType = 0x00;
	private final int previewType = 0x01;
	private final int countType = 0x02;
	private final int commentType = 0x03;
	/**
	 * When true, the delete-or-reply label is hidden on comment rows.
	 */
	private boolean hideDelete;
	CommentDetail selectedComment;
	/**
	 * Holders of the most recently bound row of each type; each getView call reassigns the one for
	 * its row type.
	 */
	ClassroomHolder classroomHolder;
	PreviewHolder previewHolder;
	CountHolder countHolder;
	CommentHolder commentHolder;

	/**
	 * context must be an Activity, because the dialogs and the progress dialog cast it, and its
	 * application must be a GloableParams whose user info is set.
	 */
	public VideoCommentAdapter(Context context, List<CommentDetail> comments,
			int parentId, List<VideoPreview> previews, EditText replyEdit,
			int commentCount, boolean hideDelete, int mode) {
		this.context = context;
		this.previews = previews;
		this.comments = comments;
		this.replyEdit = replyEdit;
		this.parentId = parentId;
		this.commentCount = commentCount;
		this.hideDelete = hideDelete;
		this.mode = mode;
		appParams = (GloableParams) context.getApplicationContext();
		myMid = appParams.getUserInfo().getMid();
		// Teacher and user id are read once here; if the application object later replaces them,
		// this adapter keeps the old values.
		teacher = appParams.getTeacher();
		http = new FinalHttp();
	}

	public void setHideDelete(boolean hideDelete) {
		this.hideDelete = hideDelete;
	}

	/**
	 * Three header rows plus one per comment; an empty list still gets one comment-type row for
	 * the placeholder. Example: 5 comments give 8 rows, 0 comments give 4.
	 */
	public int getCount() {
		return comments.size() == 0 ? comments.size() + 4 : comments.size() + 3;
	}

	/**
	 * Returns null for header rows and for the empty-list placeholder row.
	 */
	public Object getItem(int position) {
		// comment rows start after the three header rows
		int k = position - 3;
		if (k < 0 || k >= comments.size()) {
			return null;
		}
		return comments.get(k);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Type depends on position alone: 0 classroom, 1 preview, 2 count, 3 and above comment, which
	 * includes the placeholder.
	 */
	public int getItemViewType(int position) {
		int type = previewType;
		if (position == 0) {
			type = classroomType;
		} else if (position == 1) {
			type = previewType;
		} else if (position == 2) {
			type = countType;
		} else {
			type = commentType;
		}
		return type;
	}

	public int getViewTypeCount() {
		return comments.size() == 0 ? comments.size() + 4 : comments.size() + 3;
	}

	/**
	 * Inflates a layout and tags a new holder only when convertView is null; otherwise it reuses
	 * the recycled view's tag. That relies on the list recycling views only within the same type.
	 * Each branch then sets its row's visible state, because recycled rows keep earlier values.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case classroomType:
				classroomHolder = new ClassroomHolder(this);
				convertView = View.inflate(context,
						R.layout.activity_vedio_detail_vedio_classroom, null);
				classroomHolder.classroomLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_vedion_tc);
				convertView.setTag(classroomHolder);
				break;
			case previewType:
				previewHolder = new PreviewHolder(this);
				convertView = View.inflate(context,
						R.layout.new_activity_vedio_detail_preview, null);

				previewHolder.row1Layout = (RelativeLayout) convertView
						.findViewById(R.id.rl_download_title_1);
				previewHolder.cover1 = (ImageView) convertView
						.findViewById(R.id.iv_download_image_1);
				previewHolder.title1 = (TextView) convertView
						.findViewById(R.id.tv_download_title_1);
				previewHolder.button1 = (Button) convertView
						.findViewById(R.id.btn_vedio_button_1);
				previewHolder.progress1 = (ProgressBar) convertView
						.findViewById(R.id.pb_progress_1);

				previewHolder.row2Layout = (RelativeLayout) convertView
						.findViewById(R.id.rl_download_title_2);
				previewHolder.cover2 = (ImageView) convertView
						.findViewById(R.id.iv_download_image_2);
				previewHolder.title2 = (TextView) convertView
						.findViewById(R.id.tv_download_title_2);
				previewHolder.button2 = (Button) convertView
						.findViewById(R.id.btn_vedio_button_2);
				previewHolder.progress2 = (ProgressBar) convertView
						.findViewById(R.id.pb_progress_2);

				previewHolder.row3Layout = (RelativeLayout) convertView
						.findViewById(R.id.rl_download_title_3);
				previewHolder.cover3 = (ImageView) convertView
						.findViewById(R.id.iv_download_image_3);
				previewHolder.title3 = (TextView) convertView
						.findViewById(R.id.tv_download_title_3);
				previewHolder.button3 = (Button) convertView
						.findViewById(R.id.btn_vedio_button_3);
				previewHolder.progress3 = (ProgressBar) convertView
						.findViewById(R.id.pb_progress_3);

				previewHolder.marginLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_marginTop);
				convertView.setTag(previewHolder);
				break;
			case countType:
				countHolder = new CountHolder(this);
				convertView = View.inflate(context,
						R.layout.new_activity_vedio_detail_count, null);
				countHolder.countView = (TextView) convertView
						.findViewById(R.id.tv_addtitle_video);
				convertView.setTag(countHolder);
				break;
			case commentType:
				commentHolder = new CommentHolder(this);
				convertView = View.inflate(context,
						R.layout.new_comment_list_item_video, null);
				commentHolder.deleteOrReplyView = (TextView) convertView
						.findViewById(R.id.tv_comment_deleteOrreply);
				commentHolder.contentView = (TextView) convertView
						.findViewById(R.id.tv_comment_content);
				commentHolder.dateView = (TextView) convertView
						.findViewById(R.id.tv_comment_date);
				commentHolder.iconView = (CircleImageView) convertView
						.findViewById(R.id.iv_comment_icon);
				commentHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_comment_name);
				commentHolder.noCommentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_no_comment);
				commentHolder.wrongIcon = (ImageView) convertView
						.findViewById(R.id.loading_black_wrong);
				commentHolder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_comment);
				commentHolder.linesView = (ImageView) convertView
						.findViewById(R.id.lines);
				// Hidden by default; the bind step shows it for unsent comments.
				commentHolder.wrongIcon.setVisibility(View.INVISIBLE);
				convertView.setTag(commentHolder);
				break;
			default:
				break;
			}
		}
		VideoPreview preview;
		String filePath;
		String fileName;
		switch (type) {
		case classroomType:
			classroomHolder = (ClassroomHolder) convertView.getTag();
			// The classroom header appears only when there is at least one preview.
			if (previews != null && previews.size() > 0) {
				classroomHolder.classroomLayout.setVisibility(View.VISIBLE);
			} else {
				classroomHolder.classroomLayout.setVisibility(View.GONE);
			}
			break;
		case previewType:
			previewHolder = (PreviewHolder) convertView.getTag();
			if (previews == null || previews.size() <= 0) {
				previewHolder.row1Layout.setVisibility(View.GONE);
				previewHolder.row2Layout.setVisibility(View.GONE);
				previewHolder.row3Layout.setVisibility(View.GONE);
				previewHolder.marginLayout.setVisibility(View.GONE);
			} else {
				previewHolder.marginLayout.setVisibility(View.VISIBLE);
				// Only the first three previews get rows; later ones fall through to the default
				// case.
				for (int i = 0; i < previews.size(); i++) {
					preview = previews.get(i);
					filePath = preview.getFilePath();
					// File type for the icon is the text after the last dot, or, for a .jyt
					// wrapper, the extension before it. Example: lesson.ppt.jyt gives ppt. A path
					// with no dot yields the whole path.
					String tailJyt = filePath.substring(
							filePath.lastIndexOf(".") + 1, filePath.length());
					if ("jyt".equals(tailJyt)) {
						filePath = filePath
								.substring(0, filePath.lastIndexOf("."));
						filePath = filePath.substring(
								filePath.lastIndexOf(".") + 1,
								filePath.length());
					}
					fileName = preview.getFileName();
					switch (i) {
					case 0:
						previewHolder.row1Layout.setVisibility(View.VISIBLE);
						setFileIcon(filePath, previewHolder.cover1);
						previewHolder.title1.setText(fileName);
						bindDownloadButton(preview, previewHolder.button1,
								previewHolder.progress1);
						break;
					case 1:
						setFileIcon(filePath, previewHolder.cover2);
						previewHolder.title2.setText(fileName);
						previewHolder.row2Layout.setVisibility(View.VISIBLE);
						bindDownloadButton(preview, previewHolder.button2,
								previewHolder.progress2);
						break;
					case 2:
						setFileIcon(filePath, previewHolder.cover3);
						previewHolder.title3.setText(fileName);
						previewHolder.row3Layout.setVisibility(View.VISIBLE);
						bindDownloadButton(preview, previewHolder.button3,
								previewHolder.progress3);
						break;
					default:
						break;
					}
				}
			}
			break;
		case countType:
			countHolder = (CountHolder) convertView.getTag();
			// An empty list shows 0 even if commentCount is not zero.
			if (comments.size() == 0) {
				countHolder.countView.setText("0");
			} else {
				countHolder.countView.setText(String.valueOf(commentCount));
			}
			break;
		case commentType:
			commentHolder = (CommentHolder) convertView.getTag();
			// With no comments, this is the single placeholder row at position 3.
			if (comments.size() == 0) {
				commentHolder.noCommentLayout.setVisibility(View.VISIBLE);
				commentHolder.commentLayout.setVisibility(View.GONE);
			} else {
				commentHolder.commentLayout.setVisibility(View.VISIBLE);
				commentHolder.noCommentLayout.setVisibility(View.GONE);
				// The divider is hidden under the last comment. Example: with 4 comments, position
				// 6 is index 3 and 4 - 3 = 1, so no line is drawn.
				if (comments.size() == 1
						|| comments.size() - (position - 3) == 1) {
					commentHolder.linesView.setVisibility(View.GONE);
				} else {
					commentHolder.linesView.setVisibility(View.VISIBLE);
				}
				// A value of 1 shows the red cross that marks an unsent comment.
				if (comments.get(position - 3).getIsSuccess() == 1) {
					commentHolder.wrongIcon.setVisibility(View.VISIBLE);
				} else {
					commentHolder.wrongIcon.setVisibility(View.INVISIBLE);
				}

				// The resend long press is tied to the cross being visible; otherwise the listener
				// is cleared so a recycled row does not keep it.
				if (commentHolder.wrongIcon.getVisibility() == View.VISIBLE) {
					commentHolder.commentLayout
							.setOnLongClickListener(new CommentLongClickListener(
									this, position));
				} else {
					commentHolder.commentLayout.setOnLongClickListener(null);
				}

				String url = comments.get(position - 3).getPhotopath();
				if (url != null && !url.startsWith("http://")) {
					url = "http://api.example"
							+ comments.get(position - 3).getPhotopath();
				}
				// If setting up the load throws, the default avatar is set as the background
				// instead.
				try {
					Picasso.with(context).load(url)
							.placeholder(R.drawable.people)
							.error(R.drawable.people).into(commentHolder.iconView);
				} catch (Exception e) {
					commentHolder.iconView.setBackgroundResource(R.drawable.people);
				}
				if (!StringUtils
						.isEmpty(comments.get(position - 3).getName())) {
					// Names over 12 characters are cut to 12 plus an ellipsis; a 15-character name
					// shows its first 12 characters and "...". An empty name shows a fixed
					// placeholder label.
					if (comments.get(position - 3).getName().length() > 12) {
						commentHolder.nameView.setText(comments.get(
								position - 3).getName()
								.substring(0, 12)
								+ "...");
					} else {
						commentHolder.nameView.setText(comments.get(
								position - 3).getName());
					}
				} else {
					commentHolder.nameView.setText("用户名");
				}
				// create_time is turned into a string before DateUtil formats it.
				String date = comments.get(position - 3).getCreate_time() + "";
				commentHolder.dateView.setText(DateUtil.formatDateTime(date));

				// The content goes through HtmlImageLoader.toHalfWidth and is then rendered with
				// Html.fromHtml, so markup in comments is interpreted rather than shown literally.
				url = HtmlImageLoader.toHalfWidth(comments.get(position - 3)
						.getContent());
				commentHolder.contentView.setText(Html.fromHtml(url));
				// The label reads delete in red on the user's own comments and reply in blue on
				// others'; CommentClickListener makes the same umid check to choose the action.
				if (comments.get(position - 3).getUmid() == myMid) {
					commentHolder.deleteOrReplyView.setText("删除");
					commentHolder.deleteOrReplyView.setTextColor(Color
							.parseColor("#FF3828"));
				} else {
					commentHolder.deleteOrReplyView.setText("回复");
					commentHolder.deleteOrReplyView.setTextColor(Color
							.parseColor("#16AFF1"));
				}
				if (hideDelete) {
					commentHolder.deleteOrReplyView.setVisibility(View.GONE);
				} else {
					commentHolder.deleteOrReplyView.setVisibility(View.VISIBLE);
				}

				// A new listener is bound on each bind so it carries this row's list position.
				commentHolder.deleteOrReplyView
						.setOnClickListener(new CommentClickListener(this, position));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Each bind attaches a fresh listener holding this row's preview and progress bar.
	 */
	private void bindDownloadButton(VideoPreview p, Button btn,
			ProgressBar progressBar) {
		btn.setOnClickListener(new VideoPreviewClickListener(this, progressBar, p));
	}

	/**
	 * Picks an icon by substring, and the first match wins: "po" or "pp" covers ppt and pptx, "do"
	 * covers doc and docx, "xl" covers xls and xlsx. A type that matches none leaves the current
	 * background, which on a recycled row may be another file's icon.
	 */
	private void setFileIcon(String fileType, ImageView imageView) {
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
	 * Builds the server-delete confirmation for the comment at this index; the adapter keeps no
	 * reference to the dialog.
	 */
	void showDeleteDialog(final int position) {
		new DeleteCommentDialog(this, (Activity) context,
				1001, position);
	}

	/**
	 * Used by both click listeners when the teacher is another user of type 6.
	 */
	final void showLectureDialog() {
		new TeacherLectureDialog(this, (Activity) context);
	}

	/**
	 * position here is the comment index, not the list position.
	 */
	void showResendDialog(final CommentDetail comment, final int position) {
		new ResendCommentDialog(this, (Activity) context, 1001, comment, position);
	}

	/**
	 * position is a comment index. The hint names the reply target, cut to 12 characters plus an
	 * ellipsis, or a fixed label when the name is empty. Any draft is cleared, the box is focused
	 * and the keyboard is raised.
	 */
	final void startReply(int position) {
		String replyUser = comments.get(position).getName();
		if (StringUtils.isEmpty(replyUser)) {
			replyEdit.setHint("回复 用户名：");
		} else {
			if (replyUser.length() > 12) {
				replyUser = replyUser.substring(0, 12) + "...";
			}
			replyEdit.setHint("回复 " + replyUser + "：");
		}
		replyEdit.setText("");
		replyEdit.setFocusable(true);
		replyEdit.setFocusableInTouchMode(true);
		replyEdit.requestFocus();
		KeyboardUtil.showKeyboard(context.getApplicationContext(), replyEdit);
	}

	/**
	 * Posts a new comment under parentId as the current user, with type fixed at 1. Without a
	 * network it only toasts. The loading dialog goes into loadingDialog, and the response goes to
	 * CommentCallBack along with the given comment index.
	 */
	public void sendComment(String comment, final int position) {
		if (!NetworkUtils.isConnected(context)) {
			ToastUtil.showQuickToast(context,
					context.getResources().getString(R.string.no_net));
			return;
		}
		loadingDialog = ProgressDialogHelper
				.show((Activity) context);
		AjaxParams params = new AjaxParams();
		params.put("parentId", parentId + "");
		params.put("type", "1");
		params.put("umid", myMid + "");
		params.put("content", comment);
		String url = "http://api.example/service/msct/comment/addComment";

		http.post(url, params, new CommentCallBack(this, position));
	}

	/**
	 * For unsent own comments: this confirmation leads only to local removal.
	 */
	final void confirmRemove(final int position) {
		new RemoveCommentDialog(this, (Activity) context, 1001, position);
	}

	/**
	 * Removes the comment locally and decrements commentCount. With one comment left it removes
	 * index 0 whatever position says and also sends the update_comment_video broadcast. Otherwise
	 * an index at or past the end is ignored, leaving the list and count unchanged.
	 */
	final void removeComment(final int position) {
		if (comments.size() == 1) {
			comments.remove(0);
			commentCount--;
			notifyDataSetChanged();
			Intent intent = new Intent();
			intent.setAction("update_comment_video");
			context.sendBroadcast(intent);
		} else {
			if (position < comments.size()) {
				commentCount--;
				comments.remove(position);
				notifyDataSetChanged();
			}
		}

	}

	/**
	 * Sends a GET with the comment's id as commentId; DeleteCommentCallBack removes the row at
	 * position only on success. Without a network it only toasts.
	 */
	public void deleteComment(final int position, CommentDetail comment) {
		if (!NetworkUtils.isConnected(context)) {
			ToastUtil.showQuickToast(context,
					context.getResources().getString(R.string.no_net));
			return;
		}
		String url = "http://api.example/service/msct/comment/deleteComment"
				+ "?commentId=" + comment.getId();
		DebugLog.log("删除的url---------->" + url);
		http.get(url, new DeleteCommentCallBack(this, position));
	}
}
