// Stand-in for the Teads SDK v4 AdFailedReason (not served): why an inRead ad request ended without an ad.
package tv.teads.sdk.android;

public final class AdFailedReason {
    public static final int NO_FILL = 1;

    private final int code;
    private final String message;

    public AdFailedReason(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdFailedReason(code=" + code + ", message=" + message + ")";
    }
}
