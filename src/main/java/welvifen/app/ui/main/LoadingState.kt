/*
 * Represents a load outcome: failure, a delivered value, or completion with no value.
 */
package welvifen.app.ui.main

sealed class LoadingState<out T> {
    class FailedToLoad<T> : LoadingState<T>()
    class Result<out T>(val result: T) : LoadingState<T>()
    class Loaded<T> : LoadingState<T>()
}
