/*
 * Background thread, started by AutoConnConnectHandler, that calls connectConnector on the
 * activity only when checkProcess returns true.
 */
package com.raltetix.rs.activity.edit;

final class AutoConnWaitThread extends Thread {
  final AutoConnConnectHandler handler;

  AutoConnWaitThread(AutoConnConnectHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    if( handler.activity.checkProcess() ) {
      handler.activity.connectConnector();
    }
  }
}
