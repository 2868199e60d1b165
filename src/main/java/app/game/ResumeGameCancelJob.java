package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * Coroutine step that clears the protocol's busy flag; it holds no state beyond protocol.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galvaria.master.myapplication.CDCTextProtocol$resumeGameCancel$1", f = "CDCTextProtocol.kt", l = {}, m = "invokeSuspend")
public final class ResumeGameCancelJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final CDCTextProtocol protocol;

	public ResumeGameCancelJob(CDCTextProtocol protocol, kotlin.coroutines.Continuation<? super ResumeGameCancelJob> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.protocol = protocol;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ResumeGameCancelJob(this.protocol, (kotlin.coroutines.Continuation<? super ResumeGameCancelJob>) completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each invocation builds a fresh job through create before running invokeSuspend, so an instance is never
		// reused.
		return ((ResumeGameCancelJob) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		kotlin.ResultKt.throwOnFailure($result);
		this.protocol.setBusy(false);
		return kotlin.Unit.INSTANCE;
	}
}
