/*
 * Seven shared consumers, selected by id: id 2 invalidates an RxPositionalDataSource, id 4 logs
 * through Logger2, id 5 rethrows the Throwable it receives, id 6 writes it to the Android log, and
 * ids 0, 1 and 3 only cast their argument. Every failure inside accept, including a
 * ClassCastException from a wrong argument type, leaves through sneakyThrow unchanged.
 */
package app.channel.ui;

import android.util.Log;

import app.model.FileUpload;

import app.paging.RxPositionalDataSource;

import paging.DataSource;

import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import logging.LoggerConfig;

import runtime.Intrinsics;

import collections.InstanceSet;

import log.Logger2;

import reactive.Consumer;

import websocket.WebSocketClient;

public final class ErrorConsumer2 implements Consumer {
  public final int id;
  public static final ErrorConsumer2 NAVIGATION = new ErrorConsumer2(2);
  public static final ErrorConsumer2 DIALOG = new ErrorConsumer2(3);
  public static final ErrorConsumer2 FINISH = new ErrorConsumer2(5);
  public static final ErrorConsumer2 PREFERENCE = new ErrorConsumer2(1);
  public static final ErrorConsumer2 LOGGING = new ErrorConsumer2(0);
  public static final ErrorConsumer2 TRACE = new ErrorConsumer2(6);
  public static final ErrorConsumer2 RETRY = new ErrorConsumer2(4);

  @Override
  public final void accept(Object obj) {
    try {
      switch (id) {
        case 0:
          Throwable throwable = (Throwable) obj;
          return;
        case 1:
          FileUpload upload = (FileUpload) obj;
          return;
        case 2:
          DataSource dataSource = (RxPositionalDataSource) obj;
          InstanceSet instances = RxPositionalDataSource.instances;
          dataSource.invalidate();
          return;
        case 3:
          Throwable throwable2 = (Throwable) obj;
          int noFlags = ToolbarWithSearch.NO_FLAGS;
          LoggerConfig config = LoggerConfig.INSTANCE;
          LoggerConfig configCopy = LoggerConfig.INSTANCE;
          Consumer<Throwable> errorConsumer = LoggerConfig.ERROR_CONSUMER;
          return;
        case 4:
          Logger2.logError((Throwable) obj);
          return;
        case 5:
          Throwable throwable3 = (Throwable) obj;
          LoggerConfig config2 = LoggerConfig.INSTANCE;
          Intrinsics.checkNotNullExpressionValue(throwable3, "it");
          // The throwable is thrown as is. The catch below passes it on without wrapping, so even
          // checked exceptions reach the caller unchanged.
          throw throwable3;
        default:
          Throwable throwable4 = (Throwable) obj;
          int marker = WebSocketClient.MARKER;
          // Logged at error level with tag "e" and the throwable's stack trace; the consumer then
          // returns normally.
          Log.e("e", "Error parsing message", throwable4);
          return;
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns. The throw keyword here only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }

  public ErrorConsumer2(int i) {
    this.id = i;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
