/*
 * Coordinates a thumbnail request and a full request and acts as a single Request toward an
 * optional parent coordinator. Status is read and written under the shared requestLock in every
 * method except isEquivalentTo. begin starts both children, and the coordinator's own running,
 * cleared and failed state follows only the full request. The thumbnail may set the image until
 * the full request succeeds. Outcomes of the full request go up to the parent, while thumbnail
 * outcomes are only recorded. Both request fields must be set before begin, pause, clear or
 * isAnyResourceSet runs, because they are dereferenced without null checks.
 */
package request;

import status.RequestStatus;

public class ChainedRequestCoordinator implements RequestCoordinator, Request {
    public final RequestCoordinator parent;
    /**
     * Lock supplied by the creator; every synchronized block in this class takes it.
     */
    public final Object requestLock;
    public volatile Request fullRequest;
    public volatile Request thumbRequest;
    // Status codes: 1 running, 2 paused, 3 cleared, 4 failed, 5 succeeded.
    public int fullStatus = 3;
    public int thumbStatus = 3;
    /**
     * True only while begin runs; its finally block and clear both reset it.
     */
    public boolean isRestarting;

    public ChainedRequestCoordinator(Object requestLock, RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (this.requestLock) {
            // The thumbnail is checked first; canNotifyStatusChanged uses this result so that
            // status changes are reported only before any image is set.
            return this.thumbRequest.isAnyResourceSet() || this.fullRequest.isAnyResourceSet();
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (this.requestLock) {
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                // Walks up to the topmost coordinator; with no parent, this coordinator is the
                // root.
                return requestCoordinator.getRoot();
            }
            return this;
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // The parent is asked first with this coordinator as the request. For example, with
            // fullStatus 5 the thumbnail is refused while the full request is allowed.
            RequestCoordinator requestCoordinator = this.parent;
            // The full request may set the image unless it is paused; the thumbnail may set it only
            // until the full request has succeeded, so it never overwrites the full result.
            z = (requestCoordinator == null || requestCoordinator.canSetImage(this)) && (request.equals(this.fullRequest) ? this.fullStatus != 2 : this.fullStatus != 5);
        }
        return z;
    }

    @Override
    public void clear() {
        synchronized (this.requestLock) {
            this.isRestarting = false;
            this.fullStatus = 3;
            this.thumbStatus = 3;
            // Both statuses go back to 3, cleared, so a later begin starts both requests again.
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Only the full request may report status changes, and only while no resource is set;
            // the nested isAnyResourceSet call takes the same lock again, which Java monitors
            // allow.
            z = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && request.equals(this.fullRequest) && !isAnyResourceSet();
        }
        return z;
    }

    @Override
    public boolean canNotifyCompleted(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            RequestCoordinator requestCoordinator = this.parent;
            // The full request may always complete, and the thumbnail may complete unless the full
            // request has failed with status 4.
            z = (requestCoordinator == null || requestCoordinator.canNotifyCompleted(this)) && (request.equals(this.fullRequest) || this.fullStatus != 4);
        }
        return z;
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // A thumbnail failure is only recorded: it is not passed to the parent, and the full
            // request keeps going.
            if (request.equals(this.thumbRequest)) {
                this.thumbStatus = 4;
                return;
            }
            this.fullStatus = 4;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestFailed(this);
            }
            // After the full request fails, a thumbnail that RequestStatus does not count as
            // complete is cleared, so nothing keeps loading for a failed chain.
            if (!RequestStatus.isComplete(this.thumbStatus)) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public void onRequestSucceeded(Request request) {
        synchronized (this.requestLock) {
            // Any request other than the full one is treated as the thumbnail, and its success is
            // recorded without telling the parent.
            if (!request.equals(this.fullRequest)) {
                this.thumbStatus = 5;
                return;
            }
            this.fullStatus = 5;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public void pause() {
        synchronized (this.requestLock) {
            // Only children that RequestStatus does not count as complete are paused and marked 2,
            // so finished results keep their status.
            if (!RequestStatus.isComplete(this.thumbStatus)) {
                this.thumbStatus = 2;
                this.thumbRequest.pause();
            }
            if (!RequestStatus.isComplete(this.fullStatus)) {
                this.fullStatus = 2;
                this.fullRequest.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        boolean z;
        synchronized (this.requestLock) {
            // Running, cleared and failed each mirror the full request's status alone.
            z = this.fullStatus == 1;
        }
        return z;
    }

    @Override
    public boolean isCleared() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullStatus == 3;
        }
        return z;
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (!(request instanceof ChainedRequestCoordinator)) {
            return false;
        }
        ChainedRequestCoordinator chainedRequestCoordinator = (ChainedRequestCoordinator) request;
        // Two coordinators are equivalent when each child is equivalent to its counterpart or both
        // are null; this check runs without taking the lock.
        return (this.fullRequest == null ? chainedRequestCoordinator.fullRequest == null : this.fullRequest.isEquivalentTo(chainedRequestCoordinator.fullRequest)) && (this.thumbRequest == null ? chainedRequestCoordinator.thumbRequest == null : this.thumbRequest.isEquivalentTo(chainedRequestCoordinator.thumbRequest));
    }

    @Override
    public void begin() {
        synchronized (this.requestLock) {
            this.isRestarting = true;
            try {
                // The thumbnail starts unless the full request has already failed, and it is not
                // restarted while it is running with status 1.
                if (this.fullStatus != 4) {
                    if (this.thumbStatus != 1) {
                        this.thumbStatus = 1;
                        this.thumbRequest.begin();
                    }
                }
                // The flag is checked again because, if clear is called from inside the
                // thumbnail's begin on this thread, it resets the flag and the full request is not
                // started.
                if (this.isRestarting && this.fullStatus != 1) {
                    this.fullStatus = 1;
                    this.fullRequest.begin();
                }
            } finally {
                // Resetting the flag in finally keeps it false even if a child's begin throws.
                this.isRestarting = false;
            }
        }
    }

    @Override
    public boolean isFailed() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.fullStatus == 4;
        }
        return z;
    }
}
