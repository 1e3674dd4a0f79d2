/*
 * Pairs a response code with a message; only code 0 counts as success, so every other code is a
 * failure, including codes IabHelper has no name for.
 */
package com.elrenia.cakerecipesinhindi.util;

/**
 * The outcome of a billing operation: a billing response code (0 is success) and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
