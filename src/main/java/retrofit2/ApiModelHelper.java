/*
 * Static one-line wrappers that construct a CloseGuard, read a ClassValueCtorCache$cache$1 entry
 * by class key, build FileSystemException or NoSuchFileException from three strings, or do
 * nothing.
 */
package retrofit2;

import android.util.CloseGuard;

import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

public final class ApiModelHelper {
    public static void doNothing() {}

    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static Object getFromCache(ClassValueCtorCache$cache$1 cache, Class key) {
        return cache.get(key);
    }

    /**
     * The three strings go straight to the standard constructor as file, other file and reason.
     * Each may be null.
     */
    public static FileSystemException newFileSystemException(String arg0, String arg1, String arg2) {
        return new FileSystemException(arg0, arg1, arg2);
    }

    public static NoSuchFileException newNoSuchFileException(String arg0, String arg1, String arg2) {
        return new NoSuchFileException(arg0, arg1, arg2);
    }
}
