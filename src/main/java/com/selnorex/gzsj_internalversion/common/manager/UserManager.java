/*
 * Spells contacts' names for the search by letters: the full pinyin of a Chinese name (张三 ->
 * zhangsan) and its initials (zs), through pinyin4j. Other characters are kept in lower case.
 */
package com.selnorex.gzsj_internalversion.common.manager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class UserManager {
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public UserManager() {
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public String toPinyin(String name) {
		return spell(name, false);
	}

	public String toInitial(String name) {
		return spell(name, true);
	}

	private String spell(String name, boolean initialsOnly) {
		StringBuilder builder = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			String syllable = pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c).toLowerCase();
			builder.append(initialsOnly ? syllable.substring(0, 1) : syllable);
		}
		return builder.toString();
	}
}
