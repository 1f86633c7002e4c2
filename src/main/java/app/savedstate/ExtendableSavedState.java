/*
 * Saved view state that carries a map from string keys to Bundles on top of the parent's state,
 * and moves it through a Parcel. writeToParcel writes the parent state, the entry count, the keys
 * as a string array and the bundles as a typed array. The Parcel constructor reads them back in
 * that order and pairs keys with bundles by index. CREATOR builds instances from a parcel and
 * passes a class loader when one is given.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends AbsSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
          // Without a loader, null is passed on to the parent constructor.
          return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
          return new ExtendableSavedState(parcel, classLoader);
        }
      };

  public final SimpleArrayMap<String, Bundle> states;

  public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // The count must come first, because both arrays are allocated at this size before they are
    // filled from the parcel.
    int size = parcel.readInt();
    String[] keys = new String[size];
    parcel.readStringArray(keys);
    Bundle[] bundles = new Bundle[size];
    parcel.readTypedArray(bundles, Bundle.CREATOR);
    // Sized to the count read, so the map needs no growth while it is filled. A key that appears
    // twice keeps the later bundle.
    this.states = new SimpleArrayMap<>(size);
    for (int index = 0; index < size; index++) {
      this.states.put(keys[index], bundles[index]);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // the parent's saved state comes first
    parcel.writeParcelable(getSuperState(), flags);
    int size = this.states.size();
    parcel.writeInt(size);
    String[] keys = new String[size];
    Bundle[] bundles = new Bundle[size];
    // keyAt and valueAt at the same index belong to one entry, which keeps keys and bundles
    // aligned for the reading constructor.
    for (int index = 0; index < size; index++) {
      keys[index] = this.states.keyAt(index);
      bundles[index] = this.states.valueAt(index);
    }
    parcel.writeStringArray(keys);
    parcel.writeTypedArray(bundles, 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ExtendableSavedState{");
    builder.append(Integer.toHexString(System.identityHashCode(this)));
    builder.append(" states=");
    builder.append(this.states);
    builder.append("}");
    return builder.toString();
  }
}
