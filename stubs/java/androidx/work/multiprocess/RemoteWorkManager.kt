// Stand-in for androidx.work:work-multiprocess's RemoteWorkManager, which no registry serves; it hands work to this process's WorkManager.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class RemoteWorkManager private constructor(val workManager: WorkManager) {
    /**
     * This returns nothing, unlike the library's call, which returns a ListenableFuture.
     */
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, work: OneTimeWorkRequest) {
        workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, work)
    }

    companion object {
        /** Throws IllegalStateException when WorkManager is not initialised, as WorkManager does. */
        fun getInstance(context: Context): RemoteWorkManager = RemoteWorkManager(WorkManager.getInstance(context))
    }
}
