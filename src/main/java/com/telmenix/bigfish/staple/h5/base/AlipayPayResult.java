/*
 * Copies the resultStatus and result entries out of the map it is given; a key that is absent
 * leaves its field null.
 */
package com.telmenix.bigfish.staple.h5.base;

import java.util.Map;

/**
 * Result map of Alipay PayTask.payV2; resultStatus "9000" means paid.
 */
public class AlipayPayResult {

    private String resultStatus;
    private String result;

    /**
     * rawResult itself must not be null.
     */
    public AlipayPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
