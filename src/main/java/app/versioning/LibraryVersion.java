package app.versioning;

/**
 * The name and version of one library. Registered as a component of the container, it joins the
 * set that LibraryVersionProvider reads.
 */
public class LibraryVersion {

  private final String libraryName;
  private final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    this.version = version;
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }
}
