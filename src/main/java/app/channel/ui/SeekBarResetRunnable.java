/*
 * Runnable that sets a SeekBar's progress back to 0 and does nothing if the bar is null; kind 0
 * and every other kind run the same code.
 */
package app.channel.ui;

import android.widget.SeekBar;

public final class SeekBarResetRunnable implements Runnable {
  public final int kind;
  public final SeekBar seekBar;

  @Override
  public final void run() {
    switch(kind) {
      case 0:
        if (seekBar != null) {
          seekBar.setProgress(0);
        }
        break;
      default:
        if (seekBar != null) {
          seekBar.setProgress(0);
        }
    }

  }

  public SeekBarResetRunnable(SeekBar seekBar, int i) {
    this.kind = i;
    this.seekBar = seekBar;
  }
}
