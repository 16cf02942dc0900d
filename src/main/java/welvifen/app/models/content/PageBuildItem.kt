/*
 * Open base type with no members, so subclasses share only this common type.
 */
package welvifen.app.models.content

open class PageBuildItem
