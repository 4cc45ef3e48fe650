/*
 * Creates view models from a map of class to provider. An exact key match is tried first, then any
 * registered class assignable to the requested type. With no match it throws
 * IllegalArgumentException.
 */
package app.doodle.common.arch;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

  public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  @NonNull @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    Provider<ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      // When several keys are subtypes of modelClass, each match overwrites the last, so the one
      // met last in the map's iteration order wins.
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
        }
      }
    }
    if (creator == null) {
      throw new IllegalArgumentException("Uknown model class=" + modelClass);
    }
    // cast() throws ClassCastException if the provider's object is not a modelClass instance.
    return modelClass.cast(creator.get());
  }
}
