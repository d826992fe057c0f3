/*
 * A lazily created singleton holds one ICU Transliterator, which the constructor builds once.
 * getSelling walks the input one char at a time and sends only Han characters through it, copying
 * everything else as it is.
 */
package com.ralrira.raldanex.tool;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：把字符串里的每个汉字换成它的拼音（小写、无声调），其它字符原样保留，
 * 例如 "张三abc" 得到 "zhangsanabc"。
 */
public class CharacterParser {

	private static CharacterParser characterParser;

	private Transliterator transliterator;

	public static CharacterParser getInstance() {
		if (characterParser == null) {
			characterParser = new CharacterParser();
		}
		return characterParser;
	}

	private CharacterParser() {
		// "Han-Latin" yields pinyin with tone marks, and "Latin-ASCII" then reduces it to plain
		// ASCII letters.
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
	}

	/**
	 * 取一段文字的拼音
	 * 
	 * @param chs
	 * @return
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// A null chs throws NullPointerException here. An empty string gives "".
		for (int i = 0; i < chs.length(); i++) {
			// Single chars: each half of a surrogate pair is tested on its own, is never HAN, and
			// is copied unchanged.
			String ch = chs.substring(i, i + 1);
			if (Character.UnicodeScript.of(ch.codePointAt(0)) == Character.UnicodeScript.HAN) {
				buffer.append(transliterator.transliterate(ch));
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
