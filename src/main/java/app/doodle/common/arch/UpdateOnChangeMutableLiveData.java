/*
 * Keeps observers from being told about a value equal to the one already held: both setters
 * compare it with getValue() and forward only on a difference.
 */
package app.doodle.common.arch;

import android.arch.lifecycle.MutableLiveData;

import timber.log.Timber;

public class UpdateOnChangeMutableLiveData<T> extends MutableLiveData<T> {
  @Override public void postValue(T value) {
    if (hasChanged(value)) {
      super.postValue(value);
    }
  }

  @Override public void setValue(T value) {
    if (hasChanged(value)) {
      super.setValue(value);
    }
  }

  /**
   * Null against null counts as unchanged; otherwise equals() decides, so old "a" and new "a" give
   * false and the update is dropped.
   */
  private boolean hasChanged(T newValue) {
    T value = getValue();
    final boolean changed;
    if (value == null) {
      changed = newValue != null;
    } else {
      changed = !value.equals(newValue);
    }
    Timber.d("old=%s new=%s changed=%b", value, newValue, changed);
    return changed;
  }
}
