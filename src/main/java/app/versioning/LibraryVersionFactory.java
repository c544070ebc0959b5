/*
 * Builds the version provider when the component container asks for it, passing the set of
 * LibraryVersion entries and the shared registry.
 */
package app.versioning;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class LibraryVersionFactory implements ComponentFactory {

  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final LibraryVersionFactory instance = new LibraryVersionFactory();

  private LibraryVersionFactory() {}

  public static ComponentFactory getInstance() {
    return instance;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new LibraryVersionProvider(container.setOf(LibraryVersion.class), LibraryRegistry.getInstance());
  }
}
