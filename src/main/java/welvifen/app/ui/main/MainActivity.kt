package welvifen.app.ui.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Delivers the first non-null value to the observer, then unregisters itself
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper must be registered itself, so removeObserver(this) can unregister exactly it.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            // Null values are skipped and the observer stays registered until a non-null value
            // arrives.
            t?.let {
                observer.onChanged(it)
                removeObserver(this)
            }
        }
    })
}
