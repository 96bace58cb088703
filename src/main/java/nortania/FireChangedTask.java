package nortania;

/**
 * When run, notifies ChangeCache listeners about the source the owner holds at that moment.
 */
final class FireChangedTask implements Runnable {

    private CacheOwner owner;

    FireChangedTask(CacheOwner owner) {
        this.owner = owner;
    }

    public final void run() {
        ChangeCache.notifyListeners(this.owner.source);
    }
}
