// Stand-in for the Obleno SDK's Pinpoint task data access object (com.obleno.obfuscated.pinpoint), which is not in the tree.
package com.obleno.obfuscated.pinpoint

interface AwsPinpointTaskDao
