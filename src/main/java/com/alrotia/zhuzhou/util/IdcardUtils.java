/*
 * Validates Chinese resident ID numbers. validateCard trims and upper-cases the input. For 18
 * characters it checks the digit pattern, the province prefix, the 8-digit birth date and the
 * final check character computed from the first 17 digits. For 15 digits it checks the pattern,
 * the province and the 6-digit birth date read as 19yyMMdd. null and any other length are
 * rejected.
 */
package com.alrotia.zhuzhou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述: 居民身份证号码校验（GB 11643）：
 * 18位：6位地址码（省级代码有效）+ 8位出生日期 + 3位顺序码 + 1位校验码（0-9或X）；
 * 15位（旧号码）：6位地址码 + 6位出生日期（19yyMMdd）+ 3位顺序码
 */
public class IdcardUtils {

    // 省级行政区代码
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};

    // 前17位的加权因子
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    // 加权和模11对应的校验码
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 验证身份证号码（15位或18位）
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check digit pass.
        String card = idCard.trim().toUpperCase();
        if (card.length() == 18) {
            // && short-circuits, so the substring and charAt calls run only on strings that
            // already match the pattern.
            return card.matches("\\d{17}[0-9X]")
                    && isProvince(card.substring(0, 2))
                    && isBirthday(card.substring(6, 14))
                    && getCheckCode(card.substring(0, 17)) == card.charAt(17);
        } else if (card.length() == 15) {
            return card.matches("\\d{15}")
                    && isProvince(card.substring(0, 2))
                    && isBirthday("19" + card.substring(6, 12));
        }
        return false;
    }

    private static boolean isProvince(String code) {
        for (String province : PROVINCE_CODES) {
            if (province.equals(code)) {
                return true;
            }
        }
        return false;
    }

    // yyyyMMdd 为真实日期，且不早于1900年、不晚于今天
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            return !birthday.before(format.parse("19000101")) && !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static char getCheckCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Every character here is a digit because the pattern was checked first.
            sum += (first17.charAt(i) - '0') * POWER[i];
        }
        // The remainder, 0 to 10, indexes CHECK_CODES; a remainder of 2, for example, requires
        // 'X'.
        return CHECK_CODES[sum % 11];
    }
}
