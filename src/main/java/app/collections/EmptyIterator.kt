package app.collections

// Iterator over nothing, for EmptySets.
object EmptyIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    /**
     * Follows the Iterator contract: next() with nothing left throws NoSuchElementException.
     */
    override fun next(): Nothing = throw NoSuchElementException()
}
