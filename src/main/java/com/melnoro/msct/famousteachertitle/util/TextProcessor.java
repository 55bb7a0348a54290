package com.melnoro.msct.famousteachertitle.util;

/**
 * Message texts arrive as HTML; these turn them into plain text for the custom text views.
 */
public class TextProcessor {

	/**
	 * Removes the tags; null gives "".
	 */
	public static String stripHtml(String html) {
		if (html == null) {
			return "";
		}
		return html.replaceAll("<[^>]*>", "");
	}

	/**
	 * Replaces the common character entities and trims the text.
	 */
	public static String toDisplayText(String text) {
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&amp;", "&").trim();
	}
}
