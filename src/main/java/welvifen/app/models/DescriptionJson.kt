/*
 * Recursive description tree: each node has a nodeType, optional child nodes and optional text.
 */
package welvifen.app.models

class DescriptionJson(
    val content: Array<DescriptionJson>? = null,
    val value: String? = null,
    val nodeType: String
)
