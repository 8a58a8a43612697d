package com.raltetix.rs.activity.edit;

final class AutoConnWaitThread extends Thread {
  final AutoConnConnectHandler a;

  AutoConnWaitThread(AutoConnConnectHandler handler) {
    this.a = handler;
  }

  @Override
  public final void run() {
    // Connects only when checkProcess returns true; otherwise the thread just ends.
    if( a.a.checkProcess() ) {
      a.a.connectConnector();
    }
  }
}
