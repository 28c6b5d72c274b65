/*
 * Adapts an AnyEventObserver to the androidx generated-adapter interface. callMethods forwards an
 * event to onAny only when onAnyCalled is true and, if a logger is supplied, only after the logger
 * approves the onAny call.
 */
package com.selviren.checkout.internal.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import lifecycle.AnyEventObserver;

/** Lifecycle adapter that forwards every lifecycle event to the observer's onAny. */
public class ProcessLifecycleObserverCompat_LifecycleAdapter implements GeneratedAdapter {

  public final AnyEventObserver anyEventObserver;

  public ProcessLifecycleObserverCompat_LifecycleAdapter(AnyEventObserver anyEventObserver) {
    this.anyEventObserver = anyEventObserver;
  }

  @Override
  public void callMethods(
      LifecycleOwner owner, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
    if (!onAnyCalled) {
      return;
    }
    if (logger != null) {
      // The logger answers false for a method already approved in this dispatch, which keeps onAny
      // from running twice.
      final boolean hasLogicForMethod = logger.approveCall("onAny", 4);
      if (!hasLogicForMethod) {
        return;
      }
    }
    anyEventObserver.onAny(owner, event);
  }
}
