package app.versioning;

/** Gives the versions of the libraries the app is built with, as one line of text. */
public interface VersionProvider {

  String getVersion();
}
