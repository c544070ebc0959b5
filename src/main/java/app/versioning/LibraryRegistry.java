package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions known outside the component container.
 * LibraryVersionProvider appends it to the container's set on every getVersion call.
 */
public class LibraryRegistry {

  private static final LibraryRegistry instance = new LibraryRegistry();

  private final Set<LibraryVersion> versions = new HashSet<>();

  private LibraryRegistry() {}

  public static LibraryRegistry getInstance() {
    return instance;
  }

  /** @return a read-only view of the registered versions */
  public Set<LibraryVersion> getRegisteredVersions() {
    return Collections.unmodifiableSet(versions);
  }
}
