// Stand-in for the ad core's integrator description (com.ad.core.IntegratorContext), which is not in the tree.
package com.ad.core

/** What the host app tells the ad core about itself. */
interface IntegratorContext
