package app.channel.ui;

public final class NoOpRxAction implements io.reactivex.functions.Action {
  public static final NoOpRxAction INSTANCE = new NoOpRxAction();

  @Override
  public final void run() {
    // Nothing to do on completion
  }
}
