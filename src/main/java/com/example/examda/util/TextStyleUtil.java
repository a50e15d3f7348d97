/*
 * Static text helpers for display. They style the numbers inside a string, replace a placeholder,
 * convert the server's date-time pattern to a plain date, detect HTML, pull audio addresses out of
 * markup and write file sizes. They keep no state, and the patterns are compiled once.
 */
package com.example.examda.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字样式: numbers standing out in a line of text (prices, scores, counts), and the dates the
 * server sends shown as dates.
 */
public class TextStyleUtil {

	/**
	 * Matches whole and decimal numbers such as 12 or 3.5. A sign or thousands separator is not
	 * part of a match, so "1,200" gives two numbers.
	 */
	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

	/**
	 * The numbers of the text in numberSize sp; the rest at restScale of its size (0: as it is); the
	 * numbers in numberColor (0: as the rest).
	 */
	public static SpannableString createStyledText(Context context, String text, float restScale, int numberSize,
			int numberColor) {
		SpannableString s = new SpannableString(text);
		// A restScale of 0 or below leaves the whole text at its size; 0.8 shrinks it to 80%.
		if (restScale > 0) {
			s.setSpan(new RelativeSizeSpan(restScale), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		Matcher m = NUMBER.matcher(text);
		while (m.find()) {
			// The true flag makes numberSize count in dip, so the numbers scale with density. In
			// "Score 95.5 of 100", both "95.5" and "100" get the size.
			s.setSpan(new AbsoluteSizeSpan(numberSize, true), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (numberColor != 0) {
				s.setSpan(new ForegroundColorSpan(numberColor), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return s;
	}

	/** The text with each key (e.g. "{N}") replaced by the value. */
	public static String formatText(String text, String key, String value) {
		// Replaces every occurrence, not just the first. A null text, key or value throws
		// NullPointerException.
		return text.replace(key, value);
	}

	/** The date and time ("2026-01-31 10:20:00"). */
	public static String formatDate(Date date) {
		// A new formatter is made on each call, so calls from several threads never share one
		// SimpleDateFormat.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}

	/** The server's date and time ("2026-01-31 10:20:00") as a date ("2026-01-31"); other text as it is. */
	public static String formatDate(String date) {
		try {
			// Text not in the full date-time pattern throws ParseException, and null throws
			// NullPointerException; both return the input unchanged. Parsing stops once the
			// pattern is matched, so a date-time followed by extra text still converts.
			Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
		} catch (ParseException | NullPointerException e) {
			return date;
		}
	}

	/**
	 * A tag is '<' followed by a letter or '/', so text like "a < b" or "1<2" is not taken as
	 * HTML.
	 */
	private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");
	/**
	 * Captures the quoted src of an audio tag's own attributes, in single or double quotes,
	 * ignoring case.
	 */
	private static final Pattern AUDIO_SRC = Pattern.compile("<audio[^>]*?src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
	/**
	 * Finds an http(s) or root-relative path ending in one of the five audio extensions. A leading
	 * src=" is consumed if present, but group 1 holds only the address.
	 */
	private static final Pattern MEDIA_URL = Pattern.compile("(?:src=[\"'])?((?:https?://|/)[^\"'<>\\s]+\\.(?:mp3|wav|amr|m4a|aac))", Pattern.CASE_INSENSITIVE);

	/** @return true when the text holds an HTML tag (it is shown in a web view then) */
	public static boolean containsHtml(String text) {
		return text != null && HTML_TAG.matcher(text).find();
	}

	/** 题干中的音频: the src of the text's first &lt;audio&gt; tag, or "" */
	public static String parseAudioUrl(String text) {
		Matcher m = text != null ? AUDIO_SRC.matcher(text) : null;
		// Null or no match gives the empty string here, while parseMediaUrl gives null, so each
		// result needs its own check.
		return m != null && m.find() ? m.group(1) : "";
	}

	/** The first address of an audio file (mp3, wav, amr, m4a, aac) in the text, or null */
	public static String parseMediaUrl(String text) {
		Matcher m = text != null ? MEDIA_URL.matcher(text) : null;
		return m != null && m.find() ? m.group(1) : null;
	}

	/** 文件大小 in B, KB or MB, e.g. 1536 gives "1.5KB". */
	public static String formatSize(long size) {
		// Below 1024 bytes the count is shown whole, for example "1023B".
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			// Locale.US keeps the decimal point a dot. Rounding to one place can show the top of
			// this range as "1024.0KB", as 1048575 bytes does.
			return String.format(java.util.Locale.US, "%.1fKB", size / 1024.0);
		}
		// Everything larger is shown in MB, with no larger step, so 5 GiB shows as "5120.0MB".
		return String.format(java.util.Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
	}
}
