/*
 * Runs one dispatched resumption of a coroutine as a worker task. run() takes the wrapped
 * continuation from delegate(), installs that continuation's thread-context elements, and reads
 * the outcome once through takeState(). It then resumes with a cancellation, a failure or a value.
 * Subclasses supply takeState, delegate and cancelResult, and may override how a state maps to a
 * failure or a value. Anything thrown along this path is wrapped and handed to the context's
 * exception handler by handleFatalException, so it does not leave run().
 */
package app.backup

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * 在调度器上执行的任务基类：取出协程状态后恢复代理的续体，并处理执行过程中的致命异常。
 */
abstract class CoroutineDispatchBase<T>(
    @JvmField public var mode: Int
) : WorkerTask(0L, TaskContexts.DEFAULT) {

    /**
     * 在协程已被取消、结果不再交付时调用。
     *
     * @param state 来自 [takeState] 的状态
     * @param cancelCause 取消异常
     */
    public abstract fun cancelResult(state: Any?, cancelCause: CancellationException)

    /**
     * 返回需要恢复的续体。
     */
    public abstract fun delegate(): Continuation<T>

    /**
     * 从状态中提取异常结果；状态不是失败时返回 null。
     */
    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? FailedState)?.cause

    /**
     * 从状态中提取成功结果值，默认原样返回。
     */
    @Suppress("UNCHECKED_CAST")
    public open fun getSuccessfulResult(state: Any?): T = state as T

    /**
     * 处理协程机制中的致命异常。两个异常都非空时，把 [finallyException] 附加为被抑制的异常，
     * 然后交给当前续体上下文的异常处理。
     */
    fun handleFatalException(originException: Throwable?, finallyException: Throwable?) {
        // With both arguments null there is nothing to report, so the method ends without touching
        // the handler.
        if (originException == null && finallyException == null) return
        if (originException != null && finallyException != null) {
            originException.addSuppressed(finallyException)
        }
        // Past the first check at least one argument is non-null, so cause has a value below; the
        // original exception is preferred when both exist.
        val cause = originException ?: finallyException
        val exception = FatalCoroutineError(
            "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        CoroutineHelpers.handleException(delegate().context, exception)
    }

    /**
     * 取出协程当前状态（成功结果或失败）。
     */
    public abstract fun takeState(): Any?

    @OptIn(InternalCoroutinesApi::class)
    final override fun run() {
        val taskContext = this.taskContext
        try {
            @Suppress("UNCHECKED_CAST")
            val wrapper = delegate() as ContinuationWrapper<T>
            val continuation = wrapper.continuation
            val countOrElement = wrapper.countOrElement
            val context = continuation.context
            val oldValue = Payload.updateThreadContext(context, countOrElement)
            // updateCompletion is consulted only when updateThreadContext actually installed
            // elements; otherwise there is no old value to track.
            val undispatched = if (oldValue !== Payload.NO_THREAD_ELEMENTS) {
                UndispatchedSupport.updateCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val resumeContext = continuation.context
                // Within run the state is taken once, and the same value feeds the failure check,
                // cancelResult and the success value.
                val takenState = takeState()
                val exception = getExceptionalResult(takenState)
                // 可取消模式下若 Job 已不活跃，用取消异常恢复
                val job = if (exception == null && CoroutineHelpers.isCancellableMode(mode)) {
                    resumeContext[Job]
                } else {
                    null
                }
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelResult(takenState, cause)
                    continuation.resumeWithException(cause)
                } else if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resume(getSuccessfulResult(takenState))
                }
            } finally {
                // The old thread context is restored unless an undispatched completion exists and
                // its clearThreadContext returns false.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    Payload.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // 任务结束后的收尾检查，其异常一并交给 handleFatalException
            val afterTask = runCatching { taskContext.javaClass }
            // The return keeps the second report below from running once a failure has been
            // handled.
            handleFatalException(e, afterTask.exceptionOrNull())
            return
        }
        // After a normal run the same follow-up check is reported; when it throws nothing, both
        // arguments are null and handleFatalException does nothing.
        val afterTask = runCatching { taskContext.javaClass }
        handleFatalException(null, afterTask.exceptionOrNull())
    }
}
