/*
 * Plain mutable holder of app settings: a list of modules, a cloud message, a retry count, two
 * flags, and inner Options and SessionRecord objects created with each AppSettings.
 */
package app.settings;

import com.syvaro.stayfun.option.data.GoogleCloudMessage;
import com.syvaro.stayfun.option.data.Module;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    /**
     * Static, so one value is shared by all AppSettings instances.
     */
    public static int counter = 0;
    public List<Module> modules = new ArrayList<>();
    public GoogleCloudMessage cloudMessage;
    public int retryCount = 0;
    /**
     * A boxed Boolean, unlike ready, so it can also hold null.
     */
    public Boolean enabled = false;
    public boolean ready = false;
    public Options options = new Options();
    public SessionRecord session = new SessionRecord();

    public class SessionRecord {

    }

    public class Options {
        public final String PATH = "PATH";
        public final String SUBPATH = "SUBPATH";
    }
}
