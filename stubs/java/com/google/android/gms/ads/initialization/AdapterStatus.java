// Stand-in for play-services-ads' AdapterStatus (not served): the start state of one mediation adapter.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getLatency(), which the library's interface also declares.
 */
public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();
}
