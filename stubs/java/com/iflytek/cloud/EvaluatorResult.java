// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.EvaluatorResult, written from the app's calls.
package com.iflytek.cloud;

/** An evaluation result: the XML text. */
public class EvaluatorResult {

    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
