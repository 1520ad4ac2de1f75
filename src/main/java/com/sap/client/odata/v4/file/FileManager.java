/*
 * Static helpers for files and directories on Android, built on java.io.File over paths produced
 * by resolveName. resolveName turns a name into a canonical path: relative names go under the
 * app's internal files directory, the ${InternalFiles} and ${ExternalFiles} placeholders are
 * substituted, and other ${NAME} references take environment variable values. Most helpers resolve
 * their argument first and report failures as FileException with the path in the message.
 * createDirectory, deleteDirectory and deleteFile return early when there is nothing to do.
 */
package com.sap.client.odata.v4.file;

import android.content.Context;
import android.os.Environment;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

import java.io.File;
import java.io.IOException;

public abstract class FileManager {

    /**
     * The destination's parent directories are created first so the destination file can be
     * opened.
     */
    public static void copyFile(String source, String dest) {
        createParent(dest);
        DataFileReader.open(source).copyToFile(dest);
    }

    public static void createDirectory(String name) {
        createDirectory(name, true);
    }

    /**
     * Anything already at the path, even a plain file, counts as done; with parents false the
     * parent must already be a directory, and mkdir is used instead of mkdirs.
     */
    public static void createDirectory(String name, boolean parents) {
        String path = resolveName(name);
        if (fileExists(path)) {
            return;
        }
        if (!parents) {
            String parent = parentDirectory(path);
            if (parent != null) {
                if (!isDirectory(parent)) {
                    throw FileException.withMessage(CharBuffer.join3("createDirectory failed: ", path,
                            " (parent directory does not exist)"));
                }
            }
        }
        File directory = new File(path);
        boolean created;
        if (parents) {
            created = directory.mkdirs();
        } else {
            created = directory.mkdir();
        }
        if (!created) {
            throw FileException.withMessage(CharBuffer.join2("createDirectory failed: ", path));
        }
    }

    /**
     * A name with no parent, such as a root-level path, leaves nothing to create.
     */
    public static void createParent(String name) {
        String parent = parentDirectory(name);
        if (parent != null) {
            createDirectory(parent, true);
        }
    }

    public static void deleteDirectory(String name) {
        deleteDirectory(name, true);
    }

    /**
     * A missing path is a no-op and a non-directory is an error; children are deleted depth-first
     * because File.delete fails on a non-empty directory, so with recursive false a non-empty
     * directory makes the final delete throw.
     */
    public static void deleteDirectory(String name, boolean recursive) {
        String path = resolveName(name);
        if (!fileExists(path)) {
            return;
        }
        if (!isDirectory(path)) {
            throw FileException.withMessage(CharBuffer.join3("deleteDirectory failed: ", path,
                    " (file is not a directory)"));
        }
        if (recursive) {
            StringList files = listFiles(path);
            int count = files.length();
            int index = 0;
            while (true) {
                if (index >= count) {
                    break;
                }
                String child = files.get(index);
                if (isDirectory(child)) {
                    deleteDirectory(child, recursive);
                } else {
                    deleteFile(child);
                }
                index++;
            }
        }
        if (!new File(path).delete()) {
            throw FileException.withMessage(CharBuffer.join2("deleteDirectory failed: ", path));
        }
    }

    /**
     * A missing file is not an error; only a failed delete of an existing one throws.
     */
    public static void deleteFile(String name) {
        String path = resolveName(name);
        if (!fileExists(path)) {
            return;
        }
        if (!new File(path).delete()) {
            throw FileException.withMessage(CharBuffer.join2("deleteFile: ", path));
        }
    }

    public static boolean fileExists(String name) {
        String path = resolveName(name);
        Ignore.valueOf_string(path);
        return new File(path).exists();
    }

    /**
     * File.length returns 0 for a missing file, so 0 does not prove the file exists.
     */
    public static long fileLength(String name) {
        String path = resolveName(name);
        Ignore.valueOf_string(path);
        return new File(path).length();
    }

    public static boolean isDirectory(String name) {
        return new File(resolveName(name)).isDirectory();
    }

    /**
     * File.list returns null when the path is not a directory or cannot be read, which yields an
     * empty list; each entry is returned as a full path joined with the separator.
     */
    public static StringList listFiles(String name) {
        StringList files = new StringList();
        String path = resolveName(name);
        String[] entries = new File(path).list();
        if (entries != null) {
            int count = entries.length;
            int index = 0;
            while (true) {
                if (index >= count) {
                    break;
                }
                files.add(CharBuffer.join3(path, String.valueOf(File.separatorChar), entries[index]));
                index++;
            }
        }
        return files;
    }

    public static String localDirectory() {
        return AndroidSystem.getRequiredContext().getFilesDir().getAbsolutePath();
    }

    /**
     * "/" and names ending in ":" have no parent; otherwise the resolved path is cut at its last
     * "/" or "\", so "a/b.txt" gives the files directory plus "/a", and "/x" gives an empty
     * string, returned as null.
     */
    public static String parentDirectory(String name) {
        if (!StringOperator.equal(name, "/")) {
            if (!StringFunction.endsWith(name, ":")) {
                String path = resolveName(name);
                int separator = IntMath.max(StringFunction.lastIndexOf(path, "/"),
                        StringFunction.lastIndexOf(path, "\\"));
                if (separator == -1) {
                    return null;
                }
                String parent = StringFunction.substring(path, 0, separator);
                if (parent.length() == 0) {
                    return null;
                }
                return parent;
            }
        }
        return null;
    }

    /**
     * File.renameTo reports failure only as false, so both resolved paths are put into the
     * message.
     */
    public static void renameFile(String from, String to) {
        String fromPath = resolveName(from);
        String toPath = resolveName(to);
        Ignore.valueOf_string(fromPath);
        Ignore.valueOf_string(toPath);
        if (!new File(fromPath).renameTo(new File(toPath))) {
            throw FileException.withMessage(CharBuffer.join2(CharBuffer.join3("renameFile failed: ", fromPath, " -> "),
                    toPath));
        }
    }

    /**
     * The name's "/" characters are converted to the platform separator before any check.
     */
    public static String resolveName(String name) {
        String path = name.replace("/", File.separator);
        Context context = AndroidSystem.getRequiredContext();
        // Only absolute names and names beginning with a placeholder have the two placeholders
        // substituted. Any other relative name is placed under getFilesDir instead.
        if (new File(path).isAbsolute() || path.startsWith("${InternalFiles}")
                || path.startsWith("${ExternalFiles}")) {
            if (path.indexOf("${InternalFiles}") != -1) {
                path = path.replace("${InternalFiles}", context.getFilesDir().getPath());
            } else {
                if (path.indexOf("${ExternalFiles}") != -1) {
                    File externalFilesDir = context.getExternalFilesDir(null);
                    String placeholder = "${ExternalFiles}";
                    if (externalFilesDir != null) {
                        path = path.replace(placeholder, externalFilesDir.getPath());
                    } else {
                        String storagePath = Environment.getExternalStorageDirectory().getPath();
                        path = path.replace(placeholder, CharBuffer.join2(
                                CharBuffer.join3(storagePath, "/", context.getPackageName()), "/files"));
                    }
                }
            }
        } else {
            // For example "data/x.bin" becomes the internal files directory followed by
            // "/data/x.bin".
            path = CharBuffer.join3(context.getFilesDir().getPath(), "/", path);
        }
        // Expand ${NAME} references with environment variable values.
        int from = 0;
        while (true) {
            int position = from;
            int start = path.indexOf("${", position);
            if (start == -1) {
                break;
            }
            position = start + 2;
            int end = path.indexOf("}", position);
            if (end != -1) {
                String variable = path.substring(start + 2, end);
                String value = System.getenv(variable);
                if (value != null) {
                    path = path.replace(CharBuffer.join3("${", variable, "}"), value);
                    continue;
                } else {
                    from = end + 1;
                    continue;
                }
            }
            from++;
        }
        // Converted again because substituted values may contain "/"; canonicalisation removes "."
        // and ".." segments, and if it fails the uncanonicalised path is returned.
        path = path.replace("/", File.separator);
        try {
            path = new File(path).getCanonicalPath();
        } catch (IOException e) {
            Ignore.valueOf_any(e);
        }
        return path;
    }

    /**
     * Returns the last segment of the resolved path, for example "a.txt" for "dir/a.txt", and the
     * unchanged name when no separator is found.
     */
    public static String unqualifiedName(String name) {
        String path = resolveName(name);
        int separator = IntMath.max(StringFunction.lastIndexOf(path, "/"), StringFunction.lastIndexOf(path, "\\"));
        if (separator == -1) {
            return name;
        }
        return StringFunction.substring(path, separator + 1);
    }

}
