// Stand-in for the tasks of Cloud Storage for Firebase (com.google.firebase:firebase-storage), not
// the library: the registry does not serve it. A storage task is a Play services Task that the
// stand-in completes at once; it hands every call to a TaskCompletionSource's task.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

abstract class StorageTask<T> internal constructor() : Task<T>() {
    private val source = TaskCompletionSource<T>()
    private val task: Task<T> = source.task

    internal fun succeed(result: T) = source.trySetResult(result)

    internal fun fail(e: Exception) = source.trySetException(e)

    /** The stand-in finishes its work at once, so a task is never still running. */
    fun isInProgress(): Boolean = !task.isComplete

    /**
     * Always answers false and changes nothing. The library's StorageTask cancels a task that is
     * still in progress and then returns true. Here every task is finished before the caller gets
     * it, so that case never arises.
     */
    fun cancel(): Boolean = false

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): T = task.result
    override fun <X : Throwable> getResult(exceptionType: Class<X>): T = task.getResult(exceptionType)
    override fun getException(): Exception? = task.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): StorageTask<T> =
        apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in T>): StorageTask<T> =
        apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): StorageTask<T> =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnFailureListener(listener: OnFailureListener): StorageTask<T> =
        apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): StorageTask<T> =
        apply { task.addOnFailureListener(activity, listener) }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): StorageTask<T> =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnCompleteListener(listener: OnCompleteListener<T>): StorageTask<T> =
        apply { task.addOnCompleteListener { listener.onComplete(this) } }
    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): StorageTask<T> =
        apply { task.addOnCompleteListener(activity) { listener.onComplete(this) } }
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): StorageTask<T> =
        apply { task.addOnCompleteListener(executor) { listener.onComplete(this) } }

    override fun addOnCanceledListener(listener: OnCanceledListener): StorageTask<T> =
        apply { task.addOnCanceledListener(listener) }
    override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener): StorageTask<T> =
        apply { task.addOnCanceledListener(activity, listener) }
    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): StorageTask<T> =
        apply { task.addOnCanceledListener(executor, listener) }

    override fun <R> continueWith(continuation: Continuation<T, R>): Task<R> = task.continueWith(continuation)
    override fun <R> continueWith(executor: Executor, continuation: Continuation<T, R>): Task<R> =
        task.continueWith(executor, continuation)
    override fun <R> continueWithTask(continuation: Continuation<T, Task<R>>): Task<R> = task.continueWithTask(continuation)
    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<T, Task<R>>): Task<R> =
        task.continueWithTask(executor, continuation)
    override fun <R> onSuccessTask(continuation: SuccessContinuation<T, R>): Task<R> = task.onSuccessTask(continuation)
    override fun <R> onSuccessTask(executor: Executor, continuation: SuccessContinuation<T, R>): Task<R> =
        task.onSuccessTask(executor, continuation)
}

class UploadTask internal constructor() : StorageTask<UploadTask.TaskSnapshot>() {
    /**
     * The snapshot carries only the reference, the bytes transferred and the metadata. The
     * library's UploadTask.TaskSnapshot also reports the total byte count.
     */
    class TaskSnapshot internal constructor(
        val storage: StorageReference,
        val bytesTransferred: Long,
        val metadata: StorageMetadata?,
    )
}

class StreamDownloadTask internal constructor() : StorageTask<StreamDownloadTask.TaskSnapshot>() {
    class TaskSnapshot internal constructor(val stream: java.io.InputStream, val totalByteCount: Long)
}
