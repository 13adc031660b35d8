package com.bratevel.ninestar.reader;

import static org.junit.Assert.assertEquals;

import com.bratevel.TestSupport;
import android.widget.EditText;

import com.bratevel.stubserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	private FeedBackActivity act;
	private EditText content, phone;

	@Before
	public void open() throws Exception {
		ContentServer.ensureStarted();
		act = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		content = (EditText) act.findViewById(R.id.at_feedback_content_et);
		phone = (EditText) act.findViewById(R.id.at_feedback_phone_et);
	}

	/** Empty message refused, bad contact refused, a good one sent and the server's answer shown. */
	@Test
	public void submitFeedback() throws Exception {
		submit("", "13800138000");
		assertEquals("请输入内容", TestSupport.toast());
		submit("很好用", "12345");
		assertEquals("请准确输入您的手机号码或邮箱", TestSupport.toast());
		assertEquals("12345", phone.getText().toString());

		submit("希望多些杂志", "13800138000");
		TestSupport.until("the server's answer", () -> "提交成功".equals(TestSupport.toast()));
		assertEquals("", content.getText().toString());
		assertEquals("", phone.getText().toString());
	}

	/** The contact may be empty, a phone number or an e-mail; anything else is refused before sending. */
	@Test
	public void contactRules() throws Exception {
		for (String bad : new String[] { "1380013800", "138001380001", "23800138000", "1380013800a", "reader@", "reader@site",
				"@site.com", "reader site@x.com" }) {
			submit("内容", bad);
			assertEquals(bad, "请准确输入您的手机号码或邮箱", TestSupport.toast());
		}
		for (String good : new String[] { "", "13800138000", "reader@site.com", "a.b+c@mail.site-x.cn" }) {
			ShadowToast.reset();
			submit("   ", good);
			// passes the form; the server refuses the blank text and its message is shown
			TestSupport.until(good, () -> ShadowToast.getLatestToast() != null);
			assertEquals(good, "feedback text is empty", TestSupport.toast());
		}
	}

	private void submit(String text, String contact) {
		content.setText(text);
		phone.setText(contact);
		act.findViewById(R.id.at_feedback_submit_btn).performClick();
		TestSupport.idle();
	}
}
