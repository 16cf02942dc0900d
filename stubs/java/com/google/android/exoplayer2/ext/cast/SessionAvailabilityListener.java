// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer:extension-cast), which no registry serves here.
package com.google.android.exoplayer2.ext.cast;

/** Told when a cast session starts or ends. */
public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
