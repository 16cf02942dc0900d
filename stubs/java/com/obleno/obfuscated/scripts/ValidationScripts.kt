// Stand-in for the Obleno SDK's OM validation-script choice (com.obleno.obfuscated.scripts), which is not in the tree.
package com.obleno.obfuscated.scripts

data class ValidationScripts(
    val includeValidationVerificationScript: Boolean,
    val includeComplianceCertificationScript: Boolean
)
