package com.telmenix.bigfish.widget.base;

import com.telmenix.bigfish.meshwork.bean.entity.TAnswerReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Exact decimal arithmetic (BigDecimal) for sizes and health values, and comma-list splitting.
 */
public class Tools {

    /**
     * value × rate rounded up to a whole number, e.g. 1920 × 0.6f = 1152.
     */
    public static int MultiRoundUp(int value, float rate) {
        return new BigDecimal(value).multiply(new BigDecimal(String.valueOf(rate)))
                .setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * value × times rounded up to a whole number, e.g. "1.75" × 100 = 175.
     */
    public static int MultiRoundUp(String value, int times) {
        return new BigDecimal(value).multiply(new BigDecimal(times))
                .setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * Exact product of two decimal strings.
     */
    public static BigDecimal MultiRoundUp(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b));
    }

    /**
     * Product of two decimal strings rounded up to 2 decimals.
     */
    public static BigDecimal MultiSRoundUp(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(2, BigDecimal.ROUND_UP);
    }

    /**
     * value ÷ divisor truncated to scale decimals, e.g. 175 ÷ 100 at scale 2 = 1.75.
     */
    public static BigDecimal divideRoundDown(int value, int divisor, int scale) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divideRoundDown(int value, String divisor, int scale) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * value ÷ divisor truncated to 2 decimals.
     */
    public static BigDecimal divideRoundDown(BigDecimal value, int divisor) {
        return value.divide(new BigDecimal(divisor), 2, BigDecimal.ROUND_DOWN);
    }

    /**
     * Splits on ASCII or full-width commas, trimming and dropping empty parts; null gives an
     * empty list.
     */
    public static List<String> splitList(String str) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        for (String s : str.split("[,，]")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * One possible answer per comma-separated code in answerOptions, each tagged with
     * questionIndex, e.g. ("2", "是,否") gives {2, 是} and {2, 否}.
     */
    public static List<TAnswerReq.InquiryAnswersDTO> splitList(String questionIndex, String answerOptions) {
        List<TAnswerReq.InquiryAnswersDTO> list = new ArrayList<>();
        for (String code : splitList(answerOptions)) {
            TAnswerReq.InquiryAnswersDTO dto = new TAnswerReq.InquiryAnswersDTO();
            dto.setQuestionIndex(questionIndex);
            dto.setAnswerCode(code);
            list.add(dto);
        }
        return list;
    }
}
