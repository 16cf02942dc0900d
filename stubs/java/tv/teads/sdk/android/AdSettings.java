// Stand-in for the Teads SDK v4 AdSettings (not served): the settings of an inRead ad request.
package tv.teads.sdk.android;

public final class AdSettings {
    final String pageUrl;

    private AdSettings(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public static final class Builder {
        private String pageUrl = "";

        public Builder pageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        public AdSettings build() {
            return new AdSettings(pageUrl);
        }
    }
}
