/*
 * Reports the versions of libraries in use as one space-separated string of name/version pairs.
 * The container's set is joined once at construction, while the registry is read on each
 * getVersion call, so later registrations still show. getComponent declares the set dependency and
 * the factory that builds this class.
 */
package app.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionProvider implements VersionProvider {

  private final String libraryVersions;
  private final LibraryRegistry registry;

  LibraryVersionProvider(Set<LibraryVersion> libraries, LibraryRegistry registry) {
    this.libraryVersions = joinLibraries(libraries);
    this.registry = registry;
  }

  /** Joins the entries as "name/version", separated by spaces. */
  private static String joinLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      LibraryVersion libraryVersion  = iterator.next();
      sb.append(libraryVersion.getLibraryName());
      sb.append('/');
      sb.append(libraryVersion.getVersion());
      // A space goes only between entries: a/1 and b/2 give "a/1 b/2", and an empty set gives an
      // empty string.
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public static Component<VersionProvider> getComponent() {
    Component.Builder<VersionProvider> builder = Component.builder(VersionProvider.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(LibraryVersionFactory.getInstance());
    return builder.build();
  }

  /** @return the library versions, followed by those in the registry if it has any */
  @Override
  public String getVersion() {
    // Without this check, an empty registry would add a trailing space.
    if (registry.getRegisteredVersions().isEmpty()) {
      return libraryVersions;
    }
    return libraryVersions + ' ' + joinLibraries(registry.getRegisteredVersions());
  }
}
