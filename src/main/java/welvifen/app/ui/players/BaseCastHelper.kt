/*
 * Empty abstract base type that CastHelper extends, declaring no members.
 */
package welvifen.app.ui.players

abstract class BaseCastHelper
