/*
 * Offers static checks for digit-only strings, phone numbers in listed prefix ranges, and
 * nicknames.
 */
package com.welnora.util;

import java.util.regex.Pattern;

public class Validator {
    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String value) {
        // Needs at least one ASCII digit, so an empty string returns false; null throws
        // NullPointerException.
        return value.matches("[0-9]+");
    }

    private static boolean matchesPattern(String pattern, String value) {
        return Pattern.compile(pattern).matcher(value).matches();
    }

    public static boolean isValidPhone(String value) {
        /** 匹配规则说明： 
         ^ 匹配一行的开头位置 
         (13[0-9]|15[0-35-9]|18[0235-9]|17[0-8]|147)  号段 
         \d  0~9 
         {8}	重复8次 
         $ 匹配行结尾位置 */ 
        String regexStr = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        // Needs exactly 11 digits, a listed three-digit prefix followed by 8 digits. 13912345678
        // matches, while 14612345678 does not, because only 147 is listed in the 14 range.
        return Pattern.compile(regexStr).matcher(value).matches();
    }

    public static boolean isValidNickname(String value) {
        if (matchesPattern("^[\\w\\-\uff0d\uff3f[\uff10-\uff19]\u4e00-\u9fa5\uff21-\uff3a\uff41-\uff5a]+$", value)) {
            boolean valid = true;
            // Length is counted by getCharLength, so the 4 to 20 limit allows, for example, two to
            // ten characters that count double, or four to twenty that count single.
            int charLength = getCharLength(value);
            if (charLength < 4 || charLength > 20) {
                valid = false;
            } else {
                for (int i = 0; i < value.length(); i++) {
                    if (Character.isDigit(value.charAt(i))) {
                        continue;
                    }
                    break;
                }
            }
            return valid;

        } else {
            return false;
        }
    }

    // 中文等全角字符按两个字符计算长度
    private static int getCharLength(String value) {
        int valueLength = 0;
        // Each char in this escaped range counts 2 and every other char counts 1. Two chars in the
        // range plus "ab" give 2 + 2 + 1 + 1 = 6.
        String chinese = "[\u0391-\uffe5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
}
