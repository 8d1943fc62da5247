/*
 * Keeps seven constraint controllers for battery, storage and network conditions and answers
 * whether a work spec is held back by any of them. replaceWorkSpecs gives every controller a new
 * set of work specs and registers this tracker as their callback, isConstrained scans their
 * current values, and reset empties their matching ids. All three run under the same lock, so a
 * scan never sees a controller partway through a replacement.
 */
package app.work.constraints;

import android.content.Context;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

import work.Logger;

/**
 * Tracks constraints for {@link WorkSpec}s.
 */
public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
  public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

  public final ConstraintsListener listener;
  public final ConstraintController[] controllers;
  public final Object lock;

  public WorkConstraintsTracker(Context context,
      TaskExecutor taskExecutor,
      ConstraintsListener listener) {
    // The controllers receive the application context, not the context the caller passed in.
    context = context.getApplicationContext();
    this.listener = listener;
    controllers =
        new ConstraintController[]{
            new BatteryChargingController(context, taskExecutor),
            new BatteryNotLowController(context, taskExecutor),
            new StorageNotLowController(context, taskExecutor),
            new NetworkConnectedController(context, taskExecutor),
            new NetworkUnmeteredController(context, taskExecutor),
            new NetworkNotRoamingController(context, taskExecutor),
            new NetworkMeteredController(context, taskExecutor)};
    lock = new Object();
  }

  /** Returns {@code true} when no controller holds back the given work spec. */
  public boolean isConstrained(String workSpecId) {
    synchronized (lock) {
      for (ConstraintController controller : controllers) {
        Object currentValue = controller.mCurrentValue;
        // A null current value counts as not holding the work back. A controller blocks only when
        // its value constrains and the id is among its matching ids, and the first such controller
        // ends the scan with false.
        if (currentValue != null && controller.isConstrained(currentValue)
            && controller.mMatchingWorkSpecIds.contains(workSpecId)) {
          Logger.get().a(TAG, String.format("Work %s constrained by %s", workSpecId,
              controller.getClass().getSimpleName()));
          return false;
        }
      }
      return true;
    }
  }

  public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
    synchronized (lock) {
      for (ConstraintController controller : controllers) {
        // Detach comes first: each callback is cleared, and updateCallback is told of the null,
        // before replace runs, so replace never runs with this tracker attached.
        if (controller.mCallback != null) {
          controller.mCallback = null;
          controller.updateCallback(null, controller.mCurrentValue);
        }
      }

      for (ConstraintController controller : controllers) {
        controller.replace(workSpecs);
      }

      for (ConstraintController controller : controllers) {
        // After the first loop no controller has this tracker as its callback, so every controller
        // is re-attached and handed its current value.
        if (controller.mCallback != this) {
          controller.mCallback = this;
          controller.updateCallback(this, controller.mCurrentValue);
        }
      }
    }
  }

  public void reset() {
    synchronized (lock) {
      for (ConstraintController controller : controllers) {
        // Only controllers that tracked at least one id are cleared and passed to mTracker.b.
        if (!controller.mMatchingWorkSpecIds.isEmpty()) {
          controller.mMatchingWorkSpecIds.clear();
          controller.mTracker.b(controller);
        }
      }
    }
  }
}
