/*
 * Tells which kind a CreatorChipInfo row stands for: a profile or a category.
 */
package welvifen.app.models

enum class CreatorChipType {
    PROFILE,
    CATEGORY
}
