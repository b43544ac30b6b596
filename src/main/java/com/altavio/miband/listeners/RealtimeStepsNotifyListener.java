/*
 * Callback interface that receives a step count through its single notify method.
 */
package com.altavio.miband.listeners;

public interface RealtimeStepsNotifyListener{
    public void onNotify(int steps);
}
