/*
 * Checks that the version component joins the LibraryVersion entries registered into a Firebase
 * components set into one space-separated name/version string. It covers two libraries in either
 * order, one library alone, and none at all, which gives an empty result.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;

import java.util.Collections;

/** Issue 7, job 9: the README's example, run in firebase-components' runtime. */
public class LibraryVersionProviderTest {

    @Test
    public void readmeExampleJoinsEveryRegisteredVersion() {
        // Runnable::run runs the runtime's startup work on the test thread, and the empty
        // registrar list means only the components passed here exist.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
            LibraryVersionProvider.getComponent(),
            Component.intoSet(new LibraryVersion("h2", "2.3.232"), LibraryVersion.class),
            Component.intoSet(new LibraryVersion("poi", "5.2.5"), LibraryVersion.class));
        String versions = runtime.get(VersionProvider.class).getVersion();
        // A set has no fixed order, so both join orders pass; the actual string is the failure
        // message.
        assertTrue(versions, versions.equals("h2/2.3.232 poi/5.2.5") || versions.equals("poi/5.2.5 h2/2.3.232"));

        runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
            LibraryVersionProvider.getComponent(),
            Component.intoSet(new LibraryVersion("h2", "2.3.232"), LibraryVersion.class));
        assertEquals("h2/2.3.232", runtime.get(VersionProvider.class).getVersion());
        runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(), LibraryVersionProvider.getComponent());
        // With no LibraryVersion registered, the set is empty and the result is an empty string,
        // not null.
        assertEquals("", runtime.get(VersionProvider.class).getVersion());
    }
}
