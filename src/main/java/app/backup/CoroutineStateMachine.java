/*
 * Holds the saved locals and resume label for a suspended call to PhotoDao.queryStats. When the
 * call resumes, invokeSuspend stores the incoming result, sets the top bit of stateFlags and
 * re-enters queryStats with this same object, so that call can continue from the values saved
 * here.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// 协程续体类，保存挂起函数执行过程中的状态变量（Kotlin 协程的编译产物）
public final class CoroutineStateMachine extends ContinuationImpl {

    public PhotoDao dao;

    public String text;

    // 挂起点之间保存的整型局部变量
    public int savedInt0;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;

    // 挂起点之间保存的长整型局部变量
    public long part1Time;
    public long part2Time;

    public Object result;

    // 状态标签，最高位表示正在恢复执行
    public int stateFlags;

    public CoroutineStateMachine(Continuation continuation) {
        super(continuation); // 调用父类构造，保存外层续体
    }

    // 挂起函数恢复执行时会调用此方法
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result; // 保存结果
        stateFlags |= Integer.MIN_VALUE; // 设置内部标志位
        return this.dao.queryStats(null, this); // 重新进入挂起函数
    }
}
