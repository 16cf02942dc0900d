// Stand-in for the Obleno SDK's HTTP client (com.obleno.obfuscated.http), which is not in the tree; nothing here calls it.
package com.obleno.obfuscated.http

class HttpClient
