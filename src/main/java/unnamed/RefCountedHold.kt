package unnamed

/** A counted hold: its lock is acquired when the count first leaves 0. */
class RefCountedHold(@JvmField val lock: Lock) {
    @JvmField var count = 0

    fun interface Lock {
        fun acquire()
    }
}
