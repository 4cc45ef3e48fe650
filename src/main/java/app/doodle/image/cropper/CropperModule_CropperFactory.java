package app.doodle.image.cropper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CropperModule_CropperFactory implements Factory<Cropper> {
  private final CropperModule module;

  public CropperModule_CropperFactory(CropperModule module) {
    this.module = module;
  }

  @Override
  public Cropper get() {
    return Preconditions.checkNotNull(
        module.cropper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CropperModule_CropperFactory create(CropperModule module) {
    return new CropperModule_CropperFactory(module);
  }

  /** Proxies {@link CropperModule#cropper()}. */
  public static Cropper proxyCropper(CropperModule instance) {
    return Preconditions.checkNotNull(
        instance.cropper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
