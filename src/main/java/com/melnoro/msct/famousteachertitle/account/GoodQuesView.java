/*
 * Renders one question, its options and its answer into views handed in by the caller, and fetches
 * the worked answer over HTTP when the question carries none. showQuestion must run first, because
 * it creates the two loaders and sets quesId, which requestAnswer puts in its query and
 * showAnswerDetails needs in order to draw. requestAnswer hides the content and spins the loading
 * icon. AnswerCallBack then fills answerDetails and calls showAnswerDetails, or restores the
 * content on failure.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.AnswerDetail;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.bean.GoodSubQues;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.ImageTextLoader;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"UseSparseArrays"})
public class GoodQuesView {
    // Filled by AnswerCallBack from the answer reply and read only by showAnswerDetails.
    List<AnswerDetail> answerDetails;
    private String answerDetail;
    private HtmlImageLoader quesDisplay;
    private ImageTextLoader optionDisplay;
    Context context;
    private int quesId;
    private GoodQues goodQues;
    // Prefix put before the short answer when the answer view is filled from goodQues.
    private String answerPrefix = "【正确答案】：";
    private FinalHttp http = FinalHttpHolder.getHttp();
    private List<GoodSubQues> subQuestions;
    // Number written before the question title, giving "3、" for 3.
    private int questionNumber;

    RelativeLayout contentLayout;
    RelativeLayout answerLayout;
    ImageView loadingIcon;
    TextView titleView;
    TextView paperNameView;
    PatchedTextView questionView;
    PatchedTextView optionsView;
    PatchedTextView answerView;

    public GoodQuesView(Context contxt, TextView title, TextView paperName, PatchedTextView question, PatchedTextView options, PatchedTextView answer,
            GoodQues quesContent, String quesNumber, RelativeLayout content, ImageView icon, RelativeLayout vAnswer, List<GoodSubQues> subQuestions, int numberq) {
        this.answerLayout = vAnswer;
        this.contentLayout = content;
        this.loadingIcon = icon;
        this.context = contxt;
        this.titleView = title;
        this.paperNameView = paperName;
        this.questionView = question;
        this.optionsView = options;
        this.answerView = answer;
        this.goodQues = quesContent;
        this.subQuestions = subQuestions;
        this.questionNumber = numberq;
    }

    // Builds option lines from a JSON object with keys a to d, skipping empty values. For
    // {"a":"1","b":"2","c":"","d":"4"} the result is "A. 1<br>B. 2<br>D. 4<br>", and an empty
    // input gives "". A missing key makes getString throw; the exception is caught and the lines
    // built before it are returned, so JSON with only a and b gives just the A and B lines.
    private String formatOptions(String answer) {
        String rtnVal = "";
        try {
            if (!(StringUtils.isEmpty(answer) || "".equals(answer))) {
                JSONObject json = new JSONObject(answer);
                if (json != null) {
                    if (!StringUtils.isEmpty(json.getString("a"))) {
                        rtnVal = new StringBuilder(String.valueOf("")).append("A. ").append(json.getString("a")).append("<br>").toString();
                    }
                    if (!StringUtils.isEmpty(json.getString("b"))) {
                        rtnVal = new StringBuilder(String.valueOf(rtnVal)).append("B. ").append(json.getString("b")).append("<br>").toString();
                    }
                    if (!StringUtils.isEmpty(json.getString("c"))) {
                        rtnVal = new StringBuilder(String.valueOf(rtnVal)).append("C. ").append(json.getString("c")).append("<br>").toString();
                    }
                    if (!StringUtils.isEmpty(json.getString("d"))) {
                        rtnVal = new StringBuilder(String.valueOf(rtnVal)).append("D. ").append(json.getString("d")).append("<br>").toString();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rtnVal;
    }

    // Joins each answer detail as a bracketed title, a line break and its content, so two details
    // give "【t1】：<br>c1<br>【t2】：<br>c2<br>". It relies on quesDisplay created by showQuestion, and
    // an empty list sets the answer view to "".
    final void showAnswerDetails() {
        String strContent = "";
        if (this.answerDetails.size() > 0) {
            for (int i = 0; i < this.answerDetails.size(); i++) {
                strContent = new StringBuilder(String.valueOf(strContent)).append("【").append(this.answerDetails.get(i).getTitle()).append("】：<br>").append(this.answerDetails.get(i).getContent()).append("<br>").toString();
            }
        }
        this.quesDisplay.setHtml(strContent, this.answerView);
    }
    // Does nothing when goodQues is null. The type id picks the layout: 1, 2 and 3 show the
    // numbered title and options, 5 only the numbered title, and 6 the title followed by its
    // sub-questions. Other ids draw no question text but still go on to the answer.
    public void showQuestion() {
        if (this.goodQues != null) {
            int subject = this.goodQues.getTypeId();
            this.quesId = this.goodQues.getQuesId();
            this.quesDisplay = new HtmlImageLoader(false, this.quesId, 2, this.context, this.goodQues.getdPaperId());
            this.optionDisplay = new ImageTextLoader(false, this.quesId, 2, this.context, this.goodQues.getdPaperId());
            String options;
            String rtn;
            if (subject == 1 || subject == 2 || subject == 3) {
                options = this.goodQues.getOptions();
                this.paperNameView.setText(this.goodQues.getPaperName());
                this.quesDisplay.setHtml(new StringBuilder(String.valueOf(this.questionNumber)).append("、").append(this.goodQues.getTitle()).toString(), this.questionView);
                this.optionDisplay.load(formatOptions(options), this.optionsView);
            } else if (subject == 5) {
                this.paperNameView.setText(this.goodQues.getPaperName());
                this.quesDisplay.setHtml(new StringBuilder(String.valueOf(this.questionNumber)).append("、").append(this.goodQues.getTitle()).toString(), this.questionView);
            } else if (subject == 6) {
                this.paperNameView.setText(this.goodQues.getPaperName());
                rtn = new StringBuilder(String.valueOf(this.questionNumber)).append("、").append(this.goodQues.getTitle()).append("<br>").toString();
                if (this.subQuestions != null) {
                    for (int i = 0; i < this.subQuestions.size(); i++) {
                        GoodSubQues subQues = this.subQuestions.get(i);
                        int subType = subQues.getSubType();
                        // Each sub-question starts with its number in parentheses and two spaces,
                        // e.g. "(2)  ". subType 0 adds title and options, 1 the title only, 2 the
                        // options only, and any other value just the number.
                        rtn = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(rtn)).append("(").append(subQues.getSubQuesNum()).append(")  ").toString())).toString();
                        if (subType == 0) {
                            rtn = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(rtn)).append(subQues.getSubTitle()).append("<br>").toString())).append(formatOptions(subQues.getSubOptions())).toString();
                        } else if (subType == 1) {
                            rtn = new StringBuilder(String.valueOf(rtn)).append(subQues.getSubTitle()).append("<br>").toString();
                        } else if (subType == 2) {
                            rtn = new StringBuilder(String.valueOf(rtn)).append(formatOptions(subQues.getSubOptions())).toString();
                        }
                    }
                }
                this.quesDisplay.setHtml(rtn, this.questionView);
            }
            this.answerDetail = this.goodQues.getAnswerDetail();
            // A null answer shows the prefix followed by a fixed placeholder text.
            if (this.goodQues.getAnswer() == null) {
                rtn = new StringBuilder(String.valueOf(this.answerPrefix)).append("暂无").toString();
            } else {
                rtn = new StringBuilder(String.valueOf(this.answerPrefix)).append(this.goodQues.getAnswer()).toString();
            }
            // Without a stored detail the answer is fetched and the prefixed answer text built
            // above is not shown on this path; the answer view later gets only the fetched
            // details.
            if (StringUtils.isEmpty(this.answerDetail) || this.answerDetail.length() == 0) {
                requestAnswer();
                return;
            }
            this.loadingIcon.setVisibility(View.GONE);
            this.quesDisplay.setHtml(new StringBuilder(String.valueOf(rtn)).append("<br>").append(this.goodQues.getAnswerDetail()).toString(), this.answerView);
        }
    }

    // Hides the content and starts a spinning loading icon before the request, so progress stays
    // visible until AnswerCallBack clears it. The query carries subject, quesId, typeId and mid
    // from goodQues, so showQuestion must already have set quesId.
    public void requestAnswer() {
        this.contentLayout.setVisibility(View.GONE);
        this.loadingIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.wrongtitle_icon_loading);
        animation.setInterpolator(new LinearInterpolator());
        this.loadingIcon.startAnimation(animation);
        this.http.get("http://api.example/service/msct/mteac/getAnswerAndDetails?subject=" + this.goodQues.getSubject() + "&quesId=" + this.quesId + "&typeId=" + this.goodQues.getTypeId() + "&tmid=" + this.goodQues.getMid(), new AnswerCallBack(this));
    }
}
