// Stand-in for the OMID ad session bundled in the Xandr SDK (com.iab.omid.library.appnexus.adsession.a_2, an obfuscated third-party name); no registry serves it.
package com.iab.omid.library.appnexus.adsession;

/**
 * An ad session with its id and the publisher its state goes to. No measurement script runs; the
 * publisher keeps what it was given.
 */
public class a_2 {
    private final String adSessionId;
    private final StatePublisher statePublisher = new StatePublisher();

    public a_2(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return statePublisher;
    }

    /** Receives the session state as JSON text, with the time until which it holds. */
    public static class StatePublisher {
        private String lastState;
        private long lastExpirationTime;
        private int publishCount;

        /** Publishes a state. */
        public void a(String state, long expirationTime) {
            publish(state, expirationTime);
        }

        /** Publishes a state that differs from the last one published. */
        public void b(String state, long expirationTime) {
            publish(state, expirationTime);
        }

        private void publish(String state, long expirationTime) {
            lastState = state;
            lastExpirationTime = expirationTime;
            publishCount++;
        }

        public String getLastState() {
            return lastState;
        }

        public long getLastExpirationTime() {
            return lastExpirationTime;
        }

        public int getPublishCount() {
            return publishCount;
        }
    }
}
