/*
 * Checks that EmptySets.INSTANCE keeps the Set contract for a set with no elements.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class EmptySetsTest {

  @Test
  public void behavesAsTheEmptySet() {
    // Set equality ignores the class, so any empty HashSet must compare equal.
    assertEquals(EmptySets.INSTANCE, new HashSet<String>());
    assertNotEquals(EmptySets.INSTANCE, Collections.singleton("a"));
    // A Set hashes to the sum of its element hashes, so empty gives 0.
    assertEquals(0, EmptySets.INSTANCE.hashCode());
    assertEquals("[]", EmptySets.INSTANCE.toString());
    Iterator<?> iterator = EmptySets.INSTANCE.iterator();
    assertFalse(iterator.hasNext());
    assertThrows(NoSuchElementException.class, iterator::next);
  }
}
