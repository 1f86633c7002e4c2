/*
 * Hand-writes a parcel, reads it with CREATOR, writes it back with writeToParcel and reads that
 * again, so the superstate and each keyed Bundle must survive both directions.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

  private static Bundle bundle(String value) {
    Bundle bundle = new Bundle();
    bundle.putString("value", value);
    return bundle;
  }

  private static ExtendableSavedState read(Parcel parcel) {
    // Reading starts at the position left by writing, so it must be rewound to 0 first.
    parcel.setDataPosition(0);
    return ExtendableSavedState.CREATOR.createFromParcel(parcel);
  }

  @Test
  public void writesBackWhatItRead() {
    Parcel parcel = Parcel.obtain();
    // The layout is the superstate, the entry count, the keys, then one Bundle per key in the same
    // order.
    parcel.writeParcelable(bundle("parent"), 0);
    parcel.writeInt(2);
    parcel.writeStringArray(new String[] {"first", "second"});
    parcel.writeTypedArray(new Bundle[] {bundle("one"), bundle("two")}, 0);

    Parcel written = Parcel.obtain();
    read(parcel).writeToParcel(written, 0);
    ExtendableSavedState state = read(written);

    assertEquals("parent", ((Bundle) state.getSuperState()).getString("value"));
    assertEquals(2, state.states.size());
    assertEquals("one", state.states.get("first").getString("value"));
    assertEquals("two", state.states.get("second").getString("value"));
  }
}
