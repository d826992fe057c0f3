/*
 * One static helper. It rewrites a copy of the input's chars and leaves the input string
 * unchanged.
 */
package com.ralrira.raldanex.tool;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * 全角转半角: full-width letters, digits and signs (U+FF01 to U+FF5E) become their ASCII forms and
	 * the ideographic space U+3000 a plain space, e.g. "ＡＢＣ１２３" gives "ABC123".
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
				// Subtracting 0xFEE0 maps the full-width block onto ASCII: U+FF21 (Ａ) - 0xFEE0 =
				// U+0041 (A).
				c[i] = (char) (c[i] - 0xFEE0);
			}
		}
		return new String(c);
	}
}
