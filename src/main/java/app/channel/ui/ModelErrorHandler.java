/*
 * Consumer that forwards each Throwable it receives to an ErrorStateHandler's onError. The id is
 * stored but does not change behaviour: accept takes the same path for every id, and every
 * constructor branch stores the handler the same way.
 */
package app.channel.ui;

import app.errors2.ErrorStateHandler;

import io.reactivex.functions.Consumer;

public final class ModelErrorHandler implements Consumer {
  public final int id;
  /**
   * Set in every constructor branch. A null handler makes accept throw NullPointerException on the
   * first error.
   */
  public final ErrorStateHandler handler;
  @Override
  public final void accept(Object obj) {
    switch (id) {
      default:
        // A value that is not a Throwable throws ClassCastException before onError is called.
        handler.onError((Throwable) obj);
    }
  }

  public ModelErrorHandler(ErrorStateHandler handler, int id) {
    this.id = id;
    // Ids 1 to 28 and any other value, including 0 and negatives, all reach an assignment of the
    // handler. A final field needs that assignment on every path.
    switch (id) {
      case 1: 
        this.handler = handler;
        break;
      case 2: 
        this.handler = handler;
        break;
      case 3: 
        this.handler = handler;
        break;
      case 4: 
        this.handler = handler;
        break;
      case 5: 
        this.handler = handler;
        break;
      case 6: 
        this.handler = handler;
        break;
      case 7: 
        this.handler = handler;
        break;
      case 8: 
        this.handler = handler;
        break;
      case 9: 
        this.handler = handler;
        break;
      case 10: 
        this.handler = handler;
        break;
      case 11: 
        this.handler = handler;
        break;
      case 12: 
        this.handler = handler;
        break;
      case 13: 
        this.handler = handler;
        break;
      case 14: 
        this.handler = handler;
        break;
      case 15: 
        this.handler = handler;
        break;
      case 16: 
        this.handler = handler;
        break;
      case 17: 
        this.handler = handler;
        break;
      case 18: 
        this.handler = handler;
        break;
      case 19: 
        this.handler = handler;
        break;
      case 20: 
        this.handler = handler;
        break;
      case 21: 
        this.handler = handler;
        break;
      case 22: 
        this.handler = handler;
        break;
      case 23: 
        this.handler = handler;
        break;
      case 24: 
        this.handler = handler;
        break;
      case 25: 
        this.handler = handler;
        break;
      case 26: 
        this.handler = handler;
        break;
      case 27: 
        this.handler = handler;
        break;
      case 28: 
        this.handler = handler;
        break;
      default:
        this.handler = handler;
    }
  }
}
