/*
 * Backs the detail list of one FamousZhiJin item: row 0 shows its title and HTML content, row 1
 * the comment count, and each later row one CommentDetail, with row p mapped to comments index p -
 * 2. Taps and long presses on a comment row create listener objects that call back into
 * showReplyHint, the dialog methods, removeComment, deleteComment and addComment. The FinalHttp
 * callbacks then change comments, count and zhijin's comment number and call notifyDataSetChanged.
 * progressDialog is shared state: addComment or the delete callback's onStart stores it, and the
 * callbacks dismiss it.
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
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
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

/**
 * 知晋详情页的适配器
 */
public class CommentAdapter2 extends BaseAdapter {
	/**
	 * Live list shared with the caller; the callbacks add to it and remove from it directly.
	 */
	public List<CommentDetail> comments;
	private FinalHttp http;
	/**
	 * Item whose comment number is kept equal to count on every add and remove.
	 */
	FamousZhiJin zhijin;
	private EditText replyEdit;
	Context context;
	/**
	 * Id of the signed-in user, read once in the constructor; comments with a matching umid are
	 * treated as the user's own.
	 */
	int userId;
	private GloableParams params;
	private HtmlImageLoader formatter;
	private final int TYPE_TITLE = 0;// 标题布局
	private final int TYPE_COUNT = 1;// 评论数布局
	private final int TYPE_COMMENT = 2;// 评论布局
	private final static int RE_REQ_CODE = 1001;
	CommentViewHolder2 commentHolder2;
	TitleViewHolder2 titleHolder;
	CountViewHolder countHolder;
	/**
	 * Last comment returned by the add endpoint, set by AddCommentCallback2.
	 */
	CommentDetail postedComment;
	/**
	 * Stored when a request starts and dismissed by whichever callback finishes that request.
	 */
	ProgressDialog progressDialog;
	EditText inputEdit;
	/**
	 * Comment total shown in the count row; it changes by one on each add or delete rather than
	 * being recomputed from comments.size().
	 */
	public int count = 0;

	public CommentAdapter2(Context context, List<CommentDetail> comments,
			EditText replyEdit, FamousZhiJin zhijin, EditText inputEdit,
			int count) {

		this.context = context;
		this.comments = comments;
		this.replyEdit = replyEdit;
		this.zhijin = zhijin;
		this.replyEdit = replyEdit;
		this.inputEdit = inputEdit;
		this.count = count;

		// Requires the application object to be a GloableParams, otherwise the cast throws
		// ClassCastException.
		params = (GloableParams) context.getApplicationContext();
		http = new FinalHttp();
		userId = params.getUserInfo().getMid();
		formatter = new HtmlImageLoader(false, zhijin.getDisabuseId(), 2,
				context, 1);
	}

	/**
	 * Takes a comments index, not a list row; confirming removes the comment only from the local
	 * list.
	 */
	final void showRemoveConfirm(int position) {
		new RemoveCommentDialog3(this, (Activity) context, RE_REQ_CODE, position);
	}

	/**
	 * 显示重新发送评论的对话框
	 *
	 * @param comment
	 *            评论
	 * @param position
	 *            位置
	 */
	void showResendDialog(CommentDetail comment, int position) {
		new ResendCommentDialog3(this, (Activity) context, RE_REQ_CODE, comment, position);
	}

	/**
	 * 显示删除评论的对话框
	 *
	 * @param position
	 */
	final void showDeleteDialog(int position) {
		new DeleteCommentDialog3(this, (Activity) context, RE_REQ_CODE, position);
	}

	/**
	 * Takes a comments index. An author name longer than 12 characters is cut to its first 12 plus
	 * "...", so a 20-character name shows 12 characters. Any earlier text is cleared and the box
	 * is focused before the keyboard opens.
	 */
	final void showReplyHint(int position) {
		String name = comments.get(position).getName();
		if (StringUtils.isEmpty(name)) {
			replyEdit.setHint("回复 用户名：");
		} else {
			String hintName = name.length() > 12 ? name.substring(0, 12)
					+ "..." : name;
			replyEdit.setHint("回复 " + hintName + "：");
		}

		replyEdit.setText("");

		// Both focus flags are set before requestFocus, because a view that is not focusable
		// cannot take focus.
		replyEdit.setFocusable(true);
		replyEdit.setFocusableInTouchMode(true);
		replyEdit.requestFocus();
		// 弹出软键盘
		KeyboardUtil.showKeyboard(context.getApplicationContext(), replyEdit);
	}

	/**
	 * Takes a comments index. With a single comment left, index 0 is removed whatever position
	 * says, and an update_comment_zhijin broadcast is sent. Otherwise an index past the end is
	 * ignored, so a stale position cannot throw.
	 */
	final void removeComment(int position) {
		// 从列表中去除remove一个评论
		if (comments.size() == 1) {
			count = count - 1;
			zhijin.setCommentNum(count);
			comments.remove(0);
			notifyDataSetChanged();
			Intent intent = new Intent();
			intent.setAction("update_comment_zhijin");
			context.sendBroadcast(intent);
		} else if (position < comments.size()) {
			count = count - 1;
			zhijin.setCommentNum(count);
			comments.remove(position);
			notifyDataSetChanged();
		}
	}

	// 删除评论
	public synchronized void deleteComment(int position,
			CommentDetail mCommentDetail, FamousZhiJin zhijin) {

		// Returns with a toast before any request is made when the network is unavailable.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showToast(context, context.getResources().getString(
					R.string.no_net));
			return;
		}
		String deleteUrl = "http://teacher.example/service/msct/comment/deleteComment?commentId="
				+ mCommentDetail.getId();
		DebugLog.log("删除的url------------------------>" + deleteUrl);
		// The callback gets the same index and removes the comment only after the server answers;
		// the progress dialog is opened in its onStart.
		http.get(deleteUrl, new DeleteCommentCallback2(this, position));
	}

	// 添加评论
	public void addComment(String content, int position) {

		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showToast(context, context.getResources().getString(
					R.string.no_net));
			return;
		}
		// Shown before the post and stored so that AddCommentCallback2 can dismiss it on every
		// outcome.
		progressDialog = ProgressDialogHelper.show((Activity) context);
		AjaxParams params = new AjaxParams();
		// parentId ties the comment to this item; the numeric fields are sent as strings.
		params.put("parentId", zhijin.getDisabuseId() + "");
		params.put("type", "2");
		params.put("umid", userId + "");
		params.put("content", content);
		http.post("http://teacher.example/service/msct/comment/addComment",
				params, new AddCommentCallback2(this, position));
	}

	@Override
	public int getCount() {
		// An empty list still gets three rows, so a placeholder comment row can show the
		// no-comment layout. Otherwise the count is comments plus two; for example, 5 comments
		// give 7 rows.
		return comments.size() == 0 ? comments.size() + 3 : comments.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// comment rows start after the title and count rows
		int k = position - 2;
		// The title row, the count row and the empty placeholder row have no backing item, so they
		// return null.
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
		if (position == 0) {
			return TYPE_TITLE;
		} else if (position == 1) {
			return TYPE_COUNT;
		} else {
			return TYPE_COMMENT;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Holders are created only when there is no view to reuse; a reused view brings its holder
		// back through getTag.
		View view = convertView;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_TITLE:
				titleHolder = new TitleViewHolder2(this);

				view = View.inflate(context,
						R.layout.new_activity_zhijin_detail_title, null);
				titleHolder.title = (TextView) view
						.findViewById(R.id.tv_zhijin_title);
				titleHolder.content = (PatchedTextView) view
						.findViewById(R.id.tv_zhijin_content);

				view.setTag(titleHolder);
				break;
			case TYPE_COMMENT:
				commentHolder2 = new CommentViewHolder2(this);

				view = View.inflate(context,
						R.layout.new_comment_list_item_zhijin, null);
				commentHolder2.deleteOrReply = (TextView) view
						.findViewById(R.id.tv_comment_deleteOrreply);
				commentHolder2.content = (TextView) view
						.findViewById(R.id.tv_comment_content);
				commentHolder2.date = (TextView) view
						.findViewById(R.id.tv_comment_date);
				commentHolder2.avatar = (CircleImageView) view
						.findViewById(R.id.iv_comment_icon);
				commentHolder2.name = (TextView) view
						.findViewById(R.id.tv_comment_name);
				commentHolder2.emptyLayout = (LinearLayout) view
						.findViewById(R.id.ll_no_comment);
				commentHolder2.failedIcon = (ImageView) view
						.findViewById(R.id.loading_black_wrong);
				commentHolder2.commentLayout = (LinearLayout) view
						.findViewById(R.id.ll_comment);
				commentHolder2.replyName = (TextView) view
						.findViewById(R.id.tv_reply_name);
				commentHolder2.replyContent = (TextView) view
						.findViewById(R.id.tv_reply_content);
				commentHolder2.divider = (ImageView) view
						.findViewById(R.id.lines);
				// Hidden by default; the bind step below shows it only for comments flagged with
				// isSuccess 1.
				commentHolder2.failedIcon.setVisibility(View.INVISIBLE);
				view.setTag(commentHolder2);
				break;
			case TYPE_COUNT:
				countHolder = new CountViewHolder(this);

				view = View.inflate(context,
						R.layout.new_activity_vedio_detail_count, null);
				countHolder.count = (TextView) view
						.findViewById(R.id.tv_addtitle_video);
				view.setTag(countHolder);
				break;
			default:
				break;
			}
		}
		switch (type) {
		case TYPE_TITLE:
			titleHolder = (TitleViewHolder2) view.getTag();
			// A null title is shown as a single space.
			if (zhijin.getTitle() != null) {
				titleHolder.title.setText(zhijin.getTitle());
			} else {
				titleHolder.title.setText(" ");
			}
			if (zhijin.getContent() != null) {
				// The content is HTML rendered by formatter into the target view, with a trailing
				// space appended.
				formatter.setHtml(zhijin.getContent() + " ", titleHolder.content);
			} else {
				formatter.setHtml(" ", titleHolder.content);
			}
			break;
		case TYPE_COUNT:
			countHolder = (CountViewHolder) view.getTag();
			// With no comments the row shows 0, whatever count holds.
			if (comments.size() == 0) {
				countHolder.count.setText("0");
			} else {
				countHolder.count.setText(count + "");
			}

			break;
		case TYPE_COMMENT:
			commentHolder2 = (CommentViewHolder2) view.getTag();
			// With an empty list, the single placeholder row (position 2) shows the empty layout
			// instead of a comment.
			if (comments.size() == 0) {
				commentHolder2.emptyLayout.setVisibility(View.VISIBLE);
				commentHolder2.commentLayout.setVisibility(View.GONE);
			} else {
				// A comment with isSuccess 1 gets failedIcon and a long-press resend listener.
				// Other rows clear the listener and long-click flag, because the same view may be
				// reused for a different comment.
				if (comments.get(position - 2).getIsSuccess() == 1) {
					commentHolder2.failedIcon.setVisibility(View.VISIBLE);
				} else {
					commentHolder2.failedIcon.setVisibility(View.INVISIBLE);
				}
				if (commentHolder2.failedIcon.getVisibility() == View.VISIBLE) {
					commentHolder2.commentLayout
							.setOnLongClickListener(new CommentLongClickListener3(this, position));
				} else {
					commentHolder2.commentLayout.setOnLongClickListener(null);
					commentHolder2.commentLayout.setLongClickable(false);
				}
				commentHolder2.emptyLayout.setVisibility(View.GONE);
				commentHolder2.commentLayout.setVisibility(View.VISIBLE);
				// Hides the divider under the last comment. For example, with 4 comments, row 5
				// maps to index 3, and 4 - 3 == 1.
				if (comments.size() == 1
						|| comments.size() - (position - 2) == 1) {
					commentHolder2.divider.setVisibility(View.GONE);
				} else {
					commentHolder2.divider.setVisibility(View.VISIBLE);
				}
				String avatar = comments.get(position - 2).getPhotopath();
				// A null path or an absolute http URL passes through unchanged; a relative path is
				// prefixed with the server base address. Picasso uses the people drawable as
				// placeholder and on load error, and the catch sets it as background if the call
				// throws.
				if (avatar == null || avatar.startsWith("http://")) {
				} else {
					avatar = "http://teacher.example"
							+ comments.get(position - 2).getPhotopath();
				}

					try {
						Picasso.with(context).load(avatar)
								.placeholder(R.drawable.people)
								.error(R.drawable.people)
								.into(commentHolder2.avatar);
					} catch (Exception e) {
						commentHolder2.avatar
								.setBackgroundResource(R.drawable.people);
					}


				String name = comments.get(position - 2).getName();
				if (!StringUtils.isEmpty(name)) {
					// Names are cut the same way as in showReplyHint; an empty name shows a
					// default label.
					if (name.length() > 12) {
						commentHolder2.name.setText(name.substring(0, 12)
								+ "...");
					} else {
						commentHolder2.name.setText(name);
					}

				} else {
					commentHolder2.name.setText("用户名");
				}

				String date = comments.get(position - 2).getCreate_time();
				commentHolder2.date.setText(DateUtil.formatDateTime(date));
				// Full-width characters are converted to half-width before the content is parsed
				// as HTML.
				String text = HtmlImageLoader.toHalfWidth(comments.get(position - 2).getContent());
				commentHolder2.content.setText(Html.fromHtml(text));
				// Own comments get a red delete label and other comments a blue reply label;
				// CommentClickListener3 makes the same umid test to decide what the tap does.
				if (comments.get(position - 2).getUmid() == userId) {
					commentHolder2.deleteOrReply.setText("删除");
					commentHolder2.deleteOrReply.setTextColor(Color
							.parseColor("#FF3828"));
				} else {
					commentHolder2.deleteOrReply.setTextColor(Color
							.parseColor("#16AFF1"));
					commentHolder2.deleteOrReply.setText("回复");
				}
				commentHolder2.deleteOrReply
						.setOnClickListener(new CommentClickListener3(this, position));
			}

			break;
		default:
			break;
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return comments.size() == 0 ? comments.size() + 3 : comments.size() + 2;
	}
}
