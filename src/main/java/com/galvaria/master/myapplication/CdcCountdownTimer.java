/*
 * Relays Android CountDownTimer ticks to a CDCTextProtocol.Clock, storing the remaining
 * milliseconds and then refreshing its seconds on every tick.
 */
package com.galvaria.master.myapplication;

import android.os.CountDownTimer;

public final class CdcCountdownTimer extends CountDownTimer {
    public final CDCTextProtocol.Clock listener;

    public CdcCountdownTimer(CDCTextProtocol.Clock clock, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = clock;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // The last periodic tick may report more than zero, so a zero tick is sent before stop.
        onTick(0L);
        this.listener.stop();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        this.listener.setRemainingMs(millisUntilFinished);
        this.listener.updateSeconds();
    }
}
