/*
 * Supplies IntentParser instances for Dagger. create hands out one shared, stateless factory,
 * while get and newIntentParser each build a new parser.
 */
package app.doodle.common.intent;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentParser_Factory implements Factory<IntentParser> {
  private static final IntentParser_Factory INSTANCE = new IntentParser_Factory();

  @Override
  public IntentParser get() {
    return new IntentParser();
  }

  public static IntentParser_Factory create() {
    return INSTANCE;
  }

  public static IntentParser newIntentParser() {
    return new IntentParser();
  }
}
