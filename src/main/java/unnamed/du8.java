/*
 * Coordinates a full request and a thumbnail request under a lock supplied by the caller, keeps a
 * state for each, and reports its own results to an optional parent coordinator. i() starts the
 * thumbnail unless the full request has succeeded, then starts the full request, in each case only
 * if it is not already RUNNING. A full success or failure is passed up to the parent, while
 * thumbnail results only update thumbState. The queries e, f and g combine the parent's answer
 * with which request is asking. Both request fields must be set before any method that calls into
 * them.
 */
package unnamed;

public final class du8 implements lf7, ff7 {

    public final lf7 parentCoordinator;
    public final Object lock;
    public volatile ff7 fullRequest;
    public volatile ff7 thumbRequest;
    public lf7.a requestState;
    public lf7.a thumbState;
    public boolean isBeginning;

    /**
     * Both states start as CLEARED; the lock comes from outside, so several coordinators can
     * synchronize on one object.
     */
    public du8(Object lock, lf7 parentCoordinator) {
        this.thumbState = (this.requestState = lf7.a.CLEARED);
        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    @Override
    public final boolean a() {
        synchronized (lock) {
            // True if a() is true on either request, with the thumbnail checked first.
            return this.thumbRequest.a() || this.fullRequest.a();
        }
    }

    @Override
    public final boolean b(ff7 request) {
        // Compares by structure: another du8 matches when its full and thumbnail requests each
        // match through b(), where two nulls count as a match. Any other type gives false, and
        // this method does not take the lock.
        if (!(request instanceof du8)) {
            return false;
        }
        du8 thumbnailRequestCoordinator = (du8) request;
        if (fullRequest == null ? thumbnailRequestCoordinator.fullRequest != null : !fullRequest.b(thumbnailRequestCoordinator.fullRequest)) {
            return false;
        }
        if (thumbRequest == null) {
            return thumbnailRequestCoordinator.thumbRequest == null;
        }
        return thumbRequest.b(thumbnailRequestCoordinator.thumbRequest);
    }

    @Override
    public final void c(ff7 request) {
        synchronized (this.lock) {
            // A failure from anything other than fullRequest is recorded as a thumbnail failure
            // and is not reported to the parent.
            if (request.equals(this.fullRequest)) {
                this.requestState = lf7.a.FAILED;
                lf7 requestCoordinator = this.parentCoordinator;
                if (requestCoordinator != null) {
                    requestCoordinator.c(this);
                }
                return;
            }
            this.thumbState = lf7.a.FAILED;
        }
    }

    @Override
    public final void clear() {
        // Both states go back to CLEARED before the requests are cleared, thumbnail first.
        synchronized (this.lock) {
            this.isBeginning = false;
            this.thumbState = (this.requestState = lf7.a.CLEARED);
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final void d(ff7 request) {
        synchronized (this.lock) {
            // A thumbnail success only records its state. A full success records SUCCESS, notifies
            // the parent, and then clears the thumbnail unless thumbState.d() is true.
            if (request.equals(this.thumbRequest)) {
                this.thumbState = lf7.a.SUCCESS;
                return;
            }
            this.requestState = lf7.a.SUCCESS;
            lf7 requestCoordinator = this.parentCoordinator;
            if (requestCoordinator != null) {
                requestCoordinator.d(this);
            }
            if (!this.thumbState.d()) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final boolean e(ff7 request) {
        boolean z;
        synchronized (this.lock) {
            lf7 requestCoordinator = this.parentCoordinator;
            // True only when the parent, if any, agrees, the request is the full one, and the full
            // request is not PAUSED, so the thumbnail always gets false.
            z = (requestCoordinator == null || requestCoordinator.e(this)) && request.equals(this.fullRequest) && this.requestState != lf7.a.PAUSED;
        }
        return z;
    }

    @Override
    public final boolean f(ff7 request) {
        boolean z;
        synchronized (this.lock) {
            lf7 requestCoordinator = this.parentCoordinator;
            // This also needs a() to be false on both requests; calling a() here takes the same
            // lock again, which Java monitors allow because they are reentrant.
            z = (requestCoordinator == null || requestCoordinator.f(this)) && request.equals(this.fullRequest) && !a();
        }
        return z;
    }

    @Override
    public final boolean g(ff7 request) {
        boolean z;
        synchronized (this.lock) {
            lf7 requestCoordinator = this.parentCoordinator;
            // The full request passes whenever the parent agrees; the thumbnail passes only until
            // the full request has succeeded.
            z = (requestCoordinator == null || requestCoordinator.g(this)) && (request.equals(this.fullRequest) || this.requestState != lf7.a.SUCCESS);
        }
        return z;
    }

    @Override
    public final lf7 getRoot() {
        lf7 root;
        synchronized (this.lock) {
            lf7 requestCoordinator = this.parentCoordinator;
            // Goes up through parents, so the topmost coordinator is returned; with no parent the
            // result is this instance.
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean h() {
        boolean z;
        synchronized (this.lock) {
            z = this.requestState == lf7.a.CLEARED;
        }
        return z;
    }

    @Override
    public final void i() {
        synchronized (this.lock) {
            // isBeginning is true only while the starts run, and finally resets it even if a start
            // throws.
            this.isBeginning = true;
            try {
                // The thumbnail only starts while the full request has not succeeded yet.
                if (this.requestState != lf7.a.SUCCESS) {
                    lf7.a state = this.thumbState;
                    lf7.a state2 = lf7.a.RUNNING;
                    if (state != state2) {
                        this.thumbState = state2;
                        this.thumbRequest.i();
                    }
                }
                if (this.isBeginning) {
                    lf7.a state3 = this.requestState;
                    lf7.a state4 = lf7.a.RUNNING;
                    if (state3 != state4) {
                        this.requestState = state4;
                        this.fullRequest.i();
                    }
                }
            } finally {
                this.isBeginning = false;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.requestState == lf7.a.RUNNING;
        }
        return z;
    }

    @Override
    public final boolean j() {
        boolean z;
        synchronized (this.lock) {
            z = this.requestState == lf7.a.SUCCESS;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Each request is paused only when d() on its state is false, and its state is set to
            // PAUSED first; a paused full request then makes e() return false.
            if (!this.thumbState.d()) {
                this.thumbState = lf7.a.PAUSED;
                this.thumbRequest.pause();
            }
            if (!this.requestState.d()) {
                this.requestState = lf7.a.PAUSED;
                this.fullRequest.pause();
            }
        }
    }
}
