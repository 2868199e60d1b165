package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * Coroutine step that clears the protocol's running flag; it holds no state beyond protocol.
 */
@s8.e_2(c = "com.galvaria.master.myapplication.CDCTextProtocol$resumeGameCancel$1", f = "CDCTextProtocol.kt", l = {}, m = "invokeSuspend")
public final class ResumeGameCancelJob extends s8.g_2 implements w8.p_2 {
	public final CDCTextProtocol protocol;

	public ResumeGameCancelJob(CDCTextProtocol protocol, q8.d<? super ResumeGameCancelJob> $completion) {
		super(2, (q8.d) $completion);
		this.protocol = protocol;
	}

	@Override
	public final q8.d<o8.i_2> k(Object $result, q8.d<?> object) {
		return (q8.d<o8.i_2>) (q8.d) new ResumeGameCancelJob(this.protocol, (q8.d<? super ResumeGameCancelJob>) object);
	}

	@Override
	public final Object m(Object obj, Object obj2) {
		// Each invocation builds a fresh job through k before running o, so an instance is never
		// reused.
		return ((ResumeGameCancelJob) (Object) k((f9.y) obj, (q8.d) obj2)).o(o8.i_2.a);
	}

	@Override
	public final Object o(Object $result) {
		a5.t0_2.j($result);
		this.protocol.updateRunning(false);
		return o8.i_2.a;
	}
}
