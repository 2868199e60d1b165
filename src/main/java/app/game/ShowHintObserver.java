package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * True only when the posted flag is TRUE and either scoreInfo's flag is FALSE or the game has
 * ended. A null value meets neither condition.
 */
public final class ShowHintObserver implements androidx.lifecycle.w_2 {
    public final androidx.lifecycle.t_2 result;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        androidx.lifecycle.v_2 data = this.result;
        CDCTextProtocol textProtocol = this.protocol;
        Boolean bool = (Boolean) obj;
        int[] table = CDCTextProtocol.codeTable;
        x8.j_2.e("$data", data);
        x8.j_2.e("this$0", textProtocol);
        o8.d scoreInfo = textProtocol.scoreInfo.d();
        Boolean scoreShown = scoreInfo == null ? null : (Boolean) scoreInfo.t;
        Boolean gameEnded = textProtocol.gameEnded.d();
        data.j(x8.j_2.a(bool, Boolean.TRUE) && (x8.j_2.a(scoreShown, Boolean.FALSE) || x8.j_2.a(gameEnded, Boolean.TRUE)));
    }

    public ShowHintObserver(androidx.lifecycle.t_2 result, CDCTextProtocol protocol) {
        this.result = result;
        this.protocol = protocol;
    }
}
