// Stand-in for play-services-ads' InitializationStatus (not served): the adapters' start states by class name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
