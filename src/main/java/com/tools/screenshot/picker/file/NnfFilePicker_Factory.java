/*
 * Dagger factory for NnfFilePicker; it shares one factory object, but get and newNnfFilePicker
 * each construct a new picker.
 */
package com.tools.screenshot.picker.file;

import dagger.internal.Factory;

public final class NnfFilePicker_Factory implements Factory<NnfFilePicker> {
  private static final NnfFilePicker_Factory INSTANCE = new NnfFilePicker_Factory();

  @Override
  public NnfFilePicker get() {
    return new NnfFilePicker();
  }

  public static NnfFilePicker_Factory create() {
    return INSTANCE;
  }

  public static NnfFilePicker newNnfFilePicker() {
    return new NnfFilePicker();
  }
}
