// Stand-in for play-services-ads' AdMobAdapter (not served): the key under which AdMob network extras are passed.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
