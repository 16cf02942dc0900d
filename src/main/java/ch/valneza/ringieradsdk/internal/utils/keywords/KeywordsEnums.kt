/*
 * Keyword names whose lowercased constant names serve as targeting map keys.
 */
package ch.valneza.ringieradsdk.internal.utils.keywords

enum class KeywordsEnums {
    PUBLISHER,
    PLATFORM,
    SECTION,
    FORMAT,
    POS,
    PRODUCT,
    GLOBAL
}
