// Stand-in for the Xandr (AppNexus) SDK's ResultCode (not served): why an ad request ended without an ad.
package com.appnexus.opensdk;

public final class ResultCode {
    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 1;
    public static final int UNABLE_TO_FILL = 2;
    public static final int NETWORK_ERROR = 4;
    public static final int INTERNAL_ERROR = 5;

    private final int code;
    private final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ResultCode getNewInstance(int code) {
        switch (code) {
            case SUCCESS: return new ResultCode(code, "Successful");
            case INVALID_REQUEST: return new ResultCode(code, "Invalid request");
            case UNABLE_TO_FILL: return new ResultCode(code, "No ad available");
            case NETWORK_ERROR: return new ResultCode(code, "Network error");
            default: return new ResultCode(code, "Internal error");
        }
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
