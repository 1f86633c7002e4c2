/*
 * Singleton empty Set. It equals any empty Set, and its hashCode of 0 matches the Set rule that
 * the hash is the sum of element hashes, so equality with other sets stays consistent.
 */
package app.collections

import java.io.Serializable

// Read-only set that never holds any element.
object EmptySets : Set<Nothing>, Serializable {
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "[]"

    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()

    override val size: Int get() = 0

    override fun isEmpty(): Boolean = true

    override fun contains(element: Nothing): Boolean = false

    override fun iterator(): Iterator<Nothing> = EmptyIterator
}
