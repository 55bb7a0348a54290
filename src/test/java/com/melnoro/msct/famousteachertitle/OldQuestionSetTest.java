/*
 * Builds a question as the question list hands it on and starts QuestionDetailsActivity with the
 * goodQues and position extras. The test waits for the answer text to load, checks the formatted
 * options and the visible video panel, then follows a tap on the video image into
 * MediaPlayerActivity. The player must receive the full video URL and reach its prepared state,
 * which the total time and the enabled seek bar show.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.MediaPlayerActivity;
import com.melnoro.msct.famousteachertitle.activity.QuestionDetailsActivity;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The question set's detail screen and its media player, started by intent as the question list starts them. */
public class OldQuestionSetTest extends AppTest {

	@Test
	public void questionShowsItsAnswerAndPlaysItsVideo() {
		home("student01").finish();

		// Question 1 of 王强 set, as the question list hands it on, with a video explanation.
		GoodQues ques = new GoodQues();
		ques.setQuesId(1);
		ques.setMid(2001);
		ques.setSubject("SX");
		ques.setTypeId(1);
		ques.setTitle("下列关于集合的说法正确的是");
		// Options are a JSON object keyed by letter; the screen renders key "a" as "A. " followed
		// by its text.
		ques.setOptions("{\"a\":\"空集是任何集合的子集\",\"b\":\"{0}是空集\"}");
		// With a media path set, the video panel is shown, and the player receives this path
		// joined to the server host.
		ques.setQuesmediaPath("/upload/ques/1.mp4");
		QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class)
						.putExtra("goodQues", ques).putExtra("position", 1)).setup().get();
		TextView answer = details.findViewById(R.id.tv_answerdetail);
		// The answer text is not part of the bean; the wait ends only once the screen has loaded
		// it.
		waitUntil("answer", () -> answer.getText().toString().contains("是任何非空集合的真子集"));
		assertTrue(((TextView) details.findViewById(R.id.tv_options)).getText().toString().contains("A. 空集是任何集合的子集"));
		assertEquals(View.VISIBLE, details.findViewById(R.id.rl_videoexplain).getVisibility());

		click(details, R.id.iv_videoimg);
		MediaPlayerActivity player = follow(details, MediaPlayerActivity.class);
		assertEquals("http://api.example/upload/ques/1.mp4", player.getIntent().getStringExtra("videoPath"));
		TextView total = player.findViewById(R.id.mediacontroller_time_total);
		// The total time reads 01:00 only after the player has prepared the stub video, and the
		// seek bar is checked after that.
		waitUntil("playing", () -> "01:00".equals(total.getText().toString()));
		assertTrue(player.findViewById(R.id.mediacontroller_seekbar).isEnabled());
	}
}
