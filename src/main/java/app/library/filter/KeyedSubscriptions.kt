/*
 * Keeps at most one Rx subscription per key. Adding a subscription under a key cancels the one it
 * replaces, and entries are removed from the map once they are cancelled.
 */
package app.library.filter

import rx.Subscription

internal class KeyedSubscriptions<T> {
    private val openIssueSubscriptions = mutableMapOf<T, Subscription>()

    fun add(key: T, subscription: Subscription) {
        // A subscription that has already finished is not stored, so whatever is stored under this
        // key stays in place.
        if (subscription.isUnsubscribed) {
            return
        }

        val previous = openIssueSubscriptions.put(key, subscription)
        // Adding the same subscription again under its key does not cancel it.
        if (previous != null && previous !== subscription && !previous.isUnsubscribed) {
            previous.unsubscribe()
        }
    }

    fun unsubscribe(key: T) {
        openIssueSubscriptions[key]?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }

            openIssueSubscriptions.remove(key)
        }
    }

    fun unsubscribeAll() {
        val iterator = openIssueSubscriptions.iterator()

        while (iterator.hasNext()) {
            val subscription = iterator.next()

            val value = subscription.value

            if (!value.isUnsubscribed) {
                value.unsubscribe()
            }

            // Removing through the iterator lets the map be emptied while it is being walked,
            // without a ConcurrentModificationException.
            iterator.remove()
        }
    }
}
