/*
 * Passes process lifecycle events to IGrammerApp: only ON_START is handled, and it calls
 * onMoveToForeground.
 */
package com.solvifen.grammerchecker;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IGrammerApp_LifecycleAdapter implements GeneratedAdapter {

  final IGrammerApp app;

  IGrammerApp_LifecycleAdapter(IGrammerApp iGrammerApp) {
    this.app = iGrammerApp;
  }

  @Override
  public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The ON_ANY pass does nothing, because the app has no handler for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, the call goes through only when the logger approves it, which keeps
      // the method from running twice for one event.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        this.app.onMoveToForeground();
      }
    }
  }

}
